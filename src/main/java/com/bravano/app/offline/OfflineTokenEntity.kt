/*
 * Stores one signed token per token id, tying a child and device to a toolbox version, with issue
 * and expiry times in epoch milliseconds.
 */
package com.bravano.app.offline

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "offline_tokens")
data class OfflineTokenEntity(
    @PrimaryKey val tokenId: String,
    val childId: String,
    val deviceId: String,
    val issuedAtEpochMs: Long,
    val expiresAtEpochMs: Long,
    val toolboxVersion: String,
    val signedToken: String,
)
