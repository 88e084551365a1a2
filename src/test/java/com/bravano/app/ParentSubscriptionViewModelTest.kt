/*
 * Tests ParentSubscriptionViewModel against the real HTTP client, pointed at the server whose
 * address AndroidHost.standIn.baseUrl gives. Each test signs a parent in, creates two children
 * over HTTP, builds the view model and waits until loading ends before checking its state. The
 * first test wraps the client so that only one child's subscription call fails. The second fires
 * two payment requests back to back and checks that the second is dropped.
 */
package com.bravano.app

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bravano.app.network.ApiResult
import com.bravano.app.network.BravaNoApi
import com.bravano.app.network.CreateChildRequest
import com.bravano.app.network.HttpBravaNoApi
import com.bravano.app.ui.ParentSubscriptionViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ParentSubscriptionViewModelTest {
    private val http = HttpBravaNoApi(AndroidHost.standIn.baseUrl)

    /**
     * The cast to Success makes a failed creation throw ClassCastException, which fails the test;
     * the request carries only the name and "fr", with the other three fields null.
     */
    private fun child(token: String, name: String) =
        runBlocking { (http.createChild(token, CreateChildRequest(name, null, null, null, "fr")) as ApiResult.Success).value.id }

    @Test
    fun oneChildsFailureStaysWithThatChild() {
        val token = runBlocking { AndroidHost.signIn(http, "two@example.org") }.accessToken
        val first = child(token, "Ada")
        val second = child(token, "Bako")
        // Kotlin delegation forwards every other BravaNoApi call to http, so only the second
        // child's subscription lookup fails.
        val api = object : BravaNoApi by http {
            override suspend fun subscription(accessToken: String, childId: String) =
                if (childId == second) ApiResult.Failure("UNAVAILABLE", "Abonnement indisponible.")
                else http.subscription(accessToken, childId)
        }
        val vm = ParentSubscriptionViewModel(api, token)
        AndroidHost.awaitMain { !vm.state.value.loading }
        val items = vm.state.value.items
        // Items keep the order in which the children were created.
        assertEquals(listOf(first, second), items.map { it.child.id })
        assertEquals("child_monthly_cdf_5000", items[0].subscription!!.plan.code)
        assertNull(items[1].subscription)
        assertEquals("Abonnement indisponible.", items[1].error)
        // A failure for one child must land on that child's item, not on the screen-wide error.
        assertNull(vm.state.value.error)
    }

    @Test
    fun onePaymentIntentAtATimeAndItStaysUnpaid() {
        val token = runBlocking { AndroidHost.signIn(http, "pay@example.org") }.accessToken
        val first = child(token, "Ada")
        val second = child(token, "Bako")
        val vm = ParentSubscriptionViewModel(http, token)
        AndroidHost.awaitMain { !vm.state.value.loading }
        vm.createTethPaymentIntent(first)
        // This call comes before the first request can finish, so the view model must still hold
        // the first child as in progress.
        vm.createTethPaymentIntent(second)
        assertEquals(first, vm.state.value.paymentInProgressChildId)
        AndroidHost.awaitMain { vm.state.value.paymentIntent != null }
        val intent = vm.state.value.paymentIntent!!
        assertEquals(first, intent.childId)
        assertEquals("teth_api", intent.billingChannel)
        assertEquals("pending", intent.status)
        // Nothing confirms the payment, so the intent stays pending and the provider is not ready.
        assertFalse(intent.providerReady)
        vm.clearPaymentIntent()
        assertNull(vm.state.value.paymentIntent)
    }
}
