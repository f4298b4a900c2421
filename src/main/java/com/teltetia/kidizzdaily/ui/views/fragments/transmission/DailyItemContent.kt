/*
 * Draws one child's daily transmission entry as a list item with two rows and a thin separator.
 * The top row holds a selection checkbox, the avatar, the child's name and status badges worked
 * out from item.published and item.seen. The bottom row shows the entries list between an add icon
 * and a right arrow. Every tap handler calls a factory such as DailyItemOpenDetail or
 * DailyItemLaunchExpand with the fragment and item, then invokes the callback it returns at once.
 * Selection is read from DailyFragment.selectedChildsIds, which lives on the fragment class and is
 * not passed in.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.DailyModel
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.avatar.Avatars
import com.teltetia.kidizzdaily.ui.composant.items.TransmissionItemsList
import com.teltetia.kidizzdaily.ui.theme.teltetiaGreen
import kotlinx.coroutines.CoroutineScope

/**
 * The child parameter supplies the name and the checkbox lookup, while item supplies the avatar
 * id, badges and list content. Nothing here checks that child is the same as item.child.
 */
@Composable
internal fun DailyItemContent(
    child: Child,
    item: DailyModel,
    fragment: DailyFragment,
    scope: CoroutineScope
) {
        Column(modifier = Modifier) {
            Row(
                modifier = Modifier.padding(dimensionResource(id = R.dimen._10)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checked state is worked out again on each composition from the shared
                // selection set, not held locally. A toggle made through the ChildSelectionToggle
                // callback shows here only once that set contains or drops child.id.
                Checkbox(
                    checked = DailyFragment.selectedChildsIds.value.contains(child.id),
                    onCheckedChange = ChildSelectionToggle(fragment,item),
                    modifier = Modifier.size(dimensionResource(id = R.dimen._40))
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10)))
                // The avatar reads item.child!!.id, so item.child must be non-null when this item
                // is composed, or composition throws a NullPointerException.
                Avatars.ShowAvatar(
                    item.child!!.id,
                    MainSharedViewModel.avatarLoaded,
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10)))
                // The name and badges sit in their own clickable Row of avatar-item height.
                // Tapping anywhere on it opens the detail, while the checkbox and avatar stay
                // outside that tap area.
                Row(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen._avatarItem))
                        .clickable {
                            // DailyItemOpenDetail returns a callback and the trailing () runs it,
                            // so a new callback is built on every tap.
                            DailyItemOpenDetail(item,fragment)()
                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ){
                    Text(
                        text = child.firstname + " " + child.lastname,
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                        style = ThemeTextStyle.h3(),
                    )
                    // This weighted spacer takes the row's leftover width and pushes any badges
                    // away from the name.
                    Spacer(modifier = Modifier.weight(1f))
                    // The "== true" check treats a null published the same as false, so this badge
                    // shows only for an explicit true.
                    if(item.published == true){
                        Surface(
                            modifier = Modifier
                                .clip(shape = RoundedCornerShape(15.dp)),
                            color = teltetiaGreen
                        ) {
                            Text(
                                text = stringResource(R.string.published),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = ThemeTextStyle.caption(),
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(id = R.dimen._10),
                                        top = dimensionResource(id = R.dimen._5),
                                        end = dimensionResource(id = R.dimen._10),
                                        bottom = dimensionResource(id = R.dimen._5)
                                    )
                            )
                        }
                    }
                    // This gap is always added, even when no badge shows, so the row keeps the
                    // same trailing spacing in every case.
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._20)))
                    // The badge cases are as follows. Published true with seen true shows a green
                    // Published badge, then a green Seen badge. Published true with seen false
                    // shows Published only. Published false or null with seen true shows a gray
                    // Seen badge. Any other case shows no badge. This check and the next one
                    // exclude each other, so at most one Seen badge appears.
                    if(item.seen && item.published == true){
                        Surface(
                            modifier = Modifier
                                .clip(shape = RoundedCornerShape(15.dp)),
                            color = teltetiaGreen
                        ) {
                            Text(
                                text = stringResource(R.string.seen),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = ThemeTextStyle.caption(),
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(id = R.dimen._10),
                                        top = dimensionResource(id = R.dimen._5),
                                        end = dimensionResource(id = R.dimen._10),
                                        bottom = dimensionResource(id = R.dimen._5)
                                    )
                            )
                        }
                    }
                    if(item.seen && item.published != true){
                        // Gray marks an item that was seen while it was not published.
                        Surface(
                            modifier = Modifier
                                .clip(shape = RoundedCornerShape(15.dp)),
                            color = Color.Gray
                        ) {
                            Text(
                                text = stringResource(R.string.seen),
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                style = ThemeTextStyle.caption(),
                                modifier = Modifier
                                    .padding(
                                        start = dimensionResource(id = R.dimen._10),
                                        top = dimensionResource(id = R.dimen._5),
                                        end = dimensionResource(id = R.dimen._10),
                                        bottom = dimensionResource(id = R.dimen._5)
                                    )
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(5.dp))
            }
            // The start padding indents this row. fillMaxWidth gives the weighted spacer further
            // down a bounded width to stretch across.
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen._60),
                        end = dimensionResource(id = R.dimen._20),
                        bottom = dimensionResource(id = R.dimen._20)
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Tapping the add icon builds and runs the DailyItemLaunchExpand callback. This is
                // the only handler that receives the coroutine scope.
                Image(
                    painter = painterResource(R.drawable.add),
                    contentDescription = "add",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen._avatarItem))
                        .padding(top = 5.dp)
                        .clickable {
                            DailyItemLaunchExpand(
                                scope,
                                item,
                                fragment
                            )()
                        },
                )
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._5)))
                // The Box sends taps on the list area to DailyItemEntriesNavigate. The list also
                // gets fragment.navigateTodetailView as startDetail, so it has its own way to
                // reach the detail.
                Box(
                    modifier = Modifier.clickable {
                        DailyItemEntriesNavigate(fragment,item)()

                    },
                    contentAlignment = Alignment.TopStart,
                ){

                    // selected uses item.child?.id, while the checkbox uses child.id. When
                    // item.child is null the lookup uses -1, so the list shows as unselected
                    // unless -1 is in the shared set.
                    TransmissionItemsList(
                        fragment.viewModel,
                        item,
                        false,
                        null,
                        startDetail = fragment.navigateTodetailView,
                        sharedViewModel = fragment.sharedViewModel,
                        selected = DailyFragment.selectedChildsIds.value.contains(item.child?.id ?: -1)
                    )
                }

                // The weighted spacer fills the space between the list and the arrow and is
                // clickable itself, so tapping that empty space runs DailyItemSpacerNavigate.
                Spacer(modifier = Modifier
                    .weight(1f)
                    .clickable {
                        DailyItemSpacerNavigate(fragment,item)()

                    })
                // The arrow has its own factory, DailyItemArrowNavigate, separate from the
                // spacer's handler, even though the two sit side by side.
                Image(
                    painter = painterResource(R.drawable.right_arrow),
                    contentDescription = "rightArrow",
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen._20))
                        .clickable {
                            DailyItemArrowNavigate(fragment,item)()

                        },
                )


            }
            // Thin separator line below the item
            Surface(
                modifier = Modifier
                    .height(2.dp)
                    .fillMaxWidth(),
                color = Color(0x08000000))
            {

            }
        }
}
