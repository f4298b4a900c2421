/*
 * Defines an optional reload hook whose default body does nothing, so implementers override it
 * only when needed.
 */
package com.teltetia.kidizzdaily.ui.views.fragments

interface Reloadable {
    fun reload() {}
}
