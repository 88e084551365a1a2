/*
 * Returns null for every item, so all items share one content type.
 */
package com.bravano.app.ui

object ParentProductionsNoContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
