/*
 * Holds the app's root navigation as three saved values: the chosen role, the open screen id and
 * whether the notice dialog shows. With no role, the chooser fills the screen. With a role, a
 * scaffold shows the parent sign-in, the role's home list or one catalogue screen, in that order
 * of precedence. Every screen change goes through the navigate lambda or by clearing screenId, and
 * every unhandled action raises the shared notice flag. The helpers below build the chooser, the
 * role home, the generic catalogue screen and the KPI card used by home rows.
 */
package com.bravano.app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.bravano.app.catalog.ScreenCatalog
import com.bravano.app.data.BravaNoRepository
import com.bravano.app.data.ParentSessionStore
import com.bravano.app.model.ScreenSpec
import com.bravano.app.model.UserRole
import com.bravano.app.network.BravaNoApi
import com.bravano.app.ui.ComposableSingletonsBravaNoAppKt as Parts

/**
 * The root: the interface chooser, then the chosen role's home and the catalogue screens, opened
 * by their id; Menu and Back return to the role's home. A route that is no catalogue id opens the
 * notice dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BravaNoApp(api: BravaNoApi, sessionStore: ParentSessionStore, repository: BravaNoRepository) {
    // rememberSaveable keeps the role, the screen id and the notice flag across configuration
    // changes, so rotating the device keeps the user on the same screen with the same dialog.
    var role by rememberSaveable { mutableStateOf<UserRole?>(null) }
    var screenId by rememberSaveable { mutableStateOf<String?>(null) }
    var notice by rememberSaveable { mutableStateOf(false) }
    // The session starts as null until the store's flow emits. A parent therefore sees the sign-in
    // branch until a stored session with a token arrives.
    val session by sessionStore.session.collectAsState(initial = null)
    // navigate opens only ids that ScreenCatalog.find resolves. An id it does not find, such as a
    // lesson route with no catalogue entry, shows the notice dialog and leaves the current screen
    // unchanged.
    val navigate: (String) -> Unit = { id -> if (ScreenCatalog.find(id) != null) screenId = id else notice = true }
    val showNotice = { notice = true }
    // Copying the delegated state into a local val lets the branches below treat the role as
    // non-null, which a delegated var cannot be smart-cast to.
    val current = role
    if (current == null) {
        InterfaceChooser { role = it }
    } else {
        // Back is intercepted only while a screen is open and returns to the role's home. On the
        // home list, Back gets the default handling and does not return to the chooser.
        BackHandler(screenId != null) { screenId = null }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(current.label) },
                    navigationIcon = { IconButton(onClick = { screenId = null }, content = Parts.menuIcon) },
                    actions = { BadgedBox(badge = { Badge(content = Parts.notificationBadge) }, content = Parts.notificationButton) },
                )
            },
        ) { padding ->
            Column(Modifier.padding(padding).fillMaxSize()) {
                // Both values are cleared together. If screenId were kept, picking a new role
                // would reopen the previous role's screen.
                TextButton(onClick = { role = null; screenId = null }, content = Parts.changeInterfaceLabel)
                val spec = screenId?.let(ScreenCatalog::find)
                val token = session?.accessToken
                when {
                    // The sign-in check comes first, so for a parent every later branch runs with
                    // a non-null token.
                    current == UserRole.PARENT && token == null -> ParentSignIn(api, sessionStore)
                    spec == null -> RoleHome(current, repository, navigate, showNotice)
                    else -> Column {
                        Column(Modifier.padding(horizontal = 16.dp)) {
                            Text(spec.title, style = MaterialTheme.typography.headlineSmall)
                            Text(spec.objective, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                        // weight(1f) gives the screen body the height left below the title block,
                        // so the lazy lists inside are measured with a bounded height.
                        Box(Modifier.weight(1f)) {
                            // Only these ids have dedicated screens. Any other catalogue entry is
                            // drawn generically from its spec by ScreenDetails.
                            when (spec.id) {
                                "P-01" -> ParentDashboard(repository)
                                "P-07" -> ParentProductions()
                                "P-08", "P-09" -> ParentSubscriptions(api, token!!)
                                "E-05" -> ChildLessons(navigate)
                                "E-11" -> Calligraphy()
                                "E-15" -> ChildLibrary(navigate)
                                else -> ScreenDetails(spec, showNotice)
                            }
                        }
                    }
                }
            }
        }
    }
    // The dialog sits outside the role branch and is driven only by the saved flag. Dismissing it
    // or pressing Close clears the flag, and after a rotation an open dialog is shown again.
    if (notice) {
        AlertDialog(
            onDismissRequest = { notice = false },
            confirmButton = { TextButton(onClick = { notice = false }, content = Parts.closeLabel) },
            text = Parts.noticeText,
        )
    }
}

@Composable
private fun InterfaceChooser(onChoose: (UserRole) -> Unit) {
    // Two fixed header items come first, then one card per UserRole entry in enum order. Tapping a
    // card passes that role up to set the root state.
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        item(content = Parts.chooserHeader)
        item(content = Parts.chooserTitle)
        items(UserRole.entries) { role ->
            Card(onClick = { onChoose(role) }, Modifier.fillMaxWidth()) {
                Text(role.label, Modifier.padding(18.dp), style = MaterialTheme.typography.titleMedium)
            }
        }
    }
}

@Composable
private fun RoleHome(role: UserRole, repository: BravaNoRepository, onOpen: (String) -> Unit, onAction: () -> Unit) {
    // Keyed on the role, so the "see all" expansion collapses again whenever a different role is
    // shown.
    var all by rememberSaveable(role) { mutableStateOf(false) }
    val screens = ScreenCatalog.forRole(role)
    // The dashboard state is built only for a parent, and the dashboard!! below relies on that
    // same role check.
    val dashboard = if (role == UserRole.PARENT) parentDashboardState(repository) else null
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each role adds its own header items before the shared screen list. AGENT adds none and
        // shows only the list.
        when (role) {
            UserRole.PARENT -> parentDashboardItems(dashboard!!)
            UserRole.CHILD -> {
                item(content = Parts.childGreeting)
                item { Button(onClick = onAction, content = Parts.continueLabel) }
                item(content = Parts.childKpiRow)
                item(content = Parts.guideCard)
            }
            UserRole.ADMIN -> item(content = Parts.adminKpiRow)
            UserRole.AGENT -> Unit
        }
        item {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
                Text("Écrans", style = MaterialTheme.typography.titleMedium)
                if (!all) TextButton(onClick = { all = true }, content = Parts.seeAllLabel)
            }
        }
        // Until "see all" is tapped, only the first four screens show. For example, seven screens
        // show four, then all seven. take(4) returns the whole list when it is shorter. Once
        // expanded, the button disappears and the list stays expanded for that role.
        items(if (all) screens else screens.take(4)) { spec ->
            Card(onClick = { onOpen(spec.id) }, Modifier.fillMaxWidth()) {
                ListItem(
                    headlineContent = { Text("${spec.id} · ${spec.title}") },
                    supportingContent = { Text(spec.objective) },
                )
            }
        }
    }
}

@Composable
private fun ScreenDetails(spec: ScreenSpec, onAction: () -> Unit) {
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each content string becomes a row with the check icon. Every action button calls the
        // same onAction, which the root wires to the notice dialog.
        items(spec.content) { element ->
            ListItem(headlineContent = { Text(element) }, leadingContent = Parts.checkIcon)
        }
        item {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                spec.actions.forEach { action -> OutlinedButton(onClick = onAction) { Text(action) } }
            }
        }
        item {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Row(content = Parts.securityTitle)
                    Text(spec.guardrail)
                }
            }
        }
    }
}

@Composable
internal fun KpiCard(label: String, value: String, icon: ImageVector) {
    // The fixed 150 dp width stops the cards from stretching in a row. The icon has no description
    // because the value and label texts carry the meaning.
    Card(Modifier.width(150.dp)) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Text(value, style = MaterialTheme.typography.titleLarge)
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}
