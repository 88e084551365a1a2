/*
 * Screen snapshot: loading flag, per-child rows, a screen-wide error, and payment progress or
 * result.
 */
package com.bravano.app.ui

import com.bravano.app.network.PaymentIntentDto

internal data class ParentSubscriptionUiState(
    val loading: Boolean = true,
    val items: List<ParentSubscriptionItem> = emptyList(),
    val error: String? = null,
    val paymentInProgressChildId: String? = null,
    val paymentIntent: PaymentIntentDto? = null,
)
