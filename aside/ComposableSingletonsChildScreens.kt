package com.bravano.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Composable content lambdas used by the child screens: list item bodies,
// button labels and the word-of-the-day card body.
val quickAccessSectionHeader: @Composable LazyItemScope.() -> Unit = {
    ChildSection("Accès rapide")
}

/**
 * The LazyItemScope receiver limits this body to use as a lazy-list item.
 */
val guideInfoCard: @Composable LazyItemScope.() -> Unit = {
    ChildInfoCard(
        "Ton guide BravaNo",
        "Une difficulté n’est pas un échec. Nous allons la reprendre autrement.",
        Icons.Filled.Star,
        ChildSoftGreen
    )
}

/**
 * Top-level values are created once and shared by every caller, so they hold no per-use state.
 */
val openButtonContent: @Composable RowScope.() -> Unit = {
    Text("Ouvrir")
}

/**
 * Null description marks the icon as decorative, since the Text beside it already names the button
 * and screen readers read that label once.
 */
val pauseButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Filled.Pause,
        null
    )
    Spacer(Modifier.width(6.dp))
    Text("Pause")
}

val markDoneButtonContent: @Composable RowScope.() -> Unit = {
    Text("Marquer terminé")
}

val reviewButtonContent: @Composable RowScope.() -> Unit = {
    Text("Revoir")
}

val listenButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Filled.VolumeUp,
        null
    )
    Spacer(Modifier.width(6.dp))
    Text("Écouter")
}

val listenWordButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Filled.VolumeUp,
        null
    )
    Spacer(Modifier.width(8.dp))
    Text("Écouter le mot")
}

/**
 * Spaced 14 dp apart, the four children leave three gaps totalling 42 dp, inside 22 dp padding on
 * every side.
 */
val wordOfTheDayCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(22.dp),
        Arrangement.spacedBy(14.dp),
        Alignment.CenterHorizontally
    ) {
        // The fourth argument tints the headphones ChildBlue; the title Text below carries the
        // meaning.
        Icon(
            Icons.Filled.Headphones,
            null,
            Modifier.size(52.dp),
            ChildBlue
        )
        Text(
            "Mot du jour",
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )
        Text(
            "La ligne où le ciel semble toucher la terre.",
            textAlign = TextAlign.Center
        )
        Button(
            onClick = { },
            content = listenWordButtonContent
        )
    }
}
