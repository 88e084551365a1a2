/*
 * Runs a two-step email code sign-in for parents. requestChallenge checks the email and asks the
 * API for a challenge, keeping its id and destination. openSession then sends the email, challenge
 * id and six-digit code, saves the returned session to the store, and only then marks the state
 * authenticated. All screen state sits in one MutableStateFlow exposed read-only, and each step
 * toggles loading and shows the failure's user message. openSession does nothing until a challenge
 * id exists, so the two calls must come in that order.
 */
package com.bravano.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.bravano.app.data.ParentSession
import com.bravano.app.data.ParentSessionStore
import com.bravano.app.network.ApiResult
import com.bravano.app.network.ParentAuthenticationRequest
import com.bravano.app.network.ParentChallengeRequest
import com.bravano.app.network.BravaNoApi
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ParentAuthViewModel(
    private val api: BravaNoApi,
    private val sessionStore: ParentSessionStore
) : ViewModel() {

    private val _state = MutableStateFlow(ParentAuthUiState())
    val state: StateFlow<ParentAuthUiState> = _state.asStateFlow()

    /**
     * Trims the input and clears any error, so a stale message disappears while typing.
     */
    fun updateEmail(value: String) = _state.update { it.copy(email = value.trim(), error = null) }

    fun updateCode(value: String) = _state.update {
        // Keeps only digits, capped at six; for example "12a 34-567" becomes "123456".
        it.copy(code = value.filter(Char::isDigit).take(6), error = null)
    }

    fun requestChallenge() {
        val email = _state.value.email.trim().lowercase()
        // Any string containing '@' passes, and a failure returns before any network call.
        if ('@' !in email) {
            _state.update { it.copy(error = "Adresse e-mail invalide.") }
            return
        }

        viewModelScope.launch {
            _state.update { it.copy(loading = true, error = null) }
            // Each request carries a fresh random UUID string along with the normalized email.
            when (
                val result = api.requestParentChallenge(
                    ParentChallengeRequest(email, UUID.randomUUID().toString())
                )
            ) {
                is ApiResult.Success -> _state.update {
                    // Stores the normalized email and clears any earlier code, so each new
                    // challenge starts with an empty entry.
                    it.copy(
                        loading = false,
                        challengeId = result.value.challengeId,
                        destination = result.value.destination,
                        email = email,
                        code = ""
                    )
                }
                is ApiResult.Failure -> _state.update {
                    it.copy(loading = false, error = result.userMessage)
                }
            }
        }
    }

    fun openSession() {
        val current = _state.value
        // Without a challenge id the call returns silently and sets no error.
        val challengeId = current.challengeId ?: return
        if (current.code.length != 6) {
            _state.update { it.copy(error = "Saisis le code à 6 chiffres.") }
            return
        }

        viewModelScope.launch {
            _state.update { it.copy(loading = true, error = null) }
            when (
                val result = api.authenticateParent(
                    ParentAuthenticationRequest(current.email, challengeId, current.code)
                )
            ) {
                is ApiResult.Success -> sessionStore.save(
                    ParentSession(
                        accessToken = result.value.accessToken,
                        expiresAt = result.value.expiresAt,
                        parentId = result.value.parentId,
                        parentDisplayName = result.value.parentDisplayName,
                        requiresOnboarding = result.value.requiresOnboarding
                    )
                )
                is ApiResult.Failure -> {
                    _state.update { it.copy(loading = false, error = result.userMessage) }
                    // Returning here skips the authenticated flag below.
                    return@launch
                }
            }
            // Reached only after the session has been saved.
            _state.update { it.copy(loading = false, authenticated = true) }
        }
    }

    class Factory(
        private val api: BravaNoApi,
        private val sessionStore: ParentSessionStore
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            require(modelClass.isAssignableFrom(ParentAuthViewModel::class.java))
            return ParentAuthViewModel(api, sessionStore) as T
        }
    }
}
