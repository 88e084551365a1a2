/*
 * Carries out the DAO's SQL through Room's SQLite driver API. Three insert adapters are built once
 * and reused, while each query method prepares a statement, binds arguments by 1-based position,
 * reads columns by name and closes the statement in finally. Every call runs through
 * performSuspending: writes run inside a transaction, and reads are marked read-only and run
 * outside one. Rows map straight onto entity constructors, so the table column names must match
 * the names looked up here.
 */
package com.bravano.app.offline

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("KotlinRedundantDiagnosticSuppress", "LocalVariableName")
public class OfflineDao_Impl(
    __db: RoomDatabase,
) : OfflineDao {
  private val __db: RoomDatabase

  private val saveManifest_toolbox_manifests: EntityInsertAdapter<ToolboxManifestEntity>

  private val saveToken_offline_tokens: EntityInsertAdapter<OfflineTokenEntity>

  private val enqueue_offline_learning_events: EntityInsertAdapter<OfflineLearningEventEntity>
  /**
   * Each adapter pairs a fixed INSERT with a bind function; column order in the SQL must match the
   * bind indexes exactly.
   */
  init {
    this.__db = __db
    // In SQLite, INSERT OR REPLACE deletes any row whose key clashes and then writes the new one,
    // so saving a manifest again overwrites the stored copy.
    this.saveManifest_toolbox_manifests = object : EntityInsertAdapter<ToolboxManifestEntity>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `toolbox_manifests` (`manifestId`,`childId`,`version`,`language`,`grade`,`signedManifestJson`,`downloadedAtEpochMs`) VALUES (?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: ToolboxManifestEntity) {
        statement.bindText(index = 1, value = entity.manifestId)
        statement.bindText(index = 2, value = entity.childId)
        statement.bindText(index = 3, value = entity.version)
        statement.bindText(index = 4, value = entity.language)
        statement.bindText(index = 5, value = entity.grade)
        statement.bindText(index = 6, value = entity.signedManifestJson)
        statement.bindLong(index = 7, value = entity.downloadedAtEpochMs)
      }
    }
    // Tokens use the same replace rule, so the token saved last for a clashing key is the one that
    // token() later finds.
    this.saveToken_offline_tokens = object : EntityInsertAdapter<OfflineTokenEntity>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `offline_tokens` (`tokenId`,`childId`,`deviceId`,`issuedAtEpochMs`,`expiresAtEpochMs`,`toolboxVersion`,`signedToken`) VALUES (?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: OfflineTokenEntity) {
        statement.bindText(index = 1, value = entity.tokenId)
        statement.bindText(index = 2, value = entity.childId)
        statement.bindText(index = 3, value = entity.deviceId)
        statement.bindLong(index = 4, value = entity.issuedAtEpochMs)
        statement.bindLong(index = 5, value = entity.expiresAtEpochMs)
        statement.bindText(index = 6, value = entity.toolboxVersion)
        statement.bindText(index = 7, value = entity.signedToken)
      }
    }
    // INSERT OR IGNORE leaves an already queued event untouched, so enqueuing the same event twice
    // keeps the first copy's syncState and attemptCount.
    this.enqueue_offline_learning_events = object :
        EntityInsertAdapter<OfflineLearningEventEntity>() {
      override fun createQuery(): String =
          "INSERT OR IGNORE INTO `offline_learning_events` (`eventId`,`childId`,`deviceId`,`eventType`,`payloadJson`,`occurredAtEpochMs`,`signature`,`syncState`,`attemptCount`) VALUES (?,?,?,?,?,?,?,?,?)"

      override fun bind(statement: SQLiteStatement, entity: OfflineLearningEventEntity) {
        statement.bindText(index = 1, value = entity.eventId)
        statement.bindText(index = 2, value = entity.childId)
        statement.bindText(index = 3, value = entity.deviceId)
        statement.bindText(index = 4, value = entity.eventType)
        statement.bindText(index = 5, value = entity.payloadJson)
        statement.bindLong(index = 6, value = entity.occurredAtEpochMs)
        statement.bindText(index = 7, value = entity.signature)
        statement.bindText(index = 8, value = entity.syncState)
        // The entity holds attemptCount as an Int, but SQLite binds integers as 64-bit values, so
        // it is widened here and narrowed again when read.
        statement.bindLong(index = 9, value = entity.attemptCount.toLong())
      }
    }
  }

  /**
   * The insert runs inside a transaction, so it is applied as a single atomic write.
   */
  public override suspend fun saveManifest(manifest: ToolboxManifestEntity): Unit = performSuspending(db =
      __db, isReadOnly = false, inTransaction = true, block = { _connection ->
    saveManifest_toolbox_manifests.insert(connection = _connection, entity = manifest)
  })

  public override suspend fun saveToken(token: OfflineTokenEntity): Unit = performSuspending(db = __db,
      isReadOnly = false, inTransaction = true, block = { _connection ->
    saveToken_offline_tokens.insert(connection = _connection, entity = token)
  })

  /**
   * insertAndReturnId gives the new row id, or -1 when IGNORE skipped the row.
   */
  public override suspend fun enqueue(event: OfflineLearningEventEntity): Long =
      performSuspending(db = __db, isReadOnly = false, inTransaction = true, block = { _connection
      ->
    enqueue_offline_learning_events.insertAndReturnId(connection = _connection, entity = event)
  })

  /**
   * The default limit of 100 comes from the interface; this override binds whatever value it is
   * passed into the single placeholder.
   */
  public override suspend fun pending(limit: Int): List<OfflineLearningEventEntity> {
    val _sql: String =
        "SELECT * FROM offline_learning_events WHERE syncState = 'pending' ORDER BY occurredAtEpochMs LIMIT ?"
    return performSuspending(db = __db, isReadOnly = true, inTransaction = false, block = {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(index = _argIndex, value = limit.toLong())
        // Indexes are resolved by name once, before any step, so a missing column throws before
        // any row is read.
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "childId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfOccurredAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "occurredAtEpochMs")
        val _columnIndexOfSignature: Int = getColumnIndexOrThrow(_stmt, "signature")
        val _columnIndexOfSyncState: Int = getColumnIndexOrThrow(_stmt, "syncState")
        val _columnIndexOfAttemptCount: Int = getColumnIndexOrThrow(_stmt, "attemptCount")
        // Each step advances one row and keeps the ORDER BY order; a query that matches nothing
        // yields an empty list.
        buildList {
          while (_stmt.step()) {
            add(element = OfflineLearningEventEntity(eventId = _stmt.getText(index = _columnIndexOfEventId),
                childId = _stmt.getText(index = _columnIndexOfChildId), deviceId = _stmt.getText(index =
                _columnIndexOfDeviceId), eventType = _stmt.getText(index = _columnIndexOfEventType), payloadJson =
                _stmt.getText(index = _columnIndexOfPayloadJson), occurredAtEpochMs = _stmt.getLong(index = _columnIndexOfOccurredAtEpochMs),
                signature = _stmt.getText(index = _columnIndexOfSignature), syncState = _stmt.getText(index =
                _columnIndexOfSyncState), attemptCount = _stmt.getLong(index = _columnIndexOfAttemptCount).toInt()))
          }
        }
      } finally {
        // Closing in finally releases the statement even when binding or reading throws.
        _stmt.close()
      }
    })
  }

  public override suspend fun token(childId: String, deviceId: String): OfflineTokenEntity? {
    val _sql: String =
        "SELECT * FROM offline_tokens WHERE childId = ? AND deviceId = ? LIMIT 1"
    return performSuspending(db = __db, isReadOnly = true, inTransaction = false, block = {
        _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments bind in the order their placeholders appear: childId at 1 and deviceId at 2.
        var _argIndex: Int = 1
        _stmt.bindText(index = _argIndex, value = childId)
        _argIndex = 2
        _stmt.bindText(index = _argIndex, value = deviceId)
        val _columnIndexOfTokenId: Int = getColumnIndexOrThrow(_stmt, "tokenId")
        val _columnIndexOfChildId: Int = getColumnIndexOrThrow(_stmt, "childId")
        val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_stmt, "deviceId")
        val _columnIndexOfIssuedAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "issuedAtEpochMs")
        val _columnIndexOfExpiresAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "expiresAtEpochMs")
        val _columnIndexOfToolboxVersion: Int = getColumnIndexOrThrow(_stmt, "toolboxVersion")
        val _columnIndexOfSignedToken: Int = getColumnIndexOrThrow(_stmt, "signedToken")
        // A single step reads at most the one row that LIMIT 1 allows. When nothing matches, null
        // is returned, which OfflineAccessPolicy turns into a denial for a missing token.
        if (_stmt.step()) {
          OfflineTokenEntity(tokenId = _stmt.getText(index = _columnIndexOfTokenId), childId =
              _stmt.getText(index = _columnIndexOfChildId), deviceId = _stmt.getText(index = _columnIndexOfDeviceId),
              issuedAtEpochMs = _stmt.getLong(index = _columnIndexOfIssuedAtEpochMs), expiresAtEpochMs =
              _stmt.getLong(index = _columnIndexOfExpiresAtEpochMs), toolboxVersion = _stmt.getText(index = _columnIndexOfToolboxVersion),
              signedToken = _stmt.getText(index = _columnIndexOfSignedToken))
        } else {
          null
        }
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * The SQL is built at call time because the IN list's length depends on ids. For example, three
   * ids give "IN (?,?,?)", with state bound at 1 and the ids at 2 through 4.
   */
  public override suspend fun updateState(ids: List<String>, state: String): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE offline_learning_events SET syncState = ")
    _stringBuilder.append("?")
    _stringBuilder.append(", attemptCount = attemptCount + 1 WHERE eventId IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(builder = _stringBuilder, count = _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(db = __db, isReadOnly = false, inTransaction = true, block = { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(index = _argIndex, value = state)
        _argIndex = 2
        for (_item: String in ids) {
          _stmt.bindText(index = _argIndex, value = _item)
          _argIndex++
        }
        // One step runs the whole UPDATE, which also adds one to attemptCount for every matched
        // event, whatever state is being set.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * No type converters are listed, because every field binds directly as text or a long.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
