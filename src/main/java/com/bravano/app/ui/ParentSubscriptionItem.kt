/*
 * Pairs a child with its subscription, or with the error from looking it up.
 */
package com.bravano.app.ui

import com.bravano.app.network.ChildDto
import com.bravano.app.network.SubscriptionDto

internal data class ParentSubscriptionItem(
    val child: ChildDto,
    val subscription: SubscriptionDto?,
    val error: String? = null,
)
