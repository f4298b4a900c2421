/*
 * Maps a list index to the key that the supplied function gives for the Child at that index.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child

class ChildItemKey(
    private val key: (Child) -> Any,
    private val items: List<Child>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
