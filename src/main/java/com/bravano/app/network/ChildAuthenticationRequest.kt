/*
 * Bundles a student ID, access code and device ID into one child authentication request.
 */
package com.bravano.app.network

data class ChildAuthenticationRequest(
    val studentId: String,
    val accessCode: String,
    val deviceId: String
)
