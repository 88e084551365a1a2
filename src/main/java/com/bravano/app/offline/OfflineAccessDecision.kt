/*
 * Pairs an allow-or-deny outcome with a readable reason string.
 */
package com.bravano.app.offline

data class OfflineAccessDecision(val allowed: Boolean, val reason: String)
