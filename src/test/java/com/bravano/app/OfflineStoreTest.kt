/*
 * Tests the offline layer against the Room database: the DAO's event queue, token and manifest
 * storage, OfflineAccessPolicy's refusal order, and OfflineSyncWorker's result.
 * BravaNoDatabase.get hands out one instance for the whole process, so the clear step empties
 * every table before each test. The event helper builds queue entries that differ only by id,
 * timestamp and payload.
 */
package com.bravano.app

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.ListenableWorker.Result
import androidx.work.testing.TestListenableWorkerBuilder
import com.bravano.app.offline.BravaNoDatabase
import com.bravano.app.offline.OfflineAccessPolicy
import com.bravano.app.offline.OfflineLearningEventEntity
import com.bravano.app.offline.OfflineSyncWorker
import com.bravano.app.offline.OfflineTokenEntity
import com.bravano.app.offline.ToolboxManifestEntity
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class OfflineStoreTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val database = BravaNoDatabase.get(context)
    private val dao = database.offlineDao()

    private fun event(id: String, at: Long, payload: String = "{}") =
        OfflineLearningEventEntity(id, "child-1", "device-1", "lesson_done", payload, at, "sig")

    // The database is one instance for the process, so each test starts from empty tables.
    @Before
    fun clear() = runBlocking { withContext(Dispatchers.IO) { database.clearAllTables() } }

    @Test
    fun queuesEachEventOnceAndListsPendingOldestFirst() = runBlocking {
        dao.enqueue(event("b", 2_000))
        // Enqueueing an eventId that already exists returns -1 and keeps the first row, so b's
        // payload below is still {} rather than the second payload.
        assertEquals(-1L, dao.enqueue(event("b", 2_000, payload = "{\"again\":true}")))
        dao.enqueue(event("c", 3_000))
        dao.enqueue(event("a", 1_000))
        // pending(limit) orders by timestamp, not by insertion: a (1_000) comes before b (2_000),
        // and the limit of 2 leaves out c (3_000).
        assertEquals(listOf("a", "b"), dao.pending(2).map { it.eventId })
        assertEquals("{}", dao.pending().first { it.eventId == "b" }.payloadJson)

        // Marking a as synced drops it from pending. Setting b back to pending raises its
        // attemptCount to 1, while c, never updated, stays at 0.
        dao.updateState(listOf("a"), "synced")
        dao.updateState(listOf("b"), "pending")
        val pending = dao.pending()
        assertEquals(listOf("b", "c"), pending.map { it.eventId })
        assertEquals(listOf(1, 0), pending.map { it.attemptCount })
    }

    @Test
    fun findsTokensByChildAndDeviceAndKeepsTheLatestManifest() = runBlocking {
        val token = OfflineTokenEntity("t-1", "child-1", "device-1", 0, 5_000, "1.0", "signed")
        dao.saveToken(token)
        // A token is found only when both child and device match.
        assertEquals(token, dao.token("child-1", "device-1"))
        assertNull(dao.token("child-1", "device-2"))

        dao.saveManifest(ToolboxManifestEntity("m-1", "child-1", "1.0", "fr", "2e", "{}", 10))
        // Saving the same manifest id again replaces the row, so only version 1.1 remains.
        dao.saveManifest(ToolboxManifestEntity("m-1", "child-1", "1.1", "fr", "2e", "{}", 20))
        // The raw query runs on Dispatchers.IO because Room refuses database access on the main
        // thread.
        val versions = withContext(Dispatchers.IO) {
            database.query("SELECT version FROM toolbox_manifests", null).use { cursor ->
                buildList { while (cursor.moveToNext()) add(cursor.getString(0)) }
            }
        }
        assertEquals(listOf("1.1"), versions)
    }

    @Test
    fun accessPolicyRefusesInItsStatedOrderAndExpiryIsExclusive() {
        val token = OfflineTokenEntity("t-1", "child-1", "device-1", 0, 1_000, "1.0", "signed")
        fun reason(token: OfflineTokenEntity?, now: Long = 0) =
            OfflineAccessPolicy.evaluate(token, "child-1", "device-1", Instant.ofEpochMilli(now)).reason
        assertEquals("Jeton hors ligne absent", reason(null))
        // The checks run in a fixed order: token present, then child, then device, then expiry. A
        // token wrong on both child and device therefore reports the child.
        assertEquals("Profil enfant incorrect", reason(token.copy(childId = "other", deviceId = "other"), 5_000))
        assertEquals("Appareil non autorisé", reason(token.copy(deviceId = "other"), 5_000))
        // Expiry is exclusive. With an expiry of 1_000, now = 1_000 is refused and 999 is allowed.
        assertEquals("Abonnement expiré", reason(token, 1_000))
        val allowed = OfflineAccessPolicy.evaluate(token, "child-1", "device-1", Instant.ofEpochMilli(999))
        assertEquals(true, allowed.allowed)
    }

    @Test
    fun syncWorkerSucceedsWhenNothingIsPendingAndRetriesWhileEventsWait() = runBlocking {
        // One worker instance runs twice. It returns success while the queue is empty and retry
        // once an event is waiting.
        val worker = TestListenableWorkerBuilder<OfflineSyncWorker>(context).build()
        assertEquals(Result.success(), worker.doWork())
        dao.enqueue(event("a", 1_000))
        assertEquals(Result.retry(), worker.doWork())
    }
}
