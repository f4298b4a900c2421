/*
 * Function object that returns a Child's id, usable wherever a (Child) -> Int is expected.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child

object ChildIdSelector : (Child) -> Int {
    override fun invoke(child: Child): Int {
        return child.id
    }
}
