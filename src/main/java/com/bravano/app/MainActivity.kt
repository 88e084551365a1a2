/*
 * Starts the app by building the HTTP client, the parent session store and the demo repository,
 * then scheduling the periodic offline sync. It hands all three objects to the Compose root inside
 * the app theme. They are rebuilt on every onCreate, so a configuration change creates fresh
 * instances.
 */
package com.bravano.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.bravano.app.data.DemoBravaNoRepository
import com.bravano.app.data.ParentSessionStore
import com.bravano.app.network.HttpBravaNoApi
import com.bravano.app.offline.OfflineSyncWorker
import com.bravano.app.ui.BravaNoApp
import com.bravano.app.ui.theme.BravaNoTheme
import java.util.concurrent.TimeUnit

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system property bravano.apiBaseUrl points the app at another server, such as the
        // API stand-in in stubs/; without it the build's own URL is used.
        val api = HttpBravaNoApi(System.getProperty(API_BASE_URL_PROPERTY) ?: BuildConfig.API_BASE_URL)
        val sessionStore = ParentSessionStore(this)
        val repository = DemoBravaNoRepository()
        // Because the work has a unique name and uses KEEP, recreating the activity leaves an
        // already scheduled sync alone instead of restarting its period. Fifteen minutes is the
        // shortest interval WorkManager allows for periodic work.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            OFFLINE_SYNC_WORK,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<OfflineSyncWorker>(15, TimeUnit.MINUTES).build(),
        )
        setContent {
            BravaNoTheme {
                BravaNoApp(api, sessionStore, repository)
            }
        }
    }

    companion object {
        const val API_BASE_URL_PROPERTY = "bravano.apiBaseUrl"
        const val OFFLINE_SYNC_WORK = "offline-sync"
    }
}
