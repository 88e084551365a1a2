package com.bravano.app

import com.bravano.app.network.ApiResult
import com.bravano.app.network.CreateChildRequest
import com.bravano.app.network.CreateSubscriptionIntentRequest
import com.bravano.app.network.HttpBravaNoApi
import com.bravano.app.network.UpdateChildRequest
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class HttpBravaNoApiTest {
    private val api = HttpBravaNoApi(AndroidHost.standIn.baseUrl)

    /**
     * Casting to Success makes any Failure end the test with a ClassCastException.
     */
    private fun <T> ApiResult<T>.value() = (this as ApiResult.Success).value

    @Test
    fun childCallsRoundTripAndPaymentIntentsStayPending() = runBlocking {
        val token = AndroidHost.signIn(api, "api@example.org").accessToken
        val created = api.createChild(token, CreateChildRequest("Amani", null, "2018-03-01", "2e primaire", "fr")).value()
        // The access code is returned only at creation, flagged as displayed once. A later read of
        // the same child returns it as null.
        assertNotNull(created.accessCode)
        assertEquals(true, created.accessCodeDisplayedOnce)
        assertEquals(listOf(created.id), api.listChildren(token).value().map { it.id })
        val read = api.readChild(token, created.id).value()
        assertNull(read.accessCode)
        assertEquals("2e primaire", read.grade)

        // Only grade is sent. firstName still reading Amani shows that fields left out of the
        // request are kept.
        val updated = api.updateChild(token, created.id, UpdateChildRequest(grade = "3e primaire")).value()
        assertEquals("3e primaire", updated.grade)
        assertEquals("Amani", updated.firstName)

        val subscription = api.subscription(token, created.id).value()
        assertEquals("child_monthly_cdf_5000", subscription.plan.code)
        // The amount is in minor units, so 500_000 here matches the 5000 in the plan code.
        assertEquals(500_000L, subscription.plan.amountMinor)
        val request = CreateSubscriptionIntentRequest(billingChannel = "teth_api", idempotencyKey = "key-1")
        val intent = api.createSubscriptionIntent(token, created.id, request).value()
        assertEquals("pending", intent.status)
        assertFalse(intent.providerReady)
        // A second request with the same idempotencyKey returns the same orderId instead of a new
        // order.
        assertEquals(intent.orderId, api.createSubscriptionIntent(token, created.id, request).value().orderId)
    }

    @Test
    fun failuresCarryTheServersCodeAndMessageOrNetworkError() = runBlocking {
        val token = AndroidHost.signIn(api, "errors@example.org").accessToken
        assertEquals(ApiResult.Failure("CHILD_NOT_FOUND", "Enfant introuvable."), api.readChild(token, "nobody"))
        assertEquals("UNAUTHORIZED", (api.listChildren("not-a-token") as ApiResult.Failure).code)
        val missing = api.createChild(token, CreateChildRequest("", null, null, null, "fr")) as ApiResult.Failure
        assertEquals(ApiResult.Failure("VALIDATION_ERROR", "Champ manquant : firstName."), missing)

        // Binding port 0 picks a free port. Closing the socket at once leaves nothing listening
        // there, so the connection fails.
        val port = ServerSocket(0).use { it.localPort }
        val unreachable = HttpBravaNoApi("http://127.0.0.1:$port").listChildren(token)
        assertEquals(ApiResult.Failure("NETWORK_ERROR", "Connexion au serveur impossible."), unreachable)
    }
}
