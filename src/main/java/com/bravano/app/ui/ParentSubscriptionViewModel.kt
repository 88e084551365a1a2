/*
 * Loads each child's subscription and starts payment intents, publishing every change as an
 * immutable state snapshot. refresh runs on construction; it fetches the children, then queries
 * all their subscriptions concurrently and swaps in a freshly built state. createTethPaymentIntent
 * marks one child as in progress, requests an intent and stores either the intent or the error
 * message. clearPaymentIntent drops the stored intent. All three write the same state flow.
 */
package com.bravano.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.bravano.app.network.ApiResult
import com.bravano.app.network.CreateSubscriptionIntentRequest
import com.bravano.app.network.BravaNoApi
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ParentSubscriptionViewModel(
    private val api: BravaNoApi,
    private val accessToken: String,
) : ViewModel() {
    /**
     * Private mutable source; outside code reads only the read-only view exposed below.
     */
    private val mutableState = MutableStateFlow(ParentSubscriptionUiState())
    val state: StateFlow<ParentSubscriptionUiState> = mutableState.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            // Keeps the current items visible while reloading; only the loading flag and the old
            // error change.
            mutableState.value = mutableState.value.copy(loading = true, error = null)
            when (val childrenResult = api.listChildren(accessToken)) {
                is ApiResult.Failure -> {
                    // Builds a new state rather than copying, so earlier items, payment progress
                    // and any stored intent are discarded.
                    mutableState.value = ParentSubscriptionUiState(
                        loading = false,
                        error = childrenResult.userMessage,
                    )
                }
                is ApiResult.Success -> {
                    // One async per child inside the launched coroutine lets the lookups run
                    // concurrently, and awaitAll keeps input order, so three children yield three
                    // items in the same order. A failed lookup becomes an item carrying its own
                    // error instead of failing the whole list.
                    val items = childrenResult.value
                        .map { child ->
                            async {
                                when (val subscriptionResult = api.subscription(accessToken, child.id)) {
                                    is ApiResult.Success -> ParentSubscriptionItem(
                                        child = child,
                                        subscription = subscriptionResult.value,
                                    )
                                    is ApiResult.Failure -> ParentSubscriptionItem(
                                        child = child,
                                        subscription = null,
                                        error = subscriptionResult.userMessage,
                                    )
                                }
                            }
                        }
                        .awaitAll()
                    // As in the failure branch, a freshly built state also resets any payment
                    // progress or stored intent.
                    mutableState.value = ParentSubscriptionUiState(
                        loading = false,
                        items = items,
                    )
                }
            }
        }
    }

    fun createTethPaymentIntent(childId: String) {
        // Only one payment request at a time: a call made while any child is pending is ignored.
        if (mutableState.value.paymentInProgressChildId != null) return
        viewModelScope.launch {
            // Clears any earlier intent and error so the state reflects only this attempt.
            mutableState.value = mutableState.value.copy(
                paymentInProgressChildId = childId,
                paymentIntent = null,
                error = null,
            )
            // Each call sends the fixed billing channel and a newly generated random idempotency
            // key.
            when (
                val result = api.createSubscriptionIntent(
                    accessToken = accessToken,
                    childId = childId,
                    request = CreateSubscriptionIntentRequest(
                        billingChannel = "teth_api",
                        idempotencyKey = UUID.randomUUID().toString(),
                    ),
                )
            ) {
                is ApiResult.Success -> {
                    // Both outcomes clear the in-progress child, which lets later requests through
                    // the guard above.
                    mutableState.value = mutableState.value.copy(
                        paymentInProgressChildId = null,
                        paymentIntent = result.value,
                    )
                }
                is ApiResult.Failure -> {
                    // The failure message goes into the screen-wide error, not onto the child's
                    // item.
                    mutableState.value = mutableState.value.copy(
                        paymentInProgressChildId = null,
                        error = result.userMessage,
                    )
                }
            }
        }
    }

    fun clearPaymentIntent() {
        mutableState.value = mutableState.value.copy(paymentIntent = null)
    }

    /**
     * Lets the ViewModel provider construct this class with the api and access token it needs.
     */
    class Factory(
        private val api: BravaNoApi,
        private val accessToken: String,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Throws IllegalArgumentException for a class this one can't be assigned to, which
            // makes the unchecked cast below hold.
            require(modelClass.isAssignableFrom(ParentSubscriptionViewModel::class.java))
            return ParentSubscriptionViewModel(api, accessToken) as T
        }
    }
}
