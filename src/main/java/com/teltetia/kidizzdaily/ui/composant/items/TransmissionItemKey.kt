/*
 * Turns a lazy-list index into the key of the child at that index.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child

internal class TransmissionItemKey(
    private val key: (Child) -> Any,
    private val items: List<Child>
) :(Int) -> Any{
    override fun invoke(index: Int): Any = key(items[index])

}
