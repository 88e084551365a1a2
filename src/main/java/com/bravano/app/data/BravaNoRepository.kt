/*
 * Exposes the parent dashboard as a Flow of ParentDashboardState values.
 */
package com.bravano.app.data

import com.bravano.app.model.ParentDashboardState
import kotlinx.coroutines.flow.Flow

interface BravaNoRepository {
    fun observeParentDashboard(): Flow<ParentDashboardState>
}
