/*
 * Activity entry naming a child, with its timestamp stored as unparsed text.
 */
package com.bravano.app.model

data class RecentActivity(
    val childName: String,
    val label: String,
    val timestamp: String,
)
