/*
 * Holds a word value with its meaning and example text; private to this file.
 */
package com.bravano.app.ui

private data class EditorWord(val value: String, val meaning: String, val example: String)
