/*
 * Serves a fixed parent dashboard held in memory: three children, three recent activities and a
 * notification count, all built once when the repository is created. Nothing in this class changes
 * the state after that, so every observer sees the same single dashboard value.
 */
package com.bravano.app.data

import com.bravano.app.model.ChildSummary
import com.bravano.app.model.ParentDashboardState
import com.bravano.app.model.RecentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Implements BravaNoRepository with no network or storage access. Each instance builds its own
 * separate copy of the sample state.
 */
class DemoBravaNoRepository : BravaNoRepository {
    /**
     * unreadNotifications is typed as 3 by hand and is not counted from the children's subscription
     * statuses.
     */
    private val state = MutableStateFlow(
        ParentDashboardState(
            parentName = "Papa",
            children = listOf(
                ChildSummary(
                    id = "CH-001",
                    firstName = "Sarah",
                    age = 7,
                    grade = "2e primaire",
                    progress = 78,
                    subscriptionLabel = "Actif jusqu’au 30 août",
                    deviceLabel = "Tablette familiale",
                ),
                ChildSummary(
                    id = "CH-002",
                    firstName = "David",
                    age = 10,
                    grade = "5e primaire",
                    progress = 66,
                    subscriptionLabel = "Expire dans 5 jours",
                    deviceLabel = "Téléphone Android",
                ),
                ChildSummary(
                    id = "CH-003",
                    firstName = "Junior",
                    age = 12,
                    grade = "6e primaire",
                    progress = 54,
                    subscriptionLabel = "Actif jusqu’au 12 septembre",
                    deviceLabel = "Tablette scolaire",
                ),
            ),
            recentActivities = listOf(
                RecentActivity("Sarah", "Lecture guidée terminée", "Aujourd’hui, 10:15"),
                RecentActivity("David", "Évaluation de mathématiques réussie", "Aujourd’hui, 09:42"),
                RecentActivity("Junior", "Résumé de livre soumis", "Hier, 18:30"),
            ),
            unreadNotifications = 3,
        )
    )

    /**
     * Returns the same MutableStateFlow on every call, exposed only as a read-only Flow so callers
     * cannot emit. Because it is a StateFlow, a new collector receives the current dashboard at
     * once rather than waiting for an update.
     */
    override fun observeParentDashboard(): Flow<ParentDashboardState> = state
}
