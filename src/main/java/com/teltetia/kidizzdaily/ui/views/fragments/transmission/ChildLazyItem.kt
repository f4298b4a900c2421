/*
 * Draws one selected child as a rounded chip in a lazy row or column, showing the full name and a
 * cancel icon, and moves the chip with an animation when items shift. Tapping the chip copies the
 * fragment's shared id set and Child set, drops this child from each copy and assigns the copies
 * back. Between those two assignments it empties the view model's multi-child transmission items.
 * New sets are built and assigned rather than editing the sets the fragment currently holds.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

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

class ChildLazyItem(
    private val items: List<Child>,
    private val fragment: DailyFragment,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // index must be valid for items, or this throws.
        val child = items[index]
        // Compose's animateItemPlacement only animates moves when the lazy list gives its items
        // keys.
        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(15.dp))
                .animateItemPlacement(),
            color = background
        ) {
            Row(
                // Tapping a selected child removes it from the selection
                modifier = Modifier.clickable {
                    // The id set and the Child set are updated separately and have to stay in step
                    // with each other.
                    val selectedChildsIds = mutableSetOf<Int>()
                    val selectedChilds = mutableSetOf<Child>()
                    // Removing an id that is not in the set does nothing, so a repeated tap leaves
                    // the selection unchanged.
                    selectedChildsIds.addAll(DailyFragment.selectedChildsIds.value.toList())
                    selectedChildsIds.remove(child.id)
                    DailyFragment.selectedChildsIds.value = selectedChildsIds
                    // Every change to the selection throws away any multi-child items that were
                    // already built.
                    fragment.viewModel.mutlipleChildTransmissionItems.value = arrayListOf()
                    selectedChilds.addAll(DailyFragment.selectedChilds.value.toList())
                    // This removal matches by Child equality, while the one above matches by id.
                    selectedChilds.remove(child)
                    DailyFragment.selectedChilds.value = selectedChilds
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Text(
                    text = "${child.firstname} ${child.lastname}",
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen._15),
                        top = 2.dp,
                        end = dimensionResource(R.dimen._10),
                        bottom = 2.dp
                    ),
                    color = Color.White,
                    maxLines = 1,
                    style = ThemeTextStyle.h4()
                )
                Icon(
                    Icons.Filled.Cancel,
                    "",
                    modifier = Modifier.padding(end = 0.dp),
                    tint = Color.White
                )
            }
        }
        // The spacer sits outside the Surface, so each chip is followed by a 5 dp gap that is not
        // clickable.
        Spacer(Modifier.width(5.dp))
    }
}
