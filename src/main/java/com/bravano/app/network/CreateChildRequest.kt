/*
 * Carries the fields for a new child; only first name and language are required.
 */
package com.bravano.app.network

data class CreateChildRequest(
    val firstName: String,
    val displayName: String?,
    val birthDate: String?,
    val grade: String?,
    val language: String
)
