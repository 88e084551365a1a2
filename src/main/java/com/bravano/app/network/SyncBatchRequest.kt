/*
 * Carries one batch of learning events, each a String, for syncLearningEvents, keyed by batchId,
 * child and device.
 */
package com.bravano.app.network

data class SyncBatchRequest(
    val batchId: String,
    val childId: String,
    val deviceId: String,
    val events: List<String>,
)
