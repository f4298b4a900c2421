/*
 * Index-based key: applies the given key function to items[index], null included.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.detailitem

class HealsItemKey(private val key : (Any?) -> Any, private val items:List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
