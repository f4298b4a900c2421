/*
 * Renders one entry of an activities list inside a lazy list item. The value at the given index is
 * read as an integer code and compared against the TransmissionActivity values. The matching
 * branch calls ImageWithBorder with the class's fixed color, its own drawable and a label resolved
 * through stringResource. The list and color are set at construction and nothing else is kept, so
 * one instance can serve every index of that list.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.detailitem

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.network.dto.dailytransmission.TransmissionActivity

/**
 * items must hold boxed numeric activity codes and accept every index later passed to invoke;
 * color goes unchanged into each ImageWithBorder call.
 */
class ActivitiesItemContent(private val items: List<Any?>, private val color: Int
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The !! throws on a null entry and the cast throws on anything that is not a Number;
        // toInt truncates, so 4.0 and 4.9 both become 4 before matching.
        val activitie = (items[index]!! as Number).toInt()

        // The ten branches are tested top to bottom and the first equal value wins; a code
        // matching none of them emits no composable, leaving this item empty.
        if (activitie == TransmissionActivity.History.value) {
            ImageWithBorder(
                color,
                R.drawable.histoires,
                stringResource(R.string.daily_activities_History)
            )
        } else if (activitie == TransmissionActivity.Music.value) {
            ImageWithBorder(
                color,
                R.drawable.music,
                stringResource(R.string.daily_activities_Music)
            )
        } else if (activitie == TransmissionActivity.Dance.value) {
            ImageWithBorder(
                color,
                R.drawable.dance,
                stringResource(R.string.daily_activities_Dance)
            )
        } else if (activitie == TransmissionActivity.Motricity.value) {
            ImageWithBorder(
                color,
                R.drawable.game,
                stringResource(R.string.daily_activities_Motricity)
            )
        } else if (activitie == TransmissionActivity.OutsideGames.value) {
            ImageWithBorder(
                color,
                R.drawable.outside,
                stringResource(R.string.daily_activities_OutsideGames)
            )
        } else if (activitie == TransmissionActivity.Transvasement.value) {
            ImageWithBorder(
                color,
                R.drawable.cences,
                stringResource(R.string.daily_activities_Transvasement)
            )
        } else if (activitie == TransmissionActivity.Other.value) {
            ImageWithBorder(
                color,
                R.drawable.autre,
                stringResource(R.string.daily_activities_Other)
            )
        } else if (activitie == TransmissionActivity.WaterGames.value) {
            ImageWithBorder(
                color,
                R.drawable.water,
                stringResource(R.string.daily_activities_WaterGames)
            )
        } else if (activitie == TransmissionActivity.Drawing.value) {
            ImageWithBorder(
                color,
                R.drawable.dessin,
                stringResource(R.string.daily_activities_Drawing)
            )
        } else if (activitie == TransmissionActivity.Building.value) {
            ImageWithBorder(
                color,
                R.drawable.building,
                stringResource(R.string.daily_activities_Building)
            )
        }
    }
}
