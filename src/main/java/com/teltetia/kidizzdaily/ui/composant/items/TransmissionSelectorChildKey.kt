/*
 * Keys a child by its id; it fits TransmissionItemKey's key parameter.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child

internal object TransmissionSelectorChildKey : Function1<Child,Any> {
    override fun invoke(it: Child): Any = it.id
}
