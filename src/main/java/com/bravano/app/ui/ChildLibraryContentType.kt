/*
 * Turns a per-item content-type function into a lookup by list index.
 */
package com.bravano.app.ui

class ChildLibraryContentType(
    private val contentType: (Any) -> Any?,
    private val list: List<Any>,
) : (Int) -> Any? {
    /**
     * An index outside the list throws before contentType runs.
     */
    override fun invoke(index: Int) = contentType(list[index])
}
