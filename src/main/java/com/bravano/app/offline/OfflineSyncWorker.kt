package com.bravano.app.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class OfflineSyncWorker(
    appContext: Context,
    params: WorkerParameters,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        val dao = BravaNoDatabase.get(applicationContext).offlineDao()
        val pending = dao.pending(100)
        // An empty batch means nothing awaits sync, so the work ends as success instead of
        // rescheduling.
        if (pending.isEmpty()) {
            return Result.success()
        }

        // Pending events are not sent yet; ask WorkManager to run again later.
        return Result.retry()
    }
}
