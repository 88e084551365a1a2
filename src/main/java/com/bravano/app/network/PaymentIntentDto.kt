/*
 * Groups payment fields for an order and child; expiresAt is the only nullable field.
 */
package com.bravano.app.network

data class PaymentIntentDto(
    val orderId: String,
    val childId: String,
    val purpose: String,
    val billingChannel: String,
    val amountMinor: Long,
    val currency: String,
    val status: String,
    val expiresAt: String?,
    val nextAction: String,
    val providerReady: Boolean
)
