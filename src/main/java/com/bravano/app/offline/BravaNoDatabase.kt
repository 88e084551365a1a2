/*
 * Holds one process-wide Room database over the offline token, learning event and toolbox manifest
 * tables, and hands out the DAO used to reach them.
 */
package com.bravano.app.offline

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [OfflineTokenEntity::class, OfflineLearningEventEntity::class, ToolboxManifestEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class BravaNoDatabase : RoomDatabase() {
    abstract fun offlineDao(): OfflineDao

    companion object {
        @Volatile
        private var instance: BravaNoDatabase? = null

        fun get(context: Context): BravaNoDatabase {
            // The volatile read skips the lock once the database exists; the second check inside
            // the lock stops two threads from each building an instance.
            return instance ?: synchronized(this) {
                // Using the application context keeps the singleton from holding a shorter-lived
                // context.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    BravaNoDatabase::class.java,
                    "bravano-local.db",
                ).build().also { instance = it }
            }
        }
    }
}
