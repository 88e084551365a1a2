/*
 * Holds optional child profile fields for an update request; each is null unless set.
 */
package com.bravano.app.network

data class UpdateChildRequest(
    val firstName: String? = null,
    val displayName: String? = null,
    val birthDate: String? = null,
    val grade: String? = null,
    val language: String? = null
)
