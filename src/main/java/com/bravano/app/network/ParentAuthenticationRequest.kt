/*
 * Bundles a parent email with a challenge id and challenge token.
 */
package com.bravano.app.network

data class ParentAuthenticationRequest(
    val email: String,
    val challengeId: String,
    val challengeToken: String
)
