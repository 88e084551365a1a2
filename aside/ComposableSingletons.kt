/*
 * Holds fixed composable lambdas for a child-facing screen: a green simulation card with a button,
 * a scrolling row of filter chips, a centred book icon and a reading-progress card. The lambdas
 * nest rather than stand alone: simulationCardItem hands cardContent to its Card, and cardContent
 * hands buttonContent to its Button. Each lambda is created once with the object and holds no
 * mutable state.
 */
package com.bravano.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object `ComposableSingletons$ChildScreensKt` {
    /**
     * The ColumnScope receiver matches the type of Card's content parameter, so this lambda can be
     * passed to Card directly.
     */
    private val cardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text("Simulation du jour", fontWeight = FontWeight.Bold)
            Text("Range les fichiers dans les bons dossiers : Images, Textes et Audios.")
            // The click handler is empty, so pressing the button does nothing; buttonContent
            // supplies what it shows.
            Button(
                onClick = { },
                modifier = Modifier.fillMaxWidth(),
                content = buttonContent,
            )
        }
    }

    private val simulationCardItem: @Composable LazyItemScope.() -> Unit = {
        Card(
            colors =
                CardDefaults.cardColors(
                    containerColor = ChildSoftGreen,
                ),
            content = cardContent,
        )
    }

    private val categoryRowItem: @Composable LazyItemScope.() -> Unit = {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each of the four fixed labels becomes one chip, with 8dp between chips; chip clicks
            // do nothing.
            items(listOf("Pour moi", "Français", "Anglais", "Téléchargés")) { filter ->
                AssistChip(onClick = { }, label = { Text(filter) })
            }
        }
    }

    private val bookIcon: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            // A null contentDescription makes accessibility services skip the icon.
            Icon(
                imageVector = Icons.Default.Book,
                contentDescription = null,
                modifier = Modifier.size(34.dp),
                tint = ChildPurple,
            )
        }
    }

    /**
     * The fraction 0.72f equals 36 / 50, matching the page count in the caption.
     */
    private val progressCardItem: @Composable LazyItemScope.() -> Unit = {
        ChildProgressCard("Contes du fleuve", 0.72f, "36 pages sur 50 · 48 minutes")
    }
}
