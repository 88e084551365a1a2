/*
 * Immutable per-child record holding profile fields, progress, and subscription and device labels.
 */
package com.bravano.app.model

data class ChildSummary(
    val id: String,
    val firstName: String,
    val age: Int,
    val grade: String,
    val progress: Int,
    val subscriptionLabel: String,
    val deviceLabel: String,
)
