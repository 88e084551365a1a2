/*
 * Holds fixed Compose UI fragments for the child screens as lambdas stored once in a singleton
 * object, so screens can pass the same instance to Card, Button or lazy-list item calls instead of
 * building a new lambda each time. Private fragments are reached through getter functions, while
 * the public ones are @JvmField fields that Java reads directly as static fields. Some fragments
 * nest: pronunciationItem puts pronunciationCardContent in a Card, which puts
 * pronunciationListenButtonContent in a Button, and trainingTopicItem wraps
 * trainingTopicCardContent the same way. Every text and progress value is a constant, and no
 * fragment takes parameters or reads state. The receiver type (LazyItemScope, RowScope or
 * ColumnScope) says where each fragment may be placed.
 */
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
import androidx.compose.material.icons.filled.Assignment
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.icons.filled.Spellcheck
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The object is created once on first access. A lambda that names a sibling field, such as a card
 * content, reads it only when the lambda runs during composition, not when the object is built.
 */
object ComposableSingletonsChildScreensKt {
    /**
     * Draws a card tinted ChildSoftBlue through CardDefaults.cardColors; its body is the
     * cardContent lambda.
     */
    private val softBlueCardItem: @Composable LazyItemScope.() -> Unit = {
        Card(
            colors = CardDefaults.cardColors(containerColor = ChildSoftBlue),
            content = cardContent,
        )
    }

    /**
     * Bare text with no receiver, so it fits any slot typed as a plain composable lambda, such as
     * a title slot.
     */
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
     * The bar fraction and the label are separate constants: 0.6f matches "6 mots sur 10" only
     * because both were set to agree. Changing one does not update the other.
     */
    private val wordsMasteredTodayItem: @Composable LazyItemScope.() -> Unit = {
        ChildProgressCard(
            title = "Mots maîtrisés aujourd’hui",
            fraction = 0.6f,
            label = "6 mots sur 10",
        )
    }

    /**
     * Same pairing as above: 0.2f matches 2 of 10. Passing ChildPurple replaces the color the card
     * would otherwise use.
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

    /**
     * A null contentDescription makes accessibility services treat the icon as decorative, so the
     * paired label carries the meaning.
     */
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
     * Runs inside a Button row: the icon, a 6 dp spacer and the label sit side by side from left
     * to right.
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

    /**
     * Uses the message parameter, while the other info cards in this object pass body.
     */
    private val encouragingReadingItem: @Composable LazyItemScope.() -> Unit = {
        ChildInfoCard(
            title = "Lecture encourageante",
            message = "Le rythme est régulier. Deux segments méritent une nouvelle écoute.",
            icon = Icons.Default.RecordVoiceOver,
            color = ChildSoftGreen,
        )
    }

