/*
 * Holds a child's subscription state with its plan and entitlement. Id, billing channel and dates
 * are nullable, while the renewal and eligibility flags are always present.
 */
package com.bravano.app.network

data class SubscriptionDto(
    val childId: String,
    val subscriptionId: String?,
    val status: String,
    val billingChannel: String?,
    val startsAt: String?,
    val endsAt: String?,
    val autoRenew: Boolean,
    val cancelAtPeriodEnd: Boolean,
    val plan: SubscriptionPlanDto,
    val entitlement: EntitlementDto,
    val canSubscribe: Boolean,
    val canRenew: Boolean,
)
