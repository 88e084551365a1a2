/*
 * Holds a subscription intent with a default plan code; callers supply the billing channel and
 * idempotency key.
 */
package com.bravano.app.network

data class CreateSubscriptionIntentRequest(
    val billingChannel: String,
    val planCode: String = "child_monthly_cdf_5000",
    val idempotencyKey: String
)
