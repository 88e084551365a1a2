package com.bravano.app.ui

/**
 * Returns null for every item, so no item gets a key of its own.
 */
object ChildLibraryNoKey : (Any) -> Nothing? {
    override fun invoke(i: Any) = null
}
