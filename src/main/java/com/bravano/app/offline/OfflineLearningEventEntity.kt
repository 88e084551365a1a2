/*
 * Stores one offline learning event per event id; each new row starts in the "pending" sync state
 * with zero attempts unless given other values.
 */
package com.bravano.app.offline

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "offline_learning_events")
data class OfflineLearningEventEntity(
    @PrimaryKey val eventId: String,
    val childId: String,
    val deviceId: String,
    val eventType: String,
    val payloadJson: String,
    val occurredAtEpochMs: Long,
    val signature: String,
    val syncState: String = "pending",
    val attemptCount: Int = 0,
)
