package com.bravano.app.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

// Lessons are listed with the default (null) item key.
internal fun LazyListScope.childLessonItems(lessons: List<ChildLessonUi>, onNavigate: (String) -> Unit) {
    // Identity is by index, so reordering moves remembered state between lessons.
    items(lessons) { lesson ->
        ChildLessonCard(lesson, onNavigate)
    }
}
