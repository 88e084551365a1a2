/*
 * Returned by toolboxManifest, with the manifest id, version and signedManifest as plain strings.
 */
package com.bravano.app.network

data class ToolboxManifestDto(
    val id: String,
    val version: String,
    val signedManifest: String,
)
