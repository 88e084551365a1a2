/*
 * Holds an access token, its expiry as text, optional parent identity and an onboarding flag.
 */
package com.bravano.app.data

data class ParentSession(
    val accessToken: String,
    val expiresAt: String,
    val parentId: String?,
    val parentDisplayName: String?,
    val requiresOnboarding: Boolean,
)
