/*
 * Implements the BravaNo API over HTTP with JSON bodies, returning every outcome as an ApiResult
 * instead of throwing. Each endpoint passes its method, path, optional bearer token, accepted
 * status codes and a decoder into the private request function. That function runs one
 * HttpURLConnection exchange on the IO dispatcher and decodes the reply into Success or Failure.
 * Child and subscription decoding are shared helpers. Child login, the toolbox manifest and
 * learning-event sync return a fixed NOT_IMPLEMENTED failure without touching the network.
 */
package com.bravano.app.network

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class HttpBravaNoApi(baseUrl: String) : BravaNoApi {
    /**
     * Trailing slashes are stripped because every path starts with "/", so a base of "base/api/"
     * plus "/children" gives "base/api/children" rather than a double slash.
     */
    private val root = baseUrl.trimEnd('/')

    /**
     * Only 202 counts as success, and the purpose is always "login". The org.json optString call
     * turns a missing destination into an empty string rather than null.
     */
    override suspend fun requestParentChallenge(request: ParentChallengeRequest): ApiResult<ParentChallengeDto> =
        request(
            method = "POST",
            path = "/auth/parents/challenges",
            body = JSONObject()
                .put("email", request.email)
                .put("purpose", "login")
                .put("idempotencyKey", request.idempotencyKey),
            successCodes = setOf(202)
        ) { json ->
            ParentChallengeDto(
                challengeId = json.getString("challengeId"),
                expiresAt = json.getString("expiresAt"),
                destination = json.optString("destination")
            )
        }

    override suspend fun authenticateParent(request: ParentAuthenticationRequest): ApiResult<SessionDto> =
        request(
            method = "POST",
            path = "/auth/parents/sessions",
            body = JSONObject()
                .put("email", request.email)
                .put("challengeId", request.challengeId)
                .put("challengeToken", request.challengeToken),
            successCodes = setOf(200)
        ) { json ->
            val parent = json.optJSONObject("parent")
            // When the parent object is absent or a field is blank, parentId and parentDisplayName
            // become null. A missing requiresOnboarding reads as false.
            SessionDto(
                accessToken = json.getString("accessToken"),
                expiresAt = json.getString("expiresAt"),
                parentId = parent?.optString("id")?.takeIf { it.isNotBlank() },
                parentDisplayName = parent?.optString("displayName")?.takeIf { it.isNotBlank() },
                requiresOnboarding = json.optBoolean("requiresOnboarding", false)
            )
        }

    /**
     * Answers immediately with the NOT_IMPLEMENTED failure and opens no connection.
     */
    override suspend fun authenticateChild(request: ChildAuthenticationRequest): ApiResult<SessionDto> =
        notReady()

    override suspend fun listChildren(accessToken: String): ApiResult<List<ChildDto>> =
        request(
            method = "GET",
            path = "/children",
            accessToken = accessToken,
            successCodes = setOf(200)
        ) { json ->
            buildList {
                // A missing items array yields an empty list. A non-object element or a missing
                // required field throws inside the decoder, and request turns that into
                // NETWORK_ERROR.
                val array = json.optJSONArray("items") ?: JSONArray()
                for (index in 0 until array.length()) add(decodeChild(array.getJSONObject(index)))
            }
        }

    override suspend fun createChild(accessToken: String, request: CreateChildRequest): ApiResult<ChildDto> =
        request(
            method = "POST",
            path = "/children",
            accessToken = accessToken,
            body = JSONObject()
                .put("firstName", request.firstName)
                .putNullable("displayName", request.displayName)
                .putNullable("birthDate", request.birthDate)
                .putNullable("grade", request.grade)
                .put("language", request.language),
            successCodes = setOf(201),
            decoder = ::decodeChild
        )

    override suspend fun readChild(accessToken: String, childId: String): ApiResult<ChildDto> =
        request(
            method = "GET",
            path = "/children/${childId.encodePathSegment()}",
            accessToken = accessToken,
            successCodes = setOf(200),
            decoder = ::decodeChild
        )

    override suspend fun updateChild(
        accessToken: String,
        childId: String,
        request: UpdateChildRequest
    ): ApiResult<ChildDto> =
        request(
            method = "PATCH",
            path = "/children/${childId.encodePathSegment()}",
            accessToken = accessToken,
            body = JSONObject().apply {
                // Only non-null fields are written, so this body cannot set a field to null. An
                // update with nothing set still sends "{}".
                request.firstName?.let { put("firstName", it) }
                request.displayName?.let { put("displayName", it) }
                request.birthDate?.let { put("birthDate", it) }
                request.grade?.let { put("grade", it) }
                request.language?.let { put("language", it) }
            },
            successCodes = setOf(200),
            decoder = ::decodeChild
        )

    /**
     * Reading and creating subscriptions share one path and differ only by HTTP method.
     */
    override suspend fun subscription(accessToken: String, childId: String): ApiResult<SubscriptionDto> =
        request(
            method = "GET",
            path = "/children/${childId.encodePathSegment()}/subscriptions",
            accessToken = accessToken,
            successCodes = setOf(200),
            decoder = ::decodeSubscription
        )

    override suspend fun createSubscriptionIntent(
        accessToken: String,
        childId: String,
        request: CreateSubscriptionIntentRequest
    ): ApiResult<PaymentIntentDto> =
        request(
            method = "POST",
            path = "/children/${childId.encodePathSegment()}/subscriptions",
            accessToken = accessToken,
            body = JSONObject()
                .put("billingChannel", request.billingChannel)
                .put("planCode", request.planCode)
                .put("idempotencyKey", request.idempotencyKey),
            successCodes = setOf(202)
        ) { json ->
            PaymentIntentDto(
                orderId = json.getString("orderId"),
                childId = json.getString("childId"),
                purpose = json.getString("purpose"),
                billingChannel = json.getString("billingChannel"),
                amountMinor = json.getLong("amountMinor"),
                currency = json.getString("currency"),
                status = json.getString("status"),
                expiresAt = json.optNullableString("expiresAt"),
                nextAction = json.getString("nextAction"),
                providerReady = json.optBoolean("providerReady", false)
            )
        }

    /**
     * Like authenticateChild, this and syncLearningEvents return the fixed failure.
     */
    override suspend fun toolboxManifest(childId: String, deviceId: String): ApiResult<ToolboxManifestDto> =
        notReady()

    override suspend fun syncLearningEvents(request: SyncBatchRequest): ApiResult<SyncReceiptDto> =
        notReady()

    /**
     * The has/isNull check on age is needed because optInt returns 0 for a missing key, which
     * would be indistinguishable from a real age of 0. language falls back to "fr", while status
     * and createdAt fall back to empty strings.
     */
    internal fun decodeChild(json: JSONObject) = ChildDto(
        id = json.getString("id"),
        studentIdentifier = json.getString("studentIdentifier"),
        firstName = json.getString("firstName"),
        displayName = json.optNullableString("displayName"),
        birthDate = json.optNullableString("birthDate"),
        age = if (json.has("age") && !json.isNull("age")) json.optInt("age") else null,
        grade = json.optNullableString("grade"),
        language = json.optString("language", "fr"),
        status = json.optString("status"),
        createdAt = json.optString("createdAt"),
        accessCode = json.optNullableString("accessCode"),
        accessCodeDisplayedOnce = json.optBoolean("accessCodeDisplayedOnce", false)
    )

    /**
     * plan and entitlement are required objects, so a reply missing either throws, and the call
     * fails as NETWORK_ERROR.
     */
    internal fun decodeSubscription(json: JSONObject): SubscriptionDto {
        val plan = json.getJSONObject("plan")
        val entitlement = json.getJSONObject("entitlement")
        return SubscriptionDto(
            childId = json.getString("childId"),
            subscriptionId = json.optNullableString("subscriptionId"),
            status = json.getString("status"),
            billingChannel = json.optNullableString("billingChannel"),
            startsAt = json.optNullableString("startsAt"),
            endsAt = json.optNullableString("endsAt"),
            autoRenew = json.optBoolean("autoRenew", false),
            cancelAtPeriodEnd = json.optBoolean("cancelAtPeriodEnd", false),
            plan = SubscriptionPlanDto(
                code = plan.getString("code"),
                name = plan.getString("name"),
                billingPeriodMonths = plan.getInt("billingPeriodMonths"),
                amountMinor = plan.getLong("amountMinor"),
                currency = plan.getString("currency")
            ),
            entitlement = EntitlementDto(
                status = entitlement.getString("status"),
                validFrom = entitlement.optNullableString("validFrom"),
                validUntil = entitlement.optNullableString("validUntil"),
                graceUntil = entitlement.optNullableString("graceUntil")
            ),
            canSubscribe = json.optBoolean("canSubscribe", false),
            canRenew = json.optBoolean("canRenew", false)
        )
    }

    private fun notReady(): ApiResult.Failure =
        ApiResult.Failure("NOT_IMPLEMENTED", "Cette fonction sera raccordée dans le lot suivant.")

    private suspend fun <T> request(
        method: String,
        path: String,
        accessToken: String? = null,
        body: JSONObject? = null,
        successCodes: Set<Int>,
        decoder: (JSONObject) -> T
    ): ApiResult<T> = withContext(Dispatchers.IO) {
        // The connection is declared outside try so that finally can disconnect it even when a
        // later step throws.
        var connection: HttpURLConnection? = null
        try {
            connection = URL("$root$path").openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = method
                connectTimeout = 15_000
                readTimeout = 20_000
                useCaches = false
                setRequestProperty("Accept", "application/json")
                setRequestProperty("User-Agent", "BravaNo-Android/1.0")
                // A fresh random UUID goes out with every call, including repeated identical
                // requests.
                setRequestProperty("X-Request-Nonce", UUID.randomUUID().toString())
                // A null or blank token sends no Authorization header at all.
                if (!accessToken.isNullOrBlank()) setRequestProperty("Authorization", "Bearer $accessToken")
                if (body != null) {
                    doOutput = true
                    setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                    // Writing the body starts the request, so every header must already be set
                    // above. HttpURLConnection rejects header changes once it is connected.
                    outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
                }
            }
            val statusCode = connection.responseCode
            // A status outside successCodes, even another 2xx such as 200 where 201 is expected,
            // takes the failure path. errorStream can be null when there is no body, and the safe
            // calls plus orEmpty turn that into an empty string.
            val responseStream = if (statusCode in successCodes) connection.inputStream else connection.errorStream
            val text = responseStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            // An empty body becomes an empty object, so a failure like 503 falls back to code
            // "HTTP_503". On a success, an empty body makes the decoder throw. Text that is not
            // JSON throws here, and both cases end as NETWORK_ERROR.
            val json = if (text.isBlank()) JSONObject() else JSONObject(text)
            if (statusCode in successCodes) {
                ApiResult.Success(decoder(json))
            } else {
                ApiResult.Failure(
                    code = json.optString("code", "HTTP_$statusCode"),
                    userMessage = json.optString("message", "Le service est momentanément indisponible.")
                )
            }
        } catch (_: Exception) {
            // Every exception lands here: connect or read timeouts (15 s and 20 s), I/O errors,
            // malformed JSON and decoder errors all map to the same failure.
            ApiResult.Failure("NETWORK_ERROR", "Connexion au serveur impossible.")
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * JSONObject.NULL is used because org.json removes the key when put is given a plain null,
     * which would drop the field instead of sending null.
     */
    private fun JSONObject.putNullable(name: String, value: String?) = put(name, value ?: JSONObject.NULL)

    /**
     * Blank strings are also treated as absent, so both "" and JSON null yield null.
     */
    private fun JSONObject.optNullableString(name: String): String? =
        if (has(name) && !isNull(name)) optString(name).takeIf { it.isNotBlank() } else null

    /**
     * URLEncoder uses form encoding, where a space becomes "+", so "+" is rewritten to "%20". For
     * example, "a b/c" becomes "a%20b%2Fc", and a literal plus was already encoded as "%2B" so it
     * is not affected.
     */
    private fun String.encodePathSegment(): String =
        URLEncoder.encode(this, Charsets.UTF_8.name()).replace("+", "%20")
}
