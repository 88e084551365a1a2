package com.bravano.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Composable lambdas used by the child screens: the info card, the buttons and
// the pronunciation card.
internal object ComposableSingletonsChildScreensKt {
  /**
   * A LazyItemScope receiver means this card is meant to be emitted as an item of a lazy list.
   */
  @JvmField
  val lambda_1074315081: @Composable LazyItemScope.() -> Unit = {
    ChildInfoCard(
      "Leçon courte",
      "Pour comparer deux fractions de même dénominateur, compare leurs numérateurs.",
      Icons.Default.Calculate,
      ChildSoftBlue,
    )
  }

  @JvmField
  val lambda_2101743096: @Composable RowScope.() -> Unit = {
    Text(
      text = "Vérifier",
    )
  }

  @JvmField
  val lambda_1209113011: @Composable RowScope.() -> Unit = {
    Text(
      text = "Demander un indice",
    )
  }

  /**
   * Button content runs in RowScope, so the icon, a 6 dp gap and the label sit on one line.
   */
  @JvmField
  val lambda_159821445: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = Icons.Default.VolumeUp,
      contentDescription = null,
    )
    Spacer(modifier = Modifier.width(6.dp))
    Text(
      text = "Écouter",
    )
  }

  /**
   * The outer Column adds the 20 dp padding and the centring, which the Card's own content area
   * does not apply.
   */
  @JvmField
  val lambda_1591740715: @Composable ColumnScope.() -> Unit = {
    Column(
      modifier = Modifier.fillMaxWidth().padding(all = 20.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
      verticalArrangement = Arrangement.spacedBy(space = 12.dp),
    ) {
      // The description is null because the phrase below carries the meaning and the icon is
      // decorative.
      Icon(
        imageVector = Icons.Default.Translate,
        contentDescription = null,
        tint = ChildPurple,
        modifier = Modifier.size(48.dp),
      )
      Text(
        text = "Hello! My name is Lucas.",
        style = MaterialTheme.typography.headlineSmall,
        textAlign = TextAlign.Center,
      )
      // Reuses the shared label lambda, so this button shows the same speaker icon and "Écouter"
      // text as any other place that uses it.
      Button(onClick = {}, content = lambda_159821445)
    }
  }

  @JvmField
  val lambda_437250269: @Composable LazyItemScope.() -> Unit = {
    Card(
      colors = CardDefaults.cardColors(containerColor = ChildSoftPurple),
      content = lambda_1591740715,
    )
  }

  @JvmField
  val lambda_1484933057: @Composable RowScope.() -> Unit = {
    Text(
      text = "Explorer la simulation",
    )
  }
}
