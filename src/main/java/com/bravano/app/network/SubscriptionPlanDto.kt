/*
 * Describes a plan's billing period in months and its price as an amountMinor Long with a currency
 * string.
 */
package com.bravano.app.network

data class SubscriptionPlanDto(
    val code: String,
    val name: String,
    val billingPeriodMonths: Int,
    val amountMinor: Long,
    val currency: String,
)
