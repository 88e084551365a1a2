package com.bravano.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Spellcheck
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Composable lambda singletons for the child screens: the metrics row, the
// summary card with its action buttons and the section header.

private val `lambda-6`: @Composable LazyItemScope.() -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both cards use weight 1.0f, so they split the row width equally after the 10.dp gap.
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
/**
 * Button content runs in a RowScope, so the label lambdas are typed as RowScope.
 */
private val `lambda-7`: @Composable RowScope.() -> Unit = {
    Text("Enregistrer mon résumé")
}
private val `lambda-8`: @Composable RowScope.() -> Unit = {
    Text("Revoir les passages difficiles")
}
/**
 * This is passed as the Card's content; the inner Column adds the 16.dp padding and the 8.dp
 * spacing between items.
 */
private val `lambda-9`: @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("Compréhension", fontWeight = FontWeight.Bold)
        Text("4 réponses correctes sur 5")
        // The fraction 0.8f is 4 divided by 5 and must match the text above; both are fixed
        // literals, so change them together.
        LinearProgressIndicator(
            progress = { 0.8f },
            modifier = Modifier.fillMaxWidth(),
            color = ChildGreen
        )
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
            content = `lambda-7`
        )
        OutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = {},
            content = `lambda-8`
        )
    }
}
private val `lambda-10`: @Composable LazyItemScope.() -> Unit = {
    Card(content = `lambda-9`)
}
private val `lambda-11`: @Composable LazyItemScope.() -> Unit = {
    ChildSection("Programme du jour")
}
