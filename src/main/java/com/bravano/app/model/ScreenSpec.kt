/*
 * Text-only screen description with content lines, action labels and a guardrail.
 */
package com.bravano.app.model

data class ScreenSpec(
    val id: String,
    val title: String,
    val objective: String,
    val content: List<String>,
    val actions: List<String>,
    val guardrail: String,
)
