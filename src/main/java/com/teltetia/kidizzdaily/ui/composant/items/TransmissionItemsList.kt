/*
 * Draws one daily record's transmission entries as a horizontally scrolling row of action tiles,
 * or seven placeholder tiles when it has none. Each entry's type picks its colour and icon. The
 * view model turns the entry's date into an hour-and-minute label, and these go to ItemAction with
 * the callbacks and view models passed in. Entries hidden from parents get an InvisibleItem
 * overlay. Short rows are padded with placeholders to seven slots, and two gradient strips fade
 * the row's edges into a background chosen by the selected flag.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.DailyModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.detailitem.InvisibleItem
import com.teltetia.kidizzdaily.utils.ItemTypeUtil

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TransmissionItemsList(
    viewModel: DailyViewModel,
    transmission: DailyModel,
    removable: Boolean = false,
    showTransmissionSelected: ((Int, String, Int) -> Unit)? = null,
    startDetail: (DailyModel) -> Unit,
    sharedViewModel: MainSharedViewModel,
    selected: Boolean = false
) {

    // A null transmission, a null list and an empty list all fall through to the placeholder
    // branch below.
    val items = transmission.transmission?.jsonb

    when {
        !items.isNullOrEmpty() -> {


            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {

                // Counts the entries composed by the lazy row so that composing the last one can
                // trigger padding; it is a plain local, so it restarts at zero whenever this
                // function recomposes.
                var count = 0

                // Takes 90% of the available width, with 5dp of padding before the first tile and
                // after the last.
                LazyRow(
                    modifier = Modifier.fillMaxWidth(0.9f),
                    contentPadding = PaddingValues(start = 5.dp, end = 5.dp),
                ) {
                    // Keys each tile by its uuid so placement animation can follow an entry when
                    // the list changes; the uuids must be unique, because duplicate keys make the
                    // lazy row fail.
                    items(
                        items.size,
                        key = { index -> items[index].uuid },
                    ) { i ->

                        ++count

                        val item = items[i]

                        val color = ItemTypeUtil.getColorFromType(item.type)
                        val hmTime = viewModel.getHourAndMinutesFromDate(item.transmission.date)
                        val icon = ItemTypeUtil.getDrawableFromType(item.type)

                        // animateItemPlacement animates a tile moving to a new position, which
                        // depends on the stable uuid keys above.
                        Box(
                            modifier = Modifier.animateItemPlacement()
                        ) {
                            Box(
                                contentAlignment = Alignment.TopEnd
                            ) {
                                // The top padding moves the tile down so that an overlay aligned
                                // to the outer box's top-end corner can sit above it.
                                Box(
                                    modifier = Modifier.padding(
                                        top = dimensionResource(id = R.dimen._10_5)
                                    )
                                ) {
                                    ItemAction(
                                        color = color,
                                        hmTime = hmTime,
                                        icon = icon,
                                        removable = removable,
                                        uuidPicture = item.uuid,
                                        showTransmissionSelected = showTransmissionSelected,
                                        startDetail = startDetail,
                                        transmission = transmission,
                                        sharedViewModel = sharedViewModel,
                                        viewModel = viewModel
                                    )
                                }

                                // Entries not shown to parents are still listed, but get a marker
                                // at the tile's top-end corner.
                                if (item.transmission.showToParents.not()) {
                                    InvisibleItem()
                                }
                            }

                        }

                        // Pad the row with empty slots up to seven once the last item is shown
                        if (count >= items.size) {
                            // For example, with three entries the third tile adds four
                            // placeholders, bringing the count to seven; with seven or more
                            // entries nothing is added.
                            while (count < 7) {
                                EmptyAction()
                                count++
                            }
                        }
                    }
                }

                // Fades the right edge from transparent to the background colour, which is white
                // normally and a tinted colour when selected, so tiles scrolling under the strip
                // blend out.
                Spacer(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .width(dimensionResource(id = R.dimen._15))
                        .height(dimensionResource(id = R.dimen._100))
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    if (selected) Color(0xFFE8F8FF) else Color.White
                                )
                            )
                        )
                )

                // Mirrors the right-hand fade on the left edge, going from the background colour
                // to transparent.
                Spacer(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .width(dimensionResource(id = R.dimen._15))
                        .height(dimensionResource(id = R.dimen._100))
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(if (selected) Color(0xFFE8F8FF) else Color.White, Color.Transparent)
                            )
                        )
                )
            }
        }
        else -> {
            // Shows a fixed row of seven placeholder slots, the same count the populated row is
            // padded up to.
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen._10),
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                EmptyAction()
                EmptyAction()
                EmptyAction()
                EmptyAction()
                EmptyAction()
                EmptyAction()
                EmptyAction()
            }
        }
    }

}
