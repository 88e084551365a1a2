/*
 * Room database implementation for three tables: offline_learning_events, toolbox_manifests and
 * offline_tokens. It also hands out a single, lazily built OfflineDao. The open delegate creates
 * the tables on a fresh file, drops them on a destructive path, and checks the on-disk schema
 * against the expected columns. The invalidation tracker and clearAllTables name the same three
 * tables. Renaming or adding a table means updating every one of these lists together.
 */
package com.bravano.app.offline

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal class BravaNoDatabase_Impl : BravaNoDatabase() {
  /**
   * Built on the first offlineDao() call and reused afterwards; Kotlin's default lazy is
   * synchronized, so concurrent first callers still share one instance.
   */
  private val _offlineDao: Lazy<OfflineDao> = lazy {
    OfflineDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1. The first hash string must stay identical to the identity_hash inserted
    // into room_master_table in createAllTables, or the stored and expected identities will
    // disagree on open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "50cb2020822e1c72408ce05fde07cd90", "ca5a6a56e6b6a50be052cfffc969b7c6") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL and eventId is the only key. No index is created, so the empty
        // index set in onValidateSchema must stay empty to keep validation passing.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_learning_events` (`eventId` TEXT NOT NULL, `childId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `eventType` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `occurredAtEpochMs` INTEGER NOT NULL, `signature` TEXT NOT NULL, `syncState` TEXT NOT NULL, `attemptCount` INTEGER NOT NULL, PRIMARY KEY(`eventId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `toolbox_manifests` (`manifestId` TEXT NOT NULL, `childId` TEXT NOT NULL, `version` TEXT NOT NULL, `language` TEXT NOT NULL, `grade` TEXT NOT NULL, `signedManifestJson` TEXT NOT NULL, `downloadedAtEpochMs` INTEGER NOT NULL, PRIMARY KEY(`manifestId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_tokens` (`tokenId` TEXT NOT NULL, `childId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `issuedAtEpochMs` INTEGER NOT NULL, `expiresAtEpochMs` INTEGER NOT NULL, `toolboxVersion` TEXT NOT NULL, `signedToken` TEXT NOT NULL, PRIMARY KEY(`tokenId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps room_master_table at exactly one row, even when
        // createAllTables runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50cb2020822e1c72408ce05fde07cd90')")
      }

      // Only the three entity tables are dropped; room_master_table stays, and its row is
      // overwritten by the next createAllTables.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `offline_learning_events`")
        connection.execSQL("DROP TABLE IF EXISTS `toolbox_manifests`")
        connection.execSQL("DROP TABLE IF EXISTS `offline_tokens`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Wires the invalidation tracker to this connection; without it, observers of the three
        // tables would not hear about writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears FTS sync triggers before migrating; no FTS table is declared here, as the empty
        // shadow-table map below shows.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks each table in turn and returns on the first mismatch, so a bad
      // offline_learning_events hides any later problem in the other tables. Success is returned
      // only after all three match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsOfflineLearningEvents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, SQL type, notNull=true, primary-key position and no default. The
        // key column gets position 1 and the others 0; a composite key would number its columns 1,
        // 2 and so on.
        _columnsOfflineLearningEvents.put("eventId", TableInfo.Column("eventId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineLearningEvents.put("childId", TableInfo.Column("childId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineLearningEvents.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineLearningEvents.put("eventType", TableInfo.Column("eventType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineLearningEvents.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineLearningEvents.put("occurredAtEpochMs", TableInfo.Column("occurredAtEpochMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineLearningEvents.put("signature", TableInfo.Column("signature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineLearningEvents.put("syncState", TableInfo.Column("syncState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineLearningEvents.put("attemptCount", TableInfo.Column("attemptCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineLearningEvents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOfflineLearningEvents: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOfflineLearningEvents: TableInfo = TableInfo("offline_learning_events", _columnsOfflineLearningEvents, _foreignKeysOfflineLearningEvents, _indicesOfflineLearningEvents)
        // Reads the live column, foreign-key and index layout of the table from the open
        // connection, for comparison with the expected TableInfo.
        val _existingOfflineLearningEvents: TableInfo = TableInfo.read(connection, "offline_learning_events")
        // Any difference in column type, nullability or key position fails the check; a changed
        // entity therefore needs a version bump and a migration.
        if (!_infoOfflineLearningEvents.equals(_existingOfflineLearningEvents)) {
          // trimMargin strips everything up to each leading '|'. The message ends up as the table
          // and its entity class, then the expected layout, a blank line and the found layout.
          return RoomOpenDelegate.ValidationResult(false, """
              |offline_learning_events(com.bravano.app.offline.OfflineLearningEventEntity).
              | Expected:
              |""".trimMargin() + _infoOfflineLearningEvents + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineLearningEvents)
        }
        // Same check for toolbox_manifests, whose key is manifestId.
        val _columnsToolboxManifests: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsToolboxManifests.put("manifestId", TableInfo.Column("manifestId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsToolboxManifests.put("childId", TableInfo.Column("childId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsToolboxManifests.put("version", TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsToolboxManifests.put("language", TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsToolboxManifests.put("grade", TableInfo.Column("grade", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsToolboxManifests.put("signedManifestJson", TableInfo.Column("signedManifestJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsToolboxManifests.put("downloadedAtEpochMs", TableInfo.Column("downloadedAtEpochMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysToolboxManifests: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesToolboxManifests: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoToolboxManifests: TableInfo = TableInfo("toolbox_manifests", _columnsToolboxManifests, _foreignKeysToolboxManifests, _indicesToolboxManifests)
        val _existingToolboxManifests: TableInfo = TableInfo.read(connection, "toolbox_manifests")
        if (!_infoToolboxManifests.equals(_existingToolboxManifests)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |toolbox_manifests(com.bravano.app.offline.ToolboxManifestEntity).
              | Expected:
              |""".trimMargin() + _infoToolboxManifests + """
              |
              | Found:
              |""".trimMargin() + _existingToolboxManifests)
        }
        // Same check for offline_tokens, whose key is tokenId.
        val _columnsOfflineTokens: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsOfflineTokens.put("tokenId", TableInfo.Column("tokenId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineTokens.put("childId", TableInfo.Column("childId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineTokens.put("deviceId", TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineTokens.put("issuedAtEpochMs", TableInfo.Column("issuedAtEpochMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineTokens.put("expiresAtEpochMs", TableInfo.Column("expiresAtEpochMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineTokens.put("toolboxVersion", TableInfo.Column("toolboxVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineTokens.put("signedToken", TableInfo.Column("signedToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineTokens: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesOfflineTokens: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoOfflineTokens: TableInfo = TableInfo("offline_tokens", _columnsOfflineTokens, _foreignKeysOfflineTokens, _indicesOfflineTokens)
        val _existingOfflineTokens: TableInfo = TableInfo.read(connection, "offline_tokens")
        if (!_infoOfflineTokens.equals(_existingOfflineTokens)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |offline_tokens(com.bravano.app.offline.OfflineTokenEntity).
              | Expected:
              |""".trimMargin() + _infoOfflineTokens + """
              |
              | Found:
              |""".trimMargin() + _existingOfflineTokens)
        }
        // All three tables matched, so no error message is returned.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because no FTS shadow tables and no views exist; the tracker watches
    // only the three named tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline_learning_events", "toolbox_manifests", "offline_tokens")
  }

  public override fun clearAllTables() {
    // false tells performClear that no table has foreign keys, matching the empty foreign-key sets
    // in onValidateSchema.
    super.performClear(false, "offline_learning_events", "toolbox_manifests", "offline_tokens")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // OfflineDao is the only DAO, so it is the only key; Room uses this map to check that the
    // DAO's required converters were supplied.
    _typeConvertersMap.put(OfflineDao::class, OfflineDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty because no auto-migration spec is declared at schema version 1.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations are produced, so the returned list is always empty.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the lazily created DAO, the same instance on every call.
   */
  public override fun offlineDao(): OfflineDao = _offlineDao.value
}
