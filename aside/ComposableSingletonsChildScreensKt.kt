package com.bravano.app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.Spellcheck
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Each lambda is created once, when the object is first used, and the same instance is then reused
 * on every recomposition.
 */
object ComposableSingletonsChildScreensKt {
    private val softBlueCardItem: @Composable LazyItemScope.() -> Unit = {
        Card(
            colors = CardDefaults.cardColors(containerColor = ChildSoftBlue),
            content = cardContent,
        )
    }

    private val writeWordTitle: @Composable () -> Unit = {
        Text(text = "Écris le mot")
    }

    private val checkButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Vérifier")
    }

    private val hintButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Indice")
    }

    /**
     * The fraction must stay in step with the label: 6 of 10 words gives 0.6f, so changing one
     * without the other makes the bar and the text disagree.
     */
    private val wordsMasteredTodayItem: @Composable LazyItemScope.() -> Unit = {
        ChildProgressCard(
            title = "Mots maîtrisés aujourd’hui",
            fraction = 0.6f,
            label = "6 mots sur 10",
        )
    }

    /**
     * Same rule as above: 2 of 10 words gives 0.2f.
     */
    private val dailyGoalItem: @Composable LazyItemScope.() -> Unit = {
        ChildProgressCard(
            title = "Objectif quotidien",
            fraction = 0.2f,
            label = "2 mots maîtrisés sur 10",
            color = ChildPurple,
        )
    }

    private val listenLabel: @Composable () -> Unit = {
        Text(text = "Écouter")
    }

    private val listenIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.VolumeUp,
            contentDescription = null,
        )
    }

    private val spellLabel: @Composable () -> Unit = {
        Text(text = "Épeler")
    }

    private val spellIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Spellcheck,
            contentDescription = null,
        )
    }

    /**
     * The icon has no description because the "Écouter" text in the same row already gives screen
     * readers the meaning; the 6dp spacer keeps the icon and text apart.
     */
    private val listenButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.VolumeUp,
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "Écouter")
    }

    private val readingFeedbackButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Voir mon retour de lecture")
    }

    private val encouragingReadingItem: @Composable LazyItemScope.() -> Unit = {
        ChildInfoCard(
            title = "Lecture encourageante",
            message = "Le rythme est régulier. Deux segments méritent une nouvelle écoute.",
            icon = Icons.Default.RecordVoiceOver,
            color = ChildSoftGreen,
        )
    }

    /**
     * Unlike the other icons here, this one carries its own description, so it is announced even
     * with no visible text beside it.
     */
    private val replayIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.VolumeUp, contentDescription = "Réécouter")
    }

    private val replayButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Réécouter")
    }
}
