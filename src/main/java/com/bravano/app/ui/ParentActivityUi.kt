/*
 * Holds the child, title, detail and time strings for one activity entry; private to this file.
 */
package com.bravano.app.ui

private data class ParentActivityUi(val child: String, val title: String, val detail: String, val time: String)
