/*
 * Returned by syncLearningEvents, splitting a batch's event ids into accepted and duplicate lists.
 */
package com.bravano.app.network

data class SyncReceiptDto(
    val batchId: String,
    val acceptedEventIds: List<String>,
    val duplicateEventIds: List<String>,
)
