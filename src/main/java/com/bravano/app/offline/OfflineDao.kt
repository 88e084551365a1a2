/*
 * Declares Room access to stored manifests, offline tokens and a queue of learning events waiting
 * to be synced.
 */
package com.bravano.app.offline

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao interface OfflineDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveManifest(manifest: ToolboxManifestEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveToken(token: OfflineTokenEntity)

    /**
     * IGNORE keeps an event already stored under a clashing key; the returned row id then signals
     * that nothing was inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun enqueue(event: OfflineLearningEventEntity): Long

    /**
     * Returns the oldest pending events first, at most limit rows.
     */
    @Query("SELECT * FROM offline_learning_events WHERE syncState = 'pending' ORDER BY occurredAtEpochMs LIMIT :limit")
    suspend fun pending(limit: Int = 100): List<OfflineLearningEventEntity>

    /**
     * Fetches the token for one child and device pair, or null.
     */
    @Query("SELECT * FROM offline_tokens WHERE childId = :childId AND deviceId = :deviceId LIMIT 1")
    suspend fun token(childId: String, deviceId: String): OfflineTokenEntity?

    @Query("UPDATE offline_learning_events SET syncState = :state, attemptCount = attemptCount + 1 WHERE eventId IN (:ids)")
    suspend fun updateState(ids: List<String>, state: String)
}
