/*
 * Builds the morning check-in card in Jetpack Compose from a DailyInOut: MorningWordHeaderItem
 * draws nothing unless the check-in carries a morning word set, and otherwise shows a clock icon,
 * a title, a row of status chips and an optional note. Each chip comes from MorningWordItem, which
 * gets a label already resolved by the caller plus the raw 0/1/2 value. That value picks the chip
 * color, so the label and the color both follow the same scale. The medication chip is always
 * drawn with value 2.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.detailitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

@Composable
fun MorningWordHeaderItem(currentCheckIn: DailyInOut?) {
    // Safe calls make a null DailyInOut and a null checkIn both end with morningWord null, so
    // either case hides the whole card.
    val checkIn = currentCheckIn?.checkIn
    val morningWord = checkIn?.morningWordSet
    // morningWord is read only for this check; none of its contents are displayed.
    if (currentCheckIn != null && morningWord != null) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            elevation = 3.dp
        ) {
            Column(
                modifier = Modifier.padding(dimensionResource(R.dimen._20)),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The icon sits on the left, and the column to its right holds the title, the chip
                // row and the note.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.clock),
                        contentDescription = "morning_word",
                        modifier = Modifier.size(dimensionResource(id = R.dimen._avatarItem))
                    )
                    Column(
                        modifier = Modifier.padding(start = dimensionResource(R.dimen._10), end = dimensionResource(R.dimen._10)),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(
                            modifier = Modifier.padding(start = dimensionResource(R.dimen._10)),
                            text = stringResource(id = R.string.morning_word),
                            color = Color.Black,
                            style = ThemeTextStyle.h2()
                        )
                        // The check above means checkIn is non-null here, and apply lets
                        // hasMedical, mood, food and sleep be read as its members.
                        checkIn?.apply {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // When hasMedical is true, the medication chip is passed value 2,
                                // so MorningWordItem draws it red.
                                if (hasMedical!!) MorningWordItem(stringResource(id = R.string.daily_morningWord_drugLabel), 2)
                                // A null mood adds no chip. The values 0, 1 and 2 each pick a
                                // label, and any other value falls back to the label for 0. The
                                // raw value still goes to MorningWordItem, so mood 5 shows the 0
                                // label and, through that method's else branch, is also drawn
                                // green.
                                mood?.let {
                                    MorningWordItem(
                                        stringResource(
                                            when (it) {
                                                0 -> R.string.joyfull
                                                1 -> R.string.tired
                                                2 -> R.string.sick
                                                else -> R.string.joyfull
                                            }
                                        ), it)
                                }
                                // Food follows the same pattern as mood: it is skipped when null,
                                // and any value outside 0 to 2 gets the label for 0.
                                food?.let {
                                    MorningWordItem(
                                        stringResource(
                                            when (it) {
                                                0 -> R.string.bon_apetit
                                                1 -> R.string.alf
                                                2 -> R.string.peu_apetit
                                                else -> R.string.bon_apetit
                                            }
                                        ), it
                                    )
                                }
                                // Sleep follows the same rule for its three labels, with the chip
                                // color still taken from the raw value.
                                sleep?.let {
                                    MorningWordItem(
                                        stringResource(
                                            when (it) {
                                                0 -> R.string.daily_morningWord_sleepStatus_good
                                                1 -> R.string.daily_morningWord_sleepStatus_medium
                                                2 -> R.string.daily_morningWord_sleepStatus_bad
                                                else -> R.string.daily_morningWord_sleepStatus_good
                                            }
                                        ), it
                                    )
                                }
                            }
                        }
                        // The note is only shown when the comment is present and non-empty, so a
                        // blank comment adds no empty text line under the chips.
                        checkIn?.comment?.let { note ->
                            if (note.isNotEmpty())
                                Text(
                                    modifier = Modifier.padding(start = dimensionResource(R.dimen._10)),
                                    text = note.toString(),
                                    color = Color.Black,
                                    style = ThemeTextStyle.h3()
                                )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one rounded status chip with white one-line text, colored on a scale where 0 is green, 1
 * orange and 2 red. Any other value, such as -1 or 3, is drawn green, matching the label fallback
 * in MorningWordHeaderItem.
 */
@Composable
fun MorningWordItem(title: String, value: Int) {
    val color = when (value) {
        0 -> colorResource(id = R.color.green)
        1 -> colorResource(id = R.color.orange)
        2 -> colorResource(id = R.color.red)
        else -> colorResource(id = R.color.green)
    }
    // Padding comes before clip in the chain, so it works as an outer margin between chips, and
    // the 15dp rounding cuts the colored background inside that margin.
    Surface(
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen._10))
            .clip(shape = RoundedCornerShape(15.dp)),
        color = color
    ) {
        // maxLines = 1 keeps each chip a single line high, so the chips in the row line up even
        // when a label is long.
        Text(
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen._15_5),
                top = dimensionResource(R.dimen._2_0),
                end = dimensionResource(R.dimen._15_5),
                bottom = dimensionResource(R.dimen._2_0)
            ),
            text = title,
            color = Color.White,
            maxLines = 1,
            style = ThemeTextStyle.h4()
        )
    }
}
