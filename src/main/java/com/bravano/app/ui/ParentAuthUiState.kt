/*
 * Immutable parent sign-in screen state; ParentAuthViewModel replaces it with copies on each
 * change.
 */
package com.bravano.app.ui

data class ParentAuthUiState(
    val email: String = "",
    val challengeId: String? = null,
    val destination: String = "",
    val code: String = "",
    val loading: Boolean = false,
    val authenticated: Boolean = false,
    val error: String? = null
)
