/*
 * Draws the daily detail screen inside a modal bottom sheet whose content and state come from the
 * fragment. The sheet holds DetailEditSheetContent, while the body shows a header, the
 * morning-word check-in and then the transmission's entries. The body reads
 * fragment.currentDailyModel during composition, so changing that state recomposes the list. Each
 * entry becomes a DetailItem row with a divider, keyed through DailyLogItemKeyLookup. A missing
 * transmission or an empty jsonb shows the no-activities empty view instead.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.composant.items.EmptyState
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.detailitem.DetailItem
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.detailitem.MorningWordHeaderItem
import com.teltetia.kidizzdaily.ui.theme.LightGray

/**
 * Being a composable function object, an instance can be invoked as composable content.
 * publishedSucced is only forwarded to the header, and composeView is only used for the context
 * that loads strings.
 */
class DailyDetailSheetLayout(
    private val fragment: DailyDetailFragment,
    private val publishedSucced: MutableState<Boolean>,
    private val composeView: ComposeView
) :
    @Composable
    () -> Unit {


    /**
     * The opt-ins cover ModalBottomSheetLayout and animateItemPlacement, which belong to
     * experimental APIs.
     */
    @OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
    @Composable
    override fun invoke() {
        // Open and closed state lives in fragment.bottomState, so the fragment decides when the
        // sheet shows. The transparent background and zero elevation leave the sheet content to
        // draw its own surface, while the scrim color dims the body behind it.
        ModalBottomSheetLayout(
            sheetContent = { DetailEditSheetContent(fragment)(this) },
            sheetState = fragment.bottomState,
            sheetElevation = 0.dp,
            sheetBackgroundColor = Color.Transparent,
            scrimColor = colorResource(
                id = R.color.scrimColor
            )
        ) {
            // The 50dp bottom padding reserves space below the whole column, including the list.
            Column(
                Modifier
                    .padding(0.dp, 0.dp, 0.dp, 50.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                fragment.HeaderCompose(publishedSucced = publishedSucced)
                MorningWordHeaderItem(fragment.currentCheckIn)
                Spacer(modifier = Modifier.height(3.dp))
                // Activity list of the daily, or an empty state when there is none
                fragment.currentDailyModel.value.transmission?.let { transmission ->
                    transmission.jsonb?.takeIf { it.isNotEmpty() } ?.let {  jsonb ->
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxHeight()
                                .background(
                                    LightGray
                                )
                        ) {
                            // The list content reads the current transmission again
                            fragment.currentDailyModel.value.transmission?.let { currentTransmission ->
                                val currentJsonb = currentTransmission.jsonb
                                // Keys are the entries' uuids, which must be unique: two entries
                                // with the same uuid make the LazyColumn fail. Stable keys also
                                // let animateItemPlacement follow rows that move.
                                items(currentJsonb.size, key = { index ->
                                    DailyLogItemKeyLookup(DailyLogItemKey, currentJsonb)(index)!!
                                }) {
                                    // it is the row index, so this picks the same entry that the
                                    // key lambda resolved for that index.
                                    val selectedJsonbPosition = currentJsonb[it]
                                    // Wrapping the item and its divider in one Column makes them
                                    // move together as a single animated row.
                                    Column(
                                        Modifier.animateItemPlacement(),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // child!! throws when the daily has no child, even if
                                        // entries exist; the row also receives both of the
                                        // fragment's view models.
                                        DetailItem(
                                            fragment.currentDailyModel.value.child!!.id,
                                            selectedJsonbPosition,
                                            fragment.viewModel, fragment.sharedViewModel
                                        )
                                        // Color(0x08000000) is black at a very low alpha, giving a
                                        // faint separator under each row.
                                        Divider(
                                            Modifier
                                                .height(2.dp)
                                                .fillMaxWidth(), Color(0x08000000)
                                        )
                                    }
                                }
                            }
                        }
                    } ?: EmptyState.EmptyView(composeView.context.getString(R.string.no_activities))
                }?: EmptyState.EmptyView(composeView.context.getString(R.string.no_activities))
            }
        }
    }

}
