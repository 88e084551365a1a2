/*
 * Declares the app's network calls as suspend functions, each returning its payload wrapped in
 * ApiResult. Child and parent authentication yield a SessionDto. Child, subscription and
 * payment-intent calls take an accessToken string. toolboxManifest and syncLearningEvents take no
 * token and name the child and device instead.
 */
package com.bravano.app.network

import org.json.JSONException

interface BravaNoApi {
    suspend fun authenticateChild(request: ChildAuthenticationRequest): ApiResult<SessionDto>

    suspend fun authenticateParent(request: ParentAuthenticationRequest): ApiResult<SessionDto>

    suspend fun requestParentChallenge(request: ParentChallengeRequest): ApiResult<ParentChallengeDto>

    suspend fun listChildren(accessToken: String): ApiResult<List<ChildDto>>

    /**
     * Besides returning an ApiResult, creating or updating a child may throw JSONException.
     */
    @Throws(JSONException::class)
    suspend fun createChild(accessToken: String, request: CreateChildRequest): ApiResult<ChildDto>

    suspend fun readChild(accessToken: String, childId: String): ApiResult<ChildDto>

    @Throws(JSONException::class)
    suspend fun updateChild(accessToken: String, childId: String, request: UpdateChildRequest): ApiResult<ChildDto>

    suspend fun subscription(accessToken: String, childId: String): ApiResult<SubscriptionDto>

    suspend fun createSubscriptionIntent(
        accessToken: String,
        childId: String,
        request: CreateSubscriptionIntentRequest,
    ): ApiResult<PaymentIntentDto>

    suspend fun toolboxManifest(childId: String, deviceId: String): ApiResult<ToolboxManifestDto>

    suspend fun syncLearningEvents(request: SyncBatchRequest): ApiResult<SyncReceiptDto>
}
