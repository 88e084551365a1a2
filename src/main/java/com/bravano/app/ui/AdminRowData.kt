/*
 * Groups a title, subtitle, status text and icon for one row; private to this file.
 */
package com.bravano.app.ui

import androidx.compose.ui.graphics.vector.ImageVector

private data class AdminRowData(val title: String, val subtitle: String, val status: String, val icon: ImageVector)
