/*
 * Draws one child's book card: a fixed-size purple cover with a book icon beside a column showing
 * title, author, language, a reading progress bar and two buttons. Small private helpers read the
 * progress value and choose each button label from the book's progress and downloaded flags. The
 * primary button passes the fixed route "readerPlaceholder" to onNavigate. Being a ColumnScope
 * extension, it can only be called from inside a Column's content.
 */
package com.bravano.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoStories
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.ChildLibraryCardContent(book: ChildBookUi, onNavigate: (String) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement=Arrangement.spacedBy(14.dp), verticalAlignment=Alignment.Top) {
        // The cover is fixed at 72 by 96 dp, so the card is never shorter than 96 dp plus the 16
        // dp padding, however short the text is.
        Surface(Modifier.size(72.dp, 96.dp), RoundedCornerShape(10.dp), ChildSoftPurple) { Icon(Icons.Default.AutoStories,"Cover") }
        // weight(1f) gives this column all the width left after the cover and the 14 dp gap, so
        // long titles wrap instead of pushing the cover off the card.
        Column(Modifier.weight(1f), verticalArrangement=Arrangement.spacedBy(5.dp)) {
            Text(book.title, fontWeight = FontWeight.Bold)
            Text(book.author, color=MaterialTheme.colorScheme.onSurfaceVariant)
            Text(book.language)
            // The lambda form lets the indicator read the value when it draws; Material expects a
            // fraction from 0 to 1.
            LinearProgressIndicator({ ChildBookProgress(book) }, Modifier.fillMaxWidth())
            Row(horizontalArrangement=Arrangement.spacedBy(8.dp)) {
                // The route is the same for every book, and the book itself is not passed on.
                Button({ onNavigate("readerPlaceholder") }) { ChildBookReadLabel(book) }
                OutlinedButton({}) { ChildBookOutlinedLabel(book) }
            }
        }
    }
}

internal val ChildSoftPurple = Color(0xFFEDE7FF)

/**
 * Returns progress unclamped, so a value outside 0 to 1 reaches the indicator unchanged.
 */
private fun ChildBookProgress(book: ChildBookUi) = book.progress

@Composable
private fun ChildBookReadLabel(book: ChildBookUi) = Text(if (book.progress > 0f) "Reprendre" else "Ouvrir")

@Composable
private fun ChildBookOutlinedLabel(book: ChildBookUi) = Text(if (book.downloaded) "Écouter" else "Télécharger")
