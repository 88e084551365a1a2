/*
 * Persists a parent login session in a preferences DataStore and reads it back as a Flow that
 * yields null unless a non-blank token and an unexpired, parseable expiry are stored. save writes
 * every field and clear wipes the whole store, and each write makes session emit again.
 */
package com.bravano.app.data

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * A top-level delegate, so a single DataStore backs the parent_session file for the process.
 */
private val Context.parentSessionDataStore by preferencesDataStore(name = "parent_session")

class ParentSessionStore(context: Context) {
    private val appContext = context.applicationContext

    val session: Flow<ParentSession?> = appContext.parentSessionDataStore.data.map { prefs ->
        val accessToken = prefs[ACCESS_TOKEN]?.takeIf { it.isNotBlank() } ?: return@map null
        // A missing expiry is handled the same way as an unparseable one.
        val expiresAt = prefs[EXPIRES_AT].orEmpty()
        val expiresInstant = runCatching { Instant.parse(expiresAt) }.getOrNull()
        // Expiry is checked only when the stored prefs emit, not on a timer, so a session that
        // lapses later keeps being emitted until the next change.
        if (expiresInstant == null || !expiresInstant.isAfter(Instant.now())) return@map null
        ParentSession(
            accessToken = accessToken,
            expiresAt = expiresAt,
            parentId = prefs[PARENT_ID],
            parentDisplayName = prefs[PARENT_DISPLAY_NAME],
            requiresOnboarding = prefs[REQUIRES_ONBOARDING] ?: false,
        )
    }

    suspend fun save(session: ParentSession) {
        appContext.parentSessionDataStore.edit { prefs ->
            prefs[ACCESS_TOKEN] = session.accessToken
            prefs[EXPIRES_AT] = session.expiresAt
            // Null fields remove their key so a value from an earlier session is not read back.
            if (session.parentId != null) prefs[PARENT_ID] = session.parentId else prefs.remove(PARENT_ID)
            if (session.parentDisplayName != null) prefs[PARENT_DISPLAY_NAME] = session.parentDisplayName
            else prefs.remove(PARENT_DISPLAY_NAME)
            prefs[REQUIRES_ONBOARDING] = session.requiresOnboarding
        }
    }

    suspend fun clear() {
        appContext.parentSessionDataStore.edit { it.clear() }
    }

    private companion object {
        val ACCESS_TOKEN = stringPreferencesKey("access_token")
        val EXPIRES_AT = stringPreferencesKey("expires_at")
        val PARENT_ID = stringPreferencesKey("parent_id")
        val PARENT_DISPLAY_NAME = stringPreferencesKey("parent_display_name")
        val REQUIRES_ONBOARDING = booleanPreferencesKey("requires_onboarding")
    }
}
