/*
 * Immutable value bundling a parent's child summaries, recent activities and unread notification
 * count.
 */
package com.bravano.app.model

data class ParentDashboardState(
    val parentName: String,
    val children: List<ChildSummary>,
    val recentActivities: List<RecentActivity>,
    val unreadNotifications: Int,
)
