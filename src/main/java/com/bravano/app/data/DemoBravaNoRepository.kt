package com.bravano.app.data

import com.bravano.app.model.ChildSummary
import com.bravano.app.model.ParentDashboardState
import com.bravano.app.model.RecentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Fixed sample dashboard: nothing here writes to the state, so every caller sees the same three
 * children and activities.
 */
class DemoBravaNoRepository : BravaNoRepository {
    /**
     * renewalsDue is typed as 3 by hand and is not counted from the children's subscription
     * statuses.
     */
    private val state = MutableStateFlow(
        ParentDashboardState(
            parentDisplayName = "Papa",
            children = listOf(
                ChildSummary(
                    childId = "CH-001",
                    firstName = "Sarah",
                    age = 7,
                    grade = "2e primaire",
                    progressPercent = 78,
                    subscriptionStatus = "Actif jusqu’au 30 août",
                    deviceSummary = "Tablette familiale",
                ),
                ChildSummary(
                    childId = "CH-002",
                    firstName = "David",
                    age = 10,
                    grade = "5e primaire",
                    progressPercent = 66,
                    subscriptionStatus = "Expire dans 5 jours",
                    deviceSummary = "Téléphone Android",
                ),
                ChildSummary(
                    childId = "CH-003",
                    firstName = "Junior",
                    age = 12,
                    grade = "6e primaire",
                    progressPercent = 54,
                    subscriptionStatus = "Actif jusqu’au 12 septembre",
                    deviceSummary = "Tablette scolaire",
                ),
            ),
            recentActivities = listOf(
                RecentActivity("Sarah", "Lecture guidée terminée", "Aujourd’hui, 10:15"),
                RecentActivity("David", "Évaluation de mathématiques réussie", "Aujourd’hui, 09:42"),
                RecentActivity("Junior", "Résumé de livre soumis", "Hier, 18:30"),
            ),
            renewalsDue = 3,
        )
    )

    /**
     * The state is returned typed as Flow, so callers get no write methods. A new collector
     * receives the current value at once.
     */
    override fun observeParentDashboard(): Flow<ParentDashboardState> = state
}
