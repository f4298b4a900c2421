/*
 * Draws one element of a things-to-bring list inside a lazy list item. The element at the given
 * index is converted to an integer code and compared against the ToBringElement values. The
 * matching branch calls ImageWithBorder with the fixed color, its own drawable and a label
 * resolved through stringResource for the current locale. The class keeps only the list and the
 * color it was built with, so the same instance can serve every index of that list.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.detailitem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.network.dto.dailytransmission.ToBringElement

/**
 * items must hold boxed numeric codes and be indexable by every index later passed to invoke;
 * color is passed unchanged into each branch.
 */
class BringItemContent(private val items: List<Any?>, private val color: Int,) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The !! throws on a null entry and the cast throws on anything that is not a Number;
        // toInt drops fractions, so 7.0 and 7.6 both become 7.
        val bring = (items[index]!! as Number).toInt()

        // Checks run in source order and stop at the first match; a code equal to none of the
        // thirteen ToBringElement values checked here renders nothing for this index.
        if (bring == ToBringElement.Diapers.value) {
            ImageWithBorder(
                color,
                R.drawable.couche,
                label = stringResource(R.string.daily_toBring_Diapers)
            )
        } else if (bring == ToBringElement.MaternalMilk.value) {
            ImageWithBorder(
                color,
                R.drawable.laitmater,
                label = stringResource(R.string.daily_toBring_MaternalMilk)
            )
        } else if (bring == ToBringElement.Body.value) {
            ImageWithBorder(
                color,
                R.drawable.body,
                label = stringResource(R.string.daily_toBring_Body)
            )
        } else if (bring == ToBringElement.SleepingBag.value) {
            ImageWithBorder(
                color,
                R.drawable.gigoteuse,
                label = stringResource(R.string.daily_toBring_SleepingBag)
            )
        } else if (bring == ToBringElement.Cream.value) {
            ImageWithBorder(
                color,
                R.drawable.cream2,
                label = stringResource(R.string.daily_toBring_Cream)
            )
        } else if (bring == ToBringElement.Slippers.value) {
            ImageWithBorder(
                color,
                R.drawable.sleepers,
                label = stringResource(R.string.daily_toBring_Slippers)
            )
        } else if (bring == ToBringElement.Nipple.value) {
            ImageWithBorder(
                color,
                R.drawable.tetine,
                label = stringResource(R.string.daily_toBring_Nipple)
            )
        } else if (bring == ToBringElement.Cup.value) {
            ImageWithBorder(
                color,
                R.drawable.gobelet,
                stringResource(R.string.daily_toBring_Cup)
            )
        } else if (bring == ToBringElement.Blankie.value) {
            ImageWithBorder(
                color,
                R.drawable.doudou,
                stringResource(R.string.daily_toBring_Blankie)
            )
        }else if (bring == ToBringElement.Wipes.value) {
            ImageWithBorder(
                color,
                R.drawable.lingette,
                stringResource(R.string.daily_toBring_Wipes)
            )
        }else if (bring == ToBringElement.Other.value) {
            ImageWithBorder(
                color,
                R.drawable.autre,
                stringResource(R.string.daily_to_bring_Other)
            )
        }else if (bring == ToBringElement.Cap.value) {
            ImageWithBorder(
                color,
                R.drawable.ic_cap,
                stringResource(R.string.daily_to_bring_Cap)
            )
        }else if (bring == ToBringElement.Sunglasses.value) {
            ImageWithBorder(
                color,
                R.drawable.ic_sun_glasses,
                stringResource(R.string.daily_to_bring_Sunglasses)
            )
        }


    }
}
