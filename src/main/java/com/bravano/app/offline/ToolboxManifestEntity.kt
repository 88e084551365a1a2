/*
 * Room entity for one toolbox_manifests row, keyed by manifestId, with every field non-null to
 * match its NOT NULL columns.
 */
package com.bravano.app.offline

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "toolbox_manifests")
data class ToolboxManifestEntity(
    @PrimaryKey val manifestId: String,
    val childId: String,
    val version: String,
    val language: String,
    val grade: String,
    val signedManifestJson: String,
    val downloadedAtEpochMs: Long,
)
