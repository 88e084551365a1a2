/*
 * Renders one production card: an icon beside three stacked text lines taken from the triple in
 * order (title, then detail, then muted detail), a fixed success status line, then a wrapping row
 * of three buttons. None of the buttons runs an action of its own. Each click only writes a fixed
 * French text into the caller-owned message state, so whatever reads that state sees the text of
 * the latest click.
 */
package com.bravano.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assignment
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bravano.app.ui.theme.Success

/**
 * The caller keeps ownership of message, and this card only assigns to it.
 */
@Composable
internal fun ParentProductionCardContent(
    production: Triple<String, String, String>,
    message: MutableState<String>
) {
    Column(modifier = Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Assignment, null, tint = MaterialTheme.colorScheme.primary); Spacer(Modifier.width(12.dp))
            // The weight of 1f gives the text column all width left after the icon and spacer, so
            // long titles wrap instead of widening the row.
            Column(Modifier.weight(1f)) {
                Text(production.first, style = MaterialTheme.typography.titleMedium)
                Text(production.second)
                Text(production.third, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        Text("Correction disponible · progression associée enregistrée", color = Success)
        // FlowRow moves buttons onto a new line when the card is too narrow for all three, keeping
        // the 8 dp gap.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each click replaces the previous message.value rather than appending to it.
            OutlinedButton(onClick = { message.value = "Téléchargement à développer avec l’export backend." }) { Icon(Icons.Default.Download, null); Spacer(Modifier.width(6.dp)); Text("Télécharger") }
            OutlinedButton(onClick = { message.value = "Partage sécurisé avec le professeur à développer." }) { Icon(Icons.Default.Share, null); Spacer(Modifier.width(6.dp)); Text("Partager avec le professeur") }
            // The filled Button sets this action apart visually from the two outlined ones.
            Button(onClick = { message.value = "Raccourci vers le tableau de progression." }) { Icon(Icons.Default.BarChart, null); Spacer(Modifier.width(6.dp)); Text("Voir ma progression") }
        }
    }
}
