/*
 * Holds fixed Compose content as lambda values for the child screens, so callers can pass them
 * straight into slots instead of writing lambdas inline. The receiver type of each decides where
 * it fits: LazyItemScope ones as list items, RowScope ones as button content, and the ones with no
 * receiver in any plain composable slot. Because each lambda is stored once in an object property,
 * the same instance is handed over on every recomposition.
 */
package com.bravano.app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Composable lambdas used in the child screens: cards, labels, button
// content and progress items.

object ChildScreenSingletons {
    /**
     * Gives a fixed 8 dp vertical gap between list items.
     */
    val SpacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    /**
     * The card text is fixed French copy; only the icon and the accent colour set it apart from
     * OfflineModeCard.
     */
    val ApprovedDeviceCard: @Composable LazyItemScope.() -> Unit = {
        ChildInfoCard(
            title = "Appareil autorisé",
            body = "La connexion reste liée à cet appareil. Le travail déjà téléchargé reste disponible hors ligne.",
            icon = Icons.Default.Lock,
            accent = ChildSoftGreen
        )
    }

    val StudentIdLabel: @Composable () -> Unit = {
        Text("Identifiant élève")
    }

    val AccessCodeLabel: @Composable () -> Unit = {
        Text("Code d’accès")
    }

    val LoginButtonText: @Composable RowScope.() -> Unit = {
        Text("Se connecter")
    }

    val ParentHelpButtonText: @Composable RowScope.() -> Unit = {
        Text("Demander de l’aide au parent")
    }

    val OfflineModeCard: @Composable LazyItemScope.() -> Unit = {
        ChildInfoCard(
            title = "Mode hors ligne prêt",
            body = "Les résultats seront conservés sur l’appareil puis synchronisés dès le retour de la connexion.",
            icon = Icons.Default.CloudOff,
            accent = ChildSoftGold
        )
    }

    /**
     * Shows a fixed bold initial centred in a Box; the letter does not come from any input.
     */
    val InitialAvatar: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            Text("L", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
        }
    }

    val ContinueRoutineButtonText: @Composable RowScope.() -> Unit = {
        Text("Continuer ma routine")
    }

    /**
     * Takes no parameters, so every use shows the same vehicle text and a progress of 0.68.
     */
    val VehicleProgressItem: @Composable LazyItemScope.() -> Unit = {
        ChildProgressCard(
            title = "Véhicule actuel : rollers",
            progress = 0.68f,
            nextStep = "Prochaine étape : trottinette"
        )
    }

    val ViewButtonText: @Composable RowScope.() -> Unit = {
        Text("Voir")
    }
}
