/*
 * Pairs a parent email with an idempotency key, both as plain Strings.
 */
package com.bravano.app.network

data class ParentChallengeRequest(
    val email: String,
    val idempotencyKey: String
)
