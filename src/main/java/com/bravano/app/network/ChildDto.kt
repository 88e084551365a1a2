/*
 * Holds one child record with its optional fields. The access code defaults to null and its
 * shown-once flag to false, so a record can be built without either.
 */
package com.bravano.app.network

data class ChildDto(
    val id: String,
    val studentIdentifier: String,
    val firstName: String,
    val displayName: String?,
    val birthDate: String?,
    val age: Int?,
    val grade: String?,
    val language: String,
    val status: String,
    val createdAt: String,
    val accessCode: String? = null,
    val accessCodeDisplayedOnce: Boolean = false
)
