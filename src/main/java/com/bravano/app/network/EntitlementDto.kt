/*
 * Holds an entitlement status and its optional validity and grace bounds, all as strings.
 */
package com.bravano.app.network

data class EntitlementDto(
    val status: String,
    val validFrom: String?,
    val validUntil: String?,
    val graceUntil: String?
)
