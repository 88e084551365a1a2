/*
 * Holds an access token and expiry; parentId and parentDisplayName may be null.
 */
package com.bravano.app.network

data class SessionDto(
    val accessToken: String,
    val expiresAt: String,
    val parentId: String?,
    val parentDisplayName: String?,
    val requiresOnboarding: Boolean
)
