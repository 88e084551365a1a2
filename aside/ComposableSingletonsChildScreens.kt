/*
 * Holds top-level composable lambda values that fill the slots of the child screens: LazyColumn
 * item bodies with a LazyItemScope receiver, button contents with a RowScope receiver, and card
 * bodies with a ColumnScope receiver. Each value is created once, when the file's properties are
 * initialized, so a screen passes the same instance on every recomposition instead of building a
 * new lambda. Some values nest others: wordOfTheDayCardContent hands listenWordButtonContent to
 * its Button, and comprehensionItem wraps comprehensionCardContent in a Card. All texts, figures
 * and colours are fixed in the code.
 */
package com.bravano.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.Spellcheck
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
 * The arguments are positional, so their order must follow ChildInfoCard's parameter list.
 */
val guideInfoCard: @Composable LazyItemScope.() -> Unit = {
    ChildInfoCard(
        "Ton guide BravaNo",
        "Une difficulté n’est pas un échec. Nous allons la reprendre autrement.",
        Icons.Filled.Star,
        ChildSoftGreen
    )
}

val openButtonContent: @Composable RowScope.() -> Unit = {
    Text("Ouvrir")
}

/**
 * The icon has a null contentDescription, so accessibility services announce only the "Pause"
 * text. The 6 dp spacer keeps the icon off the label.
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

/**
 * Matches listenButtonContent except for the 8 dp gap and the longer label. It is the content of
 * the Button inside wordOfTheDayCardContent.
 */
val listenWordButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Filled.VolumeUp,
        null
    )
    Spacer(Modifier.width(8.dp))
    Text("Écouter le mot")
}

/**
 * The positional arguments are modifier, verticalArrangement and horizontalAlignment, in Column's
 * order. The column fills the card width, keeps its children 14 dp apart and centres them.
 */
val wordOfTheDayCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(22.dp),
        Arrangement.spacedBy(14.dp),
        Alignment.CenterHorizontally
    ) {
        // The positional arguments are imageVector, contentDescription, modifier and tint. This
        // gives a decorative 52 dp headphones icon tinted ChildBlue.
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
        // The Column only centres the Text block. TextAlign.Center is still needed so that the
        // wrapped lines of the definition are centred too.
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

private val repeatButtonLabel: @Composable RowScope.() -> Unit = { Text("Répéter une phrase") }

/**
 * Each button has weight 1f, so each takes half of the row width that remains after the 8 dp gap.
 * Top alignment keeps their top edges level if one label wraps onto more lines.
 */
private val speakRowItem: @Composable LazyItemScope.() -> Unit = { Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) { OutlinedButton(onClick = {}, Modifier.weight(1f), content = outlinedButtonLabel); Button(onClick = {}, Modifier.weight(1f), content = repeatButtonLabel) } }

/**
 * Icons.Default is an alias of Icons.Filled, so this draws the same icon as listenButtonContent.
 */
private val listenButtonLabel: @Composable RowScope.() -> Unit = { Icon(Icons.Default.VolumeUp, null); Spacer(Modifier.width(6.dp)); Text("Écouter") }

private val nextSegmentLabel: @Composable RowScope.() -> Unit = { Text("Segment suivant") }

private val writePrompt: @Composable () -> Unit = { Text("Écris ce que tu entends") }

private val submitLabel: @Composable RowScope.() -> Unit = { Text("Relire et soumettre") }

/**
 * This card has the same layout as guideInfoCard, with the Edit icon and the ChildSoftGold colour.
 */
private val correctionCard: @Composable LazyItemScope.() -> Unit = { ChildInfoCard("Correction expliquée", "Relis les accords soulignés. L’objectif est de comprendre la règle avant de recommencer.", Icons.Default.Edit, ChildSoftGold) }

private val clearLabel: @Composable RowScope.() -> Unit = { Text("Effacer") }

private val restartLabel: @Composable RowScope.() -> Unit = { Text("Recommencer") }

private val sendLabel: @Composable RowScope.() -> Unit = { Text("Envoyer") }

// Composable lambda singletons for the child screens: the metrics row, the
// summary card with its action buttons and the section header.

private val metricsRowItem: @Composable LazyItemScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both metric cards take weight 1.0f, so they split the row width equally around the 10 dp
        // gap. The values "6" and "8" are fixed strings.
        ChildMetricCard(
            "Hésitations",
            "6",
            Icons.Default.Timer,
            Modifier.weight(1.0f)
        )
        ChildMetricCard(
            "Nouveaux mots",
            "8",
            Icons.Default.Spellcheck,
            Modifier.weight(1.0f)
        )
    }
}
private val saveSummaryButtonContent: @Composable RowScope.() -> Unit = {
    Text("Enregistrer mon résumé")
}
private val reviewPassagesButtonContent: @Composable RowScope.() -> Unit = {
    Text("Revoir les passages difficiles")
}
/**
 * The card body has 16 dp of inner padding and keeps its children 8 dp apart.
 */
private val comprehensionCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("Compréhension", fontWeight = FontWeight.Bold)
        Text("4 réponses correctes sur 5")
        // The fraction 0.8f equals the 4 out of 5 in the text above (4 / 5 = 0.8), so changing one
        // requires changing the other. The lambda form lets the indicator read the progress value
        // when it draws.
        LinearProgressIndicator(
            progress = { 0.8f },
            modifier = Modifier.fillMaxWidth(),
            color = ChildGreen
        )
        // Both buttons fill the width, so they stack as full-width actions under the progress bar.
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
            content = saveSummaryButtonContent
        )
        OutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
            content = reviewPassagesButtonContent
        )
    }
}
/**
 * Card gives its content a ColumnScope receiver, which is the type comprehensionCardContent was
 * declared with.
 */
private val comprehensionItem: @Composable LazyItemScope.() -> Unit = {
    Card(content = comprehensionCardContent)
}
private val dailyProgramSectionHeader: @Composable LazyItemScope.() -> Unit = {
    ChildSection("Programme du jour")
}
