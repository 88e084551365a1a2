/*
 * Holds composable lambdas as fields of one object, so the parent subscription screens reuse the
 * same instances. These cover lazy-list items for loading and explanatory notes, a row-scoped
 * close label, a refresh icon and the inner content of a loading card. Each value only renders and
 * holds no state. Callers must invoke each lambda in the scope its receiver type names.
 */
package com.bravano.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Composable lambdas shared by the parent subscription screens.
internal object ComposableSingletonsParentSubscriptionScreensKt {

    /**
     * Passes the view model's refresh, createTethPaymentIntent and clearPaymentIntent as function references, so
     * PaymentContent receives callbacks rather than the view model itself.
     */
    internal val subscriptionContent: @Composable (ParentSubscriptionUiState, ParentSubscriptionViewModel) -> Unit =
        { state, vm ->
            PaymentContent(state, vm::refresh, vm::createTethPaymentIntent, vm::clearPaymentIntent)
        }

    /**
     * Same body as paymentLoadingItem; the two are kept as separate values.
     */
    internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingCard()
    }

    /**
     * Shown as a lazy-list item in the theme's onSurfaceVariant colour, so it reads as secondary
     * text; it says expiry locks the toolbox but keeps local results.
     */
    internal val expiryNote: @Composable LazyItemScope.() -> Unit = {
        Text(
            "L\u2019expiration verrouille la toolbox sans supprimer les r\u00e9sultats locaux.",
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    internal val paymentLoadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingCard()
    }

    /**
     * The RowScope receiver lets this fill a slot typed as row content, such as a button's label.
     */
    internal val closeLabel: @Composable RowScope.() -> Unit = {
        Text("Fermer")
    }

    /**
     * The text states that access waits for the provider's server confirmation, but this lambda
     * only displays it and checks nothing.
     */
    internal val confirmationNote: @Composable LazyItemScope.() -> Unit = {
        Text(
            "Aucun acc\u00e8s n\u2019est accord\u00e9 avant confirmation serveur du fournisseur.",
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    /**
     * Has no receiver, so it fits a plain composable slot; the content description gives screen
     * readers a label.
     */
    internal val refreshIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Refresh, contentDescription = "Actualiser")
    }

    /**
     * The spinner and label sit in one row, 12 dp apart and vertically centred, inside 18 dp of
     * padding.
     */
    internal val loadingCardContent: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(18.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No progress value is passed, so the spinner is indeterminate.
            CircularProgressIndicator()
            Text("Chargement\u2026")
        }
    }
}
