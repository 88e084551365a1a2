/*
 * Renders one child lesson as a Material 3 card showing subject, objective, an offline-status
 * icon, duration, a progress bar and two equal-width buttons. It holds no state and reads
 * everything from the ChildLessonUi it is given. Navigation is reported outward by calling
 * onNavigate with the lesson's route. Small private helpers supply the progress value, the primary
 * click action and the button labels.
 */
package com.bravano.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.CloudOff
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
import androidx.compose.ui.unit.dp

import com.bravano.app.ui.theme.Success
import com.bravano.app.ui.theme.Warning

@Composable
internal fun ChildLessonCard(lesson: ChildLessonUi, onNavigate: (String) -> Unit) {
    Card {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(9.dp)) {
            Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.Top) {
                // Weight 1f lets the text column take the remaining width, so the icon stays
                // pinned at the right edge.
                Column(Modifier.weight(1f)) {
                    Text(lesson.subject, fontWeight = FontWeight.Bold)
                    Text(lesson.objective)
                }
                // When offline is true the icon is CloudDone tinted Success, otherwise CloudOff
                // tinted Warning; the null content description leaves it unlabeled for
                // accessibility.
                Icon(
                    if (lesson.offline) Icons.Default.CloudDone else Icons.Default.CloudOff,
                    null,
                    tint = if (lesson.offline) Success else Warning
                )
            }
            Text("Durée : ${lesson.duration}", color = MaterialTheme.colorScheme.onSurfaceVariant)
            // The progress lambda is read when the bar draws, and the indicator treats the value
            // as a fraction from 0 to 1.
            LinearProgressIndicator({ childLessonProgress(lesson) }, Modifier.fillMaxWidth())
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both buttons use weight 1f, so they split the row width evenly.
                Button({ childLessonClick(onNavigate, lesson) }, Modifier.weight(1f)) {
                    childLessonLabel(lesson)
                }
                OutlinedButton({ childLessonNoOp() }, Modifier.weight(1f)) {
                    childLessonOutlinedLabel()
                }
            }
        }
    }
}

private fun childLessonProgress(lesson: ChildLessonUi) = lesson.progress

private fun childLessonClick(onNavigate: (String) -> Unit, lesson: ChildLessonUi) = onNavigate(lesson.route)

/**
 * Any progress above zero picks "Reprendre" (0.3 gives "Reprendre"), while 0 or a negative value
 * gives "Démarrer".
 */
@Composable
private fun childLessonLabel(lesson: ChildLessonUi) = Text(if (lesson.progress > 0f) "Reprendre" else "Démarrer")

private fun childLessonNoOp() = Unit

@Composable
private fun childLessonOutlinedLabel() = Text("Écouter")
