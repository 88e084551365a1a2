/*
 * Parent-side Compose screens: a two-step sign-in form driven by ParentAuthViewModel (e-mail, then
 * code), a dashboard whose state comes from ParentDashboardViewModel and is laid out as lazy-list
 * items, and a productions list built from a fixed in-file list. Each view model's StateFlow is
 * read with collectAsState, so every new emission recomposes the screen. User input goes back only
 * through view-model method references. The dashboard rows are a LazyListScope extension, so
 * ParentDashboard or any other LazyColumn can host them.
 */
package com.bravano.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bravano.app.data.BravaNoRepository
import com.bravano.app.data.ParentSessionStore
import com.bravano.app.model.ParentDashboardState
import com.bravano.app.network.BravaNoApi

/**
 * E-mail, then the 6-digit code; the view model saves the session, and the root then shows the
 * parent's home.
 */
@Composable
internal fun ParentSignIn(api: BravaNoApi, sessionStore: ParentSessionStore) {
    // viewModel() returns the instance already held by the current ViewModelStoreOwner, so the
    // factory runs only on first use, and the typed e-mail and pending challenge survive
    // recomposition.
    val vm: ParentAuthViewModel = viewModel(factory = ParentAuthViewModel.Factory(api, sessionStore))
    val state by vm.state.collectAsState()
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Connexion parent", style = MaterialTheme.typography.headlineSmall)
        // The e-mail field is locked once a challenge exists, so the code is always checked
        // against the address it was sent to.
        OutlinedTextField(
            state.email, vm::updateEmail, Modifier.fillMaxWidth(),
            enabled = state.challengeId == null, label = { Text("Adresse e-mail") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        // A null challengeId means the first step. A non-null one switches the form to code entry
        // for the rest of the sign-in.
        if (state.challengeId == null) {
            // Disabling the button while loading keeps a second tap from sending another challenge
            // request before the first one answers.
            Button(vm::requestChallenge, enabled = !state.loading) { Text("Recevoir le code") }
        } else {
            Text("Code envoyé à ${state.destination}")
            OutlinedTextField(
                state.code, vm::updateCode, Modifier.fillMaxWidth(), label = { Text("Code à 6 chiffres") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            )
            Button(vm::openSession, enabled = !state.loading) { Text("Se connecter") }
        }
        if (state.loading) LinearProgressIndicator(Modifier.fillMaxWidth())
        // Errors appear below the form and leave the entered fields as they are.
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}

/**
 * Gives callers a plain snapshot of the dashboard view model's state; the caller recomposes on
 * each new emission.
 */
@Composable
internal fun parentDashboardState(repository: BravaNoRepository): ParentDashboardState {
    val vm: ParentDashboardViewModel = viewModel(factory = ParentDashboardViewModel.Factory(repository))
    return vm.state.collectAsState().value
}

/**
 * P-01: the parent's name and unread notifications, a card per child, the recent activities.
 */
internal fun LazyListScope.parentDashboardItems(state: ParentDashboardState) {
    item {
        Text("Bonjour ${state.parentName}", style = MaterialTheme.typography.headlineMedium)
        Text("Notifications non lues : ${state.unreadNotifications}", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
    // No item key is given, so child rows are tracked by their position in state.children.
    items(state.children) { child ->
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(child.firstName, fontWeight = FontWeight.Bold)
                Text("${child.age} ans · ${child.grade}")
                // progress is a percentage, so 75 fills 0.75 of the bar. The lambda form reads the
                // value when the bar is drawn.
                LinearProgressIndicator({ child.progress / 100f }, Modifier.fillMaxWidth())
                Text("Progression : ${child.progress} %")
                Text("Abonnement : ${child.subscriptionLabel}")
                Text("Appareil : ${child.deviceLabel}", color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
    }
    item { Text("Activités récentes", style = MaterialTheme.typography.titleMedium) }
    // timestamp is shown exactly as it is held, with no formatting here.
    items(state.recentActivities) { activity ->
        ListItem(
            headlineContent = { Text("${activity.childName} · ${activity.label}") },
            supportingContent = { Text(activity.timestamp) },
        )
    }
}

@Composable
internal fun ParentDashboard(repository: BravaNoRepository) {
    val state = parentDashboardState(repository)
    // The LazyColumn only supplies padding and spacing; all rows come from parentDashboardItems.
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        parentDashboardItems(state)
    }
}

/**
 * Sample productions as (title, child and grade, submission note). The key lambda below takes each
 * title, and lazy-list keys must be unique, so titles must stay distinct.
 */
private val productions = listOf(
    Triple("Dictée : le fleuve", "Sarah · 2e primaire", "Remise aujourd’hui, 10:15"),
    Triple("Calligraphie : les lettres b et d", "David · 5e primaire", "Remise hier, 17:05"),
    Triple("Résumé de livre : Contes du fleuve", "Junior · 6e primaire", "Remis hier, 18:30"),
)

/**
 * P-07: a card per production; the message that its buttons write is shown above the list.
 */
@Composable
internal fun ParentProductions() {
    // This uses remember rather than rememberSaveable, so the message resets when the screen
    // leaves composition. An empty string means no message is shown.
    val message = remember { mutableStateOf("") }
    Column {
        // The message sits outside the LazyColumn, so it stays visible however far the list is
        // scrolled.
        if (message.value.isNotEmpty()) Text(message.value, Modifier.padding(16.dp), MaterialTheme.colorScheme.primary)
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Items are addressed by index into productions. The same list is handed to the key
            // and content-type providers so they can map each index to its Triple.
            items(
                productions.size,
                key = ParentProductionsKeyProvider({ (it as Triple<*, *, *>).first!! }, productions),
                contentType = ParentProductionsContentTypeProvider(ParentProductionsNoContentType, productions),
            ) { index ->
                Card(Modifier.fillMaxWidth()) { ParentProductionCardContent(productions[index], message) }
            }
        }
    }
}
