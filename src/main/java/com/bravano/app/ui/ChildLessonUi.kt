/*
 * Holds one lesson's display text, a Float progress value, an offline flag and a route string.
 */
package com.bravano.app.ui

internal data class ChildLessonUi(val subject: String, val objective: String, val duration: String, val progress: Float, val offline: Boolean, val route: String)
