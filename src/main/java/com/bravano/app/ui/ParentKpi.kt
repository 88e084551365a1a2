/*
 * File-private holder pairing a label and display value with an icon.
 */
package com.bravano.app.ui

import androidx.compose.ui.graphics.vector.ImageVector

private data class ParentKpi(
    val label: String,
    val value: String,
    val icon: ImageVector
)
