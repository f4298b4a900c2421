/*
 * Turns the integer heal codes held in a list into bordered icons inside a lazy list, drawing one
 * entry per call to invoke.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.detailitem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.network.dto.dailytransmission.heal

// Item content of the heals list: draws the matching icon and label for each heal value.
internal class DetailItemHealsContent(
    private val items: List<Int>,
    private val color: Int
) {
    /**
     * Called once per lazy item with its position; index must lie within items, or the list lookup
     * throws.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A value that matches no heal constant falls through this when, which has no else branch,
        // so nothing is drawn for that item.
        when (items[index]) {
            // Every branch passes the same color, so only the drawable and the string resource
            // differ between heals.
            heal.Drp.value -> {
                ImageWithBorder(
                    color = color,
                    drawable = R.drawable.drp,
                    label = stringResource(R.string.daily_heals_Drp)
                )
            }
            heal.Eyes.value -> {
                ImageWithBorder(
                    color = color,
                    drawable = R.drawable.eyes,
                    label = stringResource(R.string.daily_heals_Eyes)
                )
            }
            heal.Ears.value -> {
                ImageWithBorder(
                    color = color,
                    drawable = R.drawable.ears,
                    label = stringResource(R.string.daily_heals_Ears)
                )
            }
            heal.Cream.value -> {
                ImageWithBorder(
                    color = color,
                    drawable = R.drawable.cream,
                    label = stringResource(R.string.daily_heals_Cream)
                )
            }
        }
    }
}
