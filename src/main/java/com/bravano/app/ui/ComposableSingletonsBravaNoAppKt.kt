/*
 * Holds the fixed UI fragments of the BravaNo screens as composable lambdas stored once in a
 * singleton object, so callers pass the same instance as a content slot instead of building a new
 * lambda each time. Each lambda's receiver type matches the scope its container hands down:
 * LazyItemScope for list items, RowScope for button-style labels, BoxScope, FlowRowScope for
 * wrapped card groups, or none for plain icon and text slots. Some fragments nest others by
 * passing them as a content argument: notificationButton wraps notificationIcon, the two KPI rows
 * wrap their card groups, and guideCard wraps guideCardContent. All text is fixed French copy, all
 * figures are literals, and no state is read or written.
 */
package com.bravano.app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bravano.app.R

object ComposableSingletonsBravaNoAppKt {
  /**
   * The logo is scaled with ContentScale.Fit inside a 96 dp square, so its aspect ratio is kept
   * and it is never cropped. The 12 dp spacer separates it from the title, and the tagline uses
   * onSurfaceVariant so it reads as secondary text.
   */
  internal val chooserHeader: @Composable LazyItemScope.() -> Unit = {
    Image(painterResource(R.drawable.logo_bravano),
        contentDescription = "Logo BravaNo", modifier = Modifier
        .size(96.dp), contentScale = ContentScale.Fit)
    Spacer(modifier = Modifier.height(12.dp))
    Text("BravaNo", style = MaterialTheme.typography.displaySmall)
    Text("Chaque enfant, un parcours unique, un avenir illimité", color =
        MaterialTheme.colorScheme.onSurfaceVariant, style =
        MaterialTheme.typography.bodyLarge)
  }

  internal val chooserTitle: @Composable LazyItemScope.() -> Unit = {
    Text("Choisir l’interface", style = MaterialTheme.typography.headlineMedium)
  }

  /**
   * The content description is what accessibility services announce, since this icon has no
   * visible label.
   */
  internal val menuIcon: @Composable () -> Unit = { Icon(Icons.Default.Menu, contentDescription = "Menu") }

  /**
   * Shows a literal count of 3 and reads no real notification number, so a changing count needs a
   * different slot.
   */
  internal val notificationBadge: @Composable RowScope.() -> Unit = {Text("3") }

  internal val notificationIcon: @Composable () -> Unit = {
      Icon(Icons.Default.Notifications, contentDescription = "Notifications")  }

  /**
   * Reuses notificationIcon as the IconButton content rather than declaring its own icon, so both
   * stay in step.
   */
  internal val notificationButton: @Composable BoxScope.() -> Unit = { IconButton(onClick = {},
      content = notificationIcon) }

  /**
   * The icon's description is null because the text beside it already names the action. The 8 dp
   * spacer keeps the icon and text from touching.
   */
  internal val changeInterfaceLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.ArrowBack, contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    Text("Changer d’interface")
  }

  internal val securityTitle: @Composable RowScope.() -> Unit = {Text("Sécurité") }

  /**
   * The Box centres the 20 dp icon within whatever size the slot gives it.
   */
  internal val checkIcon: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
      Icon(Icons.Default.CheckCircle, contentDescription = null, modifier =
          Modifier.size(20.dp))
    }
  }

  internal val seeAllLabel: @Composable RowScope.() -> Unit = {Text("Voir tout") }

  internal val childGreeting: @Composable LazyItemScope.() -> Unit = {
    Text("Bonjour Lucas !", style = MaterialTheme.typography.headlineLarge)
    Text("Une nouvelle étape t’attend aujourd’hui.", color =
        MaterialTheme.colorScheme.onSurfaceVariant)
  }

  /**
   * Same icon, spacer and text pattern as changeInterfaceLabel, with a play icon.
   */
  internal val continueLabel: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.PlayArrow, contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    Text("Continuer")
  }

  /**
   * Each call passes the label, the displayed value and the icon to KpiCard in that order. Values
   * are preformatted strings, e.g. "68 %" already carries its unit.
   */
  internal val childKpiCards: @Composable FlowRowScope.() -> Unit = {
    KpiCard("Progression", "68 %", Icons.Default.TrendingUp)
    KpiCard("Véhicule", "Rollers", Icons.Default.Star)
    KpiCard("Mots du jour", "10", Icons.Default.Book)
    KpiCard("Hors ligne", "Prêt", Icons.Default.CloudOff)
  }

  /**
   * FlowRow places the four cards left to right and starts a new line when the next card no longer
   * fits. It keeps 10 dp between cards on both axes.
   */
  internal val childKpiRow: @Composable LazyItemScope.() -> Unit = { FlowRow(horizontalArrangement =
      Arrangement.spacedBy(10.dp),
          verticalArrangement = Arrangement.spacedBy(10.dp), content = childKpiCards) }

  /**
   * The Row fills the card width with 18 dp of inner padding. The icon and the text column are
   * centred vertically and 14 dp apart, and the icon takes the theme's tertiary colour.
   */
  internal val guideCardContent: @Composable ColumnScope.() -> Unit = { Row(modifier = Modifier
      .fillMaxWidth().padding(18.dp), verticalAlignment =
      Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(14.dp)) {
    Icon(Icons.Default.Info, contentDescription = null, tint =
        MaterialTheme.colorScheme.tertiary)
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment =
        Alignment.Start) { Text("Ton guide BravaNo", style =
        MaterialTheme.typography.titleMedium)
      Text("Une difficulté n’est pas un échec : nous allons la reprendre autrement.")
    } } }

  /**
   * Card hands its content a ColumnScope, which is why guideCardContent is typed with that
   * receiver rather than LazyItemScope.
   */
  internal val guideCard: @Composable LazyItemScope.() -> Unit = {
      Card(content = guideCardContent) }

  /**
   * Three cards instead of the child view's four, with the same argument order. Decimal commas are
   * part of the literal strings.
   */
  internal val adminKpiCards: @Composable FlowRowScope.() -> Unit = {
    KpiCard("Synchronisations", "98,7 %", Icons.Default.Sync)
    KpiCard("Alertes ouvertes", "4", Icons.Default.Notifications)
    KpiCard("Disponibilité", "99,9 %", Icons.Default.Verified)
  }

  /**
   * Same layout as childKpiRow, so both card groups wrap and space alike.
   */
  internal val adminKpiRow: @Composable LazyItemScope.() ->
      Unit = { FlowRow(horizontalArrangement = Arrangement.spacedBy(10.dp),
          verticalArrangement = Arrangement.spacedBy(10.dp), content = adminKpiCards) }

  /**
   * Text only, with no leading icon, unlike changeInterfaceLabel and continueLabel.
   */
  internal val closeLabel: @Composable RowScope.() -> Unit = {   Text("Fermer") }

  /**
   * Takes no receiver, so it fits any plain composable slot. The message is one fixed string.
   */
  internal val noticeText: @Composable () -> Unit = {Text("L’interface est câblée. L’exécution réelle doit passer par l’API BravaNo, avec autorisation serveur et journalisation selon le cahier des charges.") }
}