    /**
     * Unlike the other icons here, this one has a content description, so a screen reader
     * announces "Réécouter" when the icon stands alone.
     */
    private val replayIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.VolumeUp, contentDescription = "Réécouter")
    }

    private val replayButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Réécouter")
    }

    /**
     * Gold tint with a lock icon; the submitted notice below uses the same icon on green.
     */
    private val protectedParticipationItem: @Composable LazyItemScope.() -> Unit = {
        ChildInfoCard(
            title = "Participation protégée",
            body = "La participation et toute publication dépendent de l’autorisation parentale.",
            icon = Icons.Default.Lock,
            color = ChildSoftGold,
        )
    }

    /**
     * An inner Column adds 18 dp padding and a 10 dp gap between the bold topic line and the
     * instructions, because the Card itself adds no padding.
     */
    private val trainingTopicCardContent: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // The bold weight sets the topic apart from the instruction text below it.
            Text("Sujet : Pourquoi faut-il protéger l’eau ?", fontWeight = FontWeight.Bold)
            Text(
                "Prépare une introduction, deux idées et une conclusion. Parle lentement et regarde devant toi."
            )
        }
    }

    /**
     * Card with default colors, unlike the tinted cards elsewhere in this object.
     */
    private val trainingTopicItem: @Composable LazyItemScope.() -> Unit = {
        Card(content = trainingTopicCardContent)
    }

    /**
     * Uses an 8 dp gap between icon and label, wider than the 6 dp used by the listen buttons.
     */
    private val recordTrialButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Mic, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("Enregistrer un essai")
    }

    /**
     * Label only: the button row holds this single text.
     */
    private val submitToParentButtonContent: @Composable RowScope.() -> Unit = { Text("Soumettre au parent") }

    /**
     * Shown after submission. Green signals that sending worked, and the text says publishing
     * stays blocked until the parent approves.
     */
    private val submittedInfoItem: @Composable LazyItemScope.() -> Unit = {
        ChildInfoCard(
            title = "Soumission envoyée",
            body = "La publication restera impossible tant que le parent ne l’aura pas validée.",
            icon = Icons.Default.Lock,
            color = ChildSoftGreen,
        )
    }

    /**
     * Card body lists the drill settings: 5 questions, adapted time, and a retry option.
     */
    private val mathDrillItem: @Composable LazyItemScope.() -> Unit = {
        ChildInfoCard(
            title = "Drill de mathématiques",
            body = "5 questions · temps adapté · reprise possible",
            icon = Icons.Default.Assignment,
            color = ChildSoftBlue,
        )
    }

    /**
     * Single-word label for a button row.
     */
    private val validateButtonContent: @Composable RowScope.() -> Unit = { Text("Valider") }

    /**
     * Passes progress and nextGoal rather than fraction and label. The value 0.68f fills about two
     * thirds of the bar toward the named next goal.
     */
    private val vehicleProgressItem: @Composable LazyItemScope.() -> Unit = {
        ChildProgressCard(
            title = "Véhicule : rollers",
            progress = 0.68f,
            nextGoal = "Objectif suivant : trottinette",
            color = ChildPurple,
        )
    }

    /**
     * Label only: the button row holds this single text.
     */
    private val reviewButtonContent: @Composable RowScope.() -> Unit = {
        Text("Revoir")
    }

    /** Returns the internal singleton instance of [protectedParticipationItem]. */
    fun getProtectedParticipationItem() = protectedParticipationItem

    /** Returns the internal singleton instance of [trainingTopicCardContent]. */
    fun getTrainingTopicCardContent() = trainingTopicCardContent

    /** Returns the internal singleton instance of [trainingTopicItem]. */
    fun getTrainingTopicItem() = trainingTopicItem

    /** Returns the internal singleton instance of [recordTrialButtonContent]. */
    fun getRecordTrialButtonContent() = recordTrialButtonContent

    /** Returns the internal singleton instance of [submitToParentButtonContent]. */
    fun getSubmitToParentButtonContent() = submitToParentButtonContent

    /** Returns the internal singleton instance of [submittedInfoItem]. */
    fun getSubmittedInfoItem() = submittedInfoItem

    /** Returns the internal singleton instance of [mathDrillItem]. */
    fun getMathDrillItem() = mathDrillItem

    /** Returns the internal singleton instance of [validateButtonContent]. */
    fun getValidateButtonContent() = validateButtonContent

    /** Returns the internal singleton instance of [vehicleProgressItem]. */
    fun getVehicleProgressItem() = vehicleProgressItem

    /** Returns the internal singleton instance of [reviewButtonContent]. */
    fun getReviewButtonContent() = reviewButtonContent

    // Composable lambdas used by the child screens: the info card, the buttons and
    // the pronunciation card.
    @JvmField
    val shortLessonItem: @Composable LazyItemScope.() -> Unit = {
        ChildInfoCard(
            "Leçon courte",
            "Pour comparer deux fractions de même dénominateur, compare leurs numérateurs.",
            Icons.Default.Calculate,
            ChildSoftBlue,
        )
    }

    @JvmField
    val verifyButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Vérifier",
        )
    }

    /**
     * Hint-request label for a button row, worded as a full request rather than the single word
     * "Indice".
     */
    @JvmField
    val askHintButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Demander un indice",
        )
    }

    /**
     * Same layout as listenButtonContent: icon, 6 dp spacer, then the label. It is public so the
     * pronunciation card can use it as button content.
     */
    @JvmField
    val pronunciationListenButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.VolumeUp,
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = "Écouter",
        )
    }

    /**
     * fillMaxWidth together with horizontal centering places the icon, the sentence and the button
     * on the card's center line, with 20 dp padding and 12 dp between items.
     */
    @JvmField
    val pronunciationCardContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(all = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(space = 12.dp),
        ) {
            // The purple 48 dp icon marks the card as a language exercise.
            Icon(
                imageVector = Icons.Default.Translate,
                contentDescription = null,
                tint = ChildPurple,
                modifier = Modifier.size(48.dp),
            )
            // The sentence to pronounce, in the theme's headlineSmall style and centered so that
            // wrapped lines stay aligned.
            Text(
                text = "Hello! My name is Lucas.",
                style = MaterialTheme.typography.headlineSmall,
                textAlign = TextAlign.Center,
            )
            // The button builds its row from the pronunciationListenButtonContent field, reading
            // it each time this card composes.
            Button(onClick = {}, content = pronunciationListenButtonContent)
        }
    }

    /**
     * Outer lazy-list item: a Card tinted ChildSoftPurple whose body is pronunciationCardContent.
     */
    @JvmField
    val pronunciationItem: @Composable LazyItemScope.() -> Unit = {
        Card(
            colors = CardDefaults.cardColors(containerColor = ChildSoftPurple),
            content = pronunciationCardContent,
        )
    }

    /**
     * Label-only content for the button that opens the simulation.
     */
    @JvmField
    val exploreSimulationButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Explorer la simulation",
        )
    }
}
