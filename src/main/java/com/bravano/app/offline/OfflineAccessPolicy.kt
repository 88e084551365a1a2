/*
 * Decides whether a stored offline token grants access. It checks presence, then child, then
 * device, then expiry, and returns the reason for the first check that fails.
 */
package com.bravano.app.offline

import java.time.Instant

object OfflineAccessPolicy {
    fun evaluate(
        token: OfflineTokenEntity?,
        expectedChildId: String,
        expectedDeviceId: String,
        now: Instant = Instant.now()
    ): OfflineAccessDecision = when {
        token == null -> OfflineAccessDecision(false, "Jeton hors ligne absent")
        token.childId != expectedChildId -> OfflineAccessDecision(false, "Profil enfant incorrect")
        token.deviceId != expectedDeviceId -> OfflineAccessDecision(false, "Appareil non autorisé")
        // Expiry is exclusive: with now at 1000 ms and expiresAtEpochMs at 1000, access is already
        // denied.
        now.toEpochMilli() >= token.expiresAtEpochMs -> OfflineAccessDecision(false, "Abonnement expiré")
        else -> OfflineAccessDecision(true, "Accès autorisé")
    }
}
