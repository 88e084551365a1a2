/*
 * Builds three child screens: the lesson list, a finger-drawing pad and the book library. Lessons
 * and books are fixed lists at file level. The lesson and library screens receive the root's
 * navigate callback, so their buttons open catalogue ids or trigger the notice. The drawing pad
 * keeps its points and submitted flag in remember rather than rememberSaveable, so a drawing is
 * lost on rotation. Both values are shared with the drag handler that updates them.
 */
package com.bravano.app.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import com.bravano.app.ui.theme.Success

// Each lesson's route is the catalogue id of its subject's screen.
private val lessons = listOf(
    ChildLessonUi("Mathématiques", "Comparer deux fractions de même dénominateur", "15 min", 0.4f, true, "E-12"),
    ChildLessonUi("Dictée", "Écrire les accords du groupe nominal", "12 min", 0f, true, "E-10"),
    ChildLessonUi("Anglais", "Se présenter en trois phrases", "10 min", 0f, false, "E-13"),
)

/**
 * Each book's title becomes its lazy-list key, so titles must stay unique. LazyColumn throws on
 * duplicate keys.
 */
private val books = listOf(
    ChildBookUi("Contes du fleuve", "Collection BravaNo", "Français", 0.72f, true),
    ChildBookUi("The Little Explorer", "BravaNo Readers", "Anglais", 0f, false),
)

/**
 * E-05: the lessons; a card's main button opens its lesson's screen.
 */
@Composable
internal fun ChildLessons(onNavigate: (String) -> Unit) {
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        childLessonItems(lessons, onNavigate)
    }
}

/**
 * E-11: strokes follow the finger; a null point starts a new stroke.
 */
@Composable
internal fun Calligraphy() {
    // Both states are passed as objects to the drag handler, so its writes trigger recomposition
    // and a redraw of the canvas.
    val submitted = remember { mutableStateOf(false) }
    val points = remember { mutableStateOf(listOf<Offset?>()) }
    // remember with no keys creates the handler once. pointerInput(Unit, handler) then sees the
    // same key and does not restart gesture detection on each recomposition.
    val handler = remember { CalligraphyDragHandler(submitted, points) }
    val ink = MaterialTheme.colorScheme.primary
    // The stroke count is the number of null markers. For example, [null, a, b, null, c, d] gives
    // 2.
    val strokes = points.value.count { it == null }
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Canvas(
            Modifier.fillMaxWidth().height(260.dp).background(Color.White)
                .border(1.dp, MaterialTheme.colorScheme.outline)
                .pointerInput(Unit, handler)
                .semantics { contentDescription = "Zone de tracé"; stateDescription = "$strokes tracé(s)" },
        ) {
            // zipWithNext pairs each point with the next one. Pairs that touch a null are skipped,
            // so separate strokes are never joined. For example, [a, b, null, c] yields only the
            // segment a to b, and a one-point stroke draws nothing.
            points.value.zipWithNext { from, to ->
                if (from != null && to != null) drawLine(ink, from, to, strokeWidth = 10f, cap = StrokeCap.Round)
            }
        }
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // "Effacer" clears the drawing but keeps the sent message. "Recommencer" also clears
            // the submitted flag. "Envoyer" only sets the flag and leaves the points in place.
            OutlinedButton(onClick = { points.value = emptyList() }) { Text("Effacer") }
            OutlinedButton(onClick = { points.value = emptyList(); submitted.value = false }) { Text("Recommencer") }
            Button(onClick = { submitted.value = true }) { Text("Envoyer") }
        }
        if (submitted.value) Text("Tracé envoyé.", color = Success)
    }
}

/**
 * E-15: the books; "read" opens the reader, which is still a placeholder route.
 */
@Composable
internal fun ChildLibrary(onNavigate: (String) -> Unit) {
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Items are addressed by index. The key lambda casts each item to ChildBookUi and uses its
        // title. ChildLibraryNoContentType gives every card the same content type.
        items(
            books.size,
            key = ChildLibraryItemKey({ (it as ChildBookUi).title }, books),
            contentType = ChildLibraryContentType(ChildLibraryNoContentType, books),
        ) { index ->
            Card(Modifier.fillMaxWidth()) { ChildLibraryCardContent(books[index], onNavigate) }
        }
    }
}
