package com.bravano.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Held as a top-level value so a single lambda instance is shared by every button that uses this
 * label.
 */
private val repeatButtonLabel: @Composable RowScope.() -> Unit = { Text("Répéter une phrase") }

/**
 * Both buttons take weight 1f, so they split the row width evenly after the 8.dp gap. This only
 * compiles inside a LazyItemScope, meaning it runs as lazy list item content.
 */
private val speakRowItem: @Composable LazyItemScope.() -> Unit = { Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) { OutlinedButton(onClick = {}, Modifier.weight(1f), content = outlinedButtonLabel); Button(onClick = {}, Modifier.weight(1f), content = repeatButtonLabel) } }

/**
 * The null description leaves the icon unlabelled, so the adjacent text names the action.
 */
private val listenButtonLabel: @Composable RowScope.() -> Unit = { Icon(Icons.Default.VolumeUp, null); Spacer(Modifier.width(6.dp)); Text("Écouter") }

private val nextSegmentLabel: @Composable RowScope.() -> Unit = { Text("Segment suivant") }

/**
 * No RowScope receiver, so this fits slots that take a plain composable.
 */
private val writePrompt: @Composable () -> Unit = { Text("Écris ce que tu entends") }

private val submitLabel: @Composable RowScope.() -> Unit = { Text("Relire et soumettre") }

private val correctionCard: @Composable LazyItemScope.() -> Unit = { ChildInfoCard("Correction expliquée", "Relis les accords soulignés. L’objectif est de comprendre la règle avant de recommencer.", Icons.Default.Edit, ChildSoftGold) }

private val clearLabel: @Composable RowScope.() -> Unit = { Text("Effacer") }

private val restartLabel: @Composable RowScope.() -> Unit = { Text("Recommencer") }

private val sendLabel: @Composable RowScope.() -> Unit = { Text("Envoyer") }
