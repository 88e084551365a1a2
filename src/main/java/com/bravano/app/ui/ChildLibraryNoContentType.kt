package com.bravano.app.ui

/**
 * Returns null for every item, so all items share one content type.
 */
object ChildLibraryNoContentType : (Any) -> Nothing? {
    override fun invoke(item: Any) = null
}
