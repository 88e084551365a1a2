/*
 * Holds a challenge id, destination and expiresAt, which stays an unparsed String.
 */
package com.bravano.app.network

data class ParentChallengeDto(
    val challengeId: String,
    val expiresAt: String,
    val destination: String
)
