/*
 * Pairs a word with its meaning, an example and a mastered flag; private to this file.
 */
package com.bravano.app.ui

private data class ChildWordUi(val word: String, val meaning: String, val example: String, val mastered: Boolean)
