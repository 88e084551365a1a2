/*
 * Bundles a label, a value already formatted as text, and an icon; visible only within this file.
 */
package com.bravano.app.ui

import androidx.compose.ui.graphics.vector.ImageVector

private data class AdminKpi(val label: String, val value: String, val icon: ImageVector)
