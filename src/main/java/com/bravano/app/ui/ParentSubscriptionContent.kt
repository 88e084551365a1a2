/*
 * Compose UI for children's subscriptions and TETH payments. ParentSubscriptions gets a
 * ParentSubscriptionViewModel for the access token and passes its state and the view model to
 * Parts.subscriptionContent. PaymentContent draws one ParentSubscriptionUiState as a lazy list,
 * with callbacks for refresh, pay and close. The rows come in a fixed order: refresh button,
 * loading and error rows, the payment intent if one is set, one card per child, then the expiry
 * note. Amounts arrive in minor units and are shown as whole units through amount.
 */
package com.bravano.app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bravano.app.network.BravaNoApi
import java.util.Locale
import com.bravano.app.ui.ComposableSingletonsParentSubscriptionScreensKt as Parts

/**
 * P-08 and P-09: the signed-in parent's children with their subscriptions, and the TETH payment.
 */
@Composable
internal fun ParentSubscriptions(api: BravaNoApi, accessToken: String) {
    // Keying on accessToken gives a new view model, with fresh state, whenever the token changes.
    // Without the key, the same owner would return the instance built for the earlier token.
    val vm: ParentSubscriptionViewModel =
        viewModel(key = accessToken, factory = ParentSubscriptionViewModel.Factory(api, accessToken))
    val state by vm.state.collectAsState()
    Parts.subscriptionContent(state, vm)
}

@Composable
internal fun PaymentContent(
    state: ParentSubscriptionUiState,
    onRefresh: () -> Unit,
    onPay: (String) -> Unit,
    onClose: () -> Unit,
) {
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            Row(Modifier.fillMaxWidth(), Arrangement.End) {
                IconButton(onClick = onRefresh, content = Parts.refreshIcon)
            }
        }
        // Loading, error and payment-in-progress are separate items, so any combination of them
        // can show at once.
        if (state.loading) item(content = Parts.loadingItem)
        state.error?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
        if (state.paymentInProgressChildId != null) item(content = Parts.paymentLoadingItem)
        // The intent card and the confirmation note after it are shown only while
        // state.paymentIntent is non-null.
        state.paymentIntent?.let { intent ->
            item {
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                        Text("Paiement TETH", style = MaterialTheme.typography.titleMedium)
                        Text("Commande : ${intent.orderId}")
                        Text("Montant : ${amount(intent.amountMinor, intent.currency)}")
                        Text("État : ${intent.status}")
                        Text("Étape suivante : ${intent.nextAction}")
                        TextButton(onClick = onClose, content = Parts.closeLabel)
                    }
                }
            }
            item(content = Parts.confirmationNote)
        }
        items(state.items) { item ->
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // displayName is used when set; otherwise the child's firstName is shown.
                    Text(item.child.displayName ?: item.child.firstName, fontWeight = FontWeight.Bold)
                    val subscription = item.subscription
                    // A child with no subscription gets the item's error text, or an empty line if
                    // there is none, and no pay button.
                    if (subscription == null) {
                        Text(item.error.orEmpty(), color = MaterialTheme.colorScheme.error)
                    } else {
                        Text("${subscription.plan.name} · ${amount(subscription.plan.amountMinor, subscription.plan.currency)}/mois")
                        Text("Statut : ${subscription.status}")
                        // The whole state holds a single paymentInProgressChildId. While any
                        // child's payment is running, every pay button in the list is disabled, so
                        // this screen starts only one intent at a time.
                        Button(
                            onClick = { onPay(item.child.id) },
                            enabled = state.paymentInProgressChildId == null,
                        ) { Text("Payer avec TETH") }
                    }
                }
            }
        }
        item(content = Parts.expiryNote)
    }
}

@Composable
internal fun LoadingCard() {
    Card(Modifier.fillMaxWidth(), content = Parts.loadingCardContent)
}

/**
 * Integer division drops the minor units. For example, 500_000 becomes 5 000 with French digit
 * grouping, and 12_345 becomes 123 rather than 123,45.
 */
private fun amount(amountMinor: Long, currency: String) =
    String.format(Locale.FRANCE, "%,d %s", amountMinor / 100, currency)
