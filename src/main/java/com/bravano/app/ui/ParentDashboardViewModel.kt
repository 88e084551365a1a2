/*
 * Exposes the repository's parent dashboard stream as a StateFlow tied to the view model's scope.
 * Until the first emission it holds a placeholder dashboard built from an empty string, two empty
 * lists and zero. Upstream collection stops five seconds after the last subscriber leaves, so
 * brief gaps without collectors do not restart it.
 */
package com.bravano.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.bravano.app.data.BravaNoRepository
import com.bravano.app.model.ParentDashboardState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class ParentDashboardViewModel(repository: BravaNoRepository) : ViewModel() {
    val state: StateFlow<ParentDashboardState> = repository.observeParentDashboard()
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            ParentDashboardState("", emptyList(), emptyList(), 0)
        )

    class Factory(
        private val repository: BravaNoRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            require(modelClass.isAssignableFrom(ParentDashboardViewModel::class.java))
            return ParentDashboardViewModel(repository) as T
        }
    }
}
