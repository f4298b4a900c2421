/*
 * Draws a tappable chip for one selected child, with the full name on one line beside a white
 * cancel icon. A tap removes that child from both the id set and the child set, which are shared
 * state. This class keeps the two sets in step by updating each one separately and replacing its
 * value.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.theme.background

internal class TransmissionChildItem(
    private val items: List<Child>,
    private val selectedChildsIds: MutableState<Set<Int>>,
    private val selectedChilds: MutableState<Set<Child>>
) {

    /**
     * animateItemPlacement is experimental in Compose foundation, hence the opt-in. It animates
     * only when the enclosing lazy list gives its items keys.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val child = items[index]
        //Selected childs
        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(15.dp))
                .animateItemPlacement(),
            color = background
        ) {
            Row(
                modifier = Modifier.clickable {
                    // Fresh copies are built instead of mutating the current sets, so assigning
                    // them changes the state's value and triggers recomposition. For example, ids
                    // {3, 7} with child 7 tapped becomes {3}.
                    val newSelectedChilds = mutableSetOf<Child>()
                    val newSelectedChildsIds = mutableSetOf<Int>()
                    newSelectedChildsIds.addAll(selectedChildsIds.value.toList())
                    newSelectedChildsIds.remove(child.id)
                    selectedChildsIds.value = newSelectedChildsIds

                    newSelectedChilds.addAll(selectedChilds.value.toList())
                    // Removal relies on Child equality. If a child is missing from either set,
                    // that copy stays unchanged but is still assigned.
                    newSelectedChilds.remove(child)
                    selectedChilds.value = newSelectedChilds

                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "${child.firstname} ${child.lastname}",
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen._15),
                        top = 2.dp,
                        bottom = 2.dp,
                        end = dimensionResource(id = R.dimen._10)
                    ),
                    color = Color.White,
                    maxLines = 1,
                    style = ThemeTextStyle.h4()
                )
                Icon(
                    imageVector = Icons.Filled.Cancel,
                    contentDescription = "",
                    modifier = Modifier.padding(end = 0.dp),
                    tint = Color.White
                )

            }
        }
        // Leaves a 5dp gap after the chip.
        Spacer(modifier = Modifier.width(5.dp))
    }


}
