/*
 * Describes one book with its text fields, a Float progress value and a downloaded flag.
 */
package com.bravano.app.ui

internal data class ChildBookUi(val title: String, val author: String, val language: String, val progress: Float, val downloaded: Boolean)
