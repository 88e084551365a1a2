/*
 * Records freehand drag strokes into a shared list of points and clears the submitted flag
 * whenever a new stroke begins. Each drag start appends a null separator before its start
 * position, and each movement appends the pointer position, so strokes stay separable at the
 * nulls.
 */
package com.bravano.app.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class CalligraphyDragHandler(
    private val submitted: MutableState<Boolean>,
    private val points: MutableState<List<Offset?>>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures(
            onDragStart = { start ->
                submitted.value = false
                // A null entry is put in front of each new stroke's first point
                points.value = points.value + listOf(null, start)
            },
            onDrag = { change, _ ->
                change.consume()
                points.value = points.value + change.position
            }
        )
    }
}
