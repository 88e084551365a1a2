/*
 * Turns a per-item key function into a lookup by list index, returning non-null keys.
 */
package com.bravano.app.ui

class ChildLibraryItemKey(
    private val key: (Any) -> Any,
    private val list: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(list[index])
}
