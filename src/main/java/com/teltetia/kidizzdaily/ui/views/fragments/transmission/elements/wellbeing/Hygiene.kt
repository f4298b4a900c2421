/*
 * Builds the Compose form for a hygiene entry in a daily transmission: a stool switch with a grid
 * of stool kinds, a urine switch, a free-text comment and a shared footer. When an existing
 * transmission is passed in, each piece of form state is seeded from it; otherwise defaults apply.
 * All of these states are held in remember, so they are seeded only on first composition. The
 * footer's lambda reads them when it runs and hands them to DailyViewModel.addDaily. The private
 * Faeces.draw extension renders the content of one stool tile.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Faeces
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.utils.ItemTypeUtil
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.header
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import androidx.compose.material.ModalBottomSheetState
import com.teltetia.kidizzdaily.ui.theme.LightGray
import com.teltetia.kidizzdaily.ui.theme.TeltetiaGreen

/**
 * Renders the hygiene form for the children in selectedChildsIds, in create mode when
 * editableTransmission is null and in edit mode otherwise. State created here is keyed to nothing,
 * so a later change to editableTransmission does not reseed the switches, the stool code or the
 * comment.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HygieneTransmission(
    currentItem: MutableState<Item>, currentUser: UserSession, viewModel: DailyViewModel,
    sharedViewModel: MainSharedViewModel,

    selectedChildsIds: List<Int>,
    bottomState: ModalBottomSheetState,
    editableTransmission: MutableState<DailyLogJsonbItem>? = null
) {

    // An edited entry keeps its stored date; a new one starts at the current time. The pattern
    // expects a four-digit year, milliseconds and an ISO offset such as Z or +01:00.
    // SimpleDateFormat.parse throws ParseException on text that does not match.
    val date: Date =
        if (editableTransmission?.value?.transmission?.date != null)
            SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                Locale.getDefault()
            ).parse(editableTransmission.value.transmission.date)
        else Date()
    val selectedDate = remember {
        mutableStateOf(date)
    }
    val coroutineScope = rememberCoroutineScope()
    // Visibility to parents defaults to true for new entries and for stored entries whose flag is
    // null. The state goes to Footer and is read again when saving.
    val showToParents =
        remember { mutableStateOf<Boolean>(editableTransmission?.value?.transmission?.showToParents ?: true) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The display name is built only when the current daily has a child, and is null
        // otherwise. The child is read from the view model on every recomposition rather than
        // remembered.
        val fullName =
            if (viewModel.currentDaily.value.child != null)
                "${viewModel.currentDaily.value.child!!.firstname} ${viewModel.currentDaily.value.child!!.lastname}"
            else null
        // selectedDate is passed as state, not as a value, so the date later sent to addDaily is
        // whatever this state holds when the save lambda runs.
        header(
            currentItem,
            selectedDate,
            false,
            sharedViewModel,
            fullName,
            editableTransmission
        )


        // A new entry starts with urines on. An edited entry is on only when its stored flag is
        // exactly true, so a null flag shows as off.
        val urines = remember { mutableStateOf(if (editableTransmission != null) editableTransmission?.value?.transmission?.urines == true else true) }
        // In create mode the safe call yields null, and null != 0 is true, so the switch starts
        // on. In edit mode it starts off only when the stored stool code is 0, and a null code
        // also starts it on.
        val selles = remember {
            mutableStateOf(
                editableTransmission?.value?.transmission?.faeces != 0
            )
        }
        // An edited entry keeps its stored code, even null, while a new one starts at Normal. A
        // null code with the switch on highlights no tile unless some Faeces value equals it.
        val faces =
            remember { mutableStateOf(if (editableTransmission != null) editableTransmission?.value?.transmission?.faeces else Faeces.Normal.value) }
        Surface(
            shape = RoundedCornerShape(10.dp),
            color = LightGray
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(dimensionResource(R.dimen._10))
            ) {
                Text(
                    stringResource(R.string.selles),
                    style = ThemeTextStyle.h2Light(),
                    color = Color.Black,
                    modifier = Modifier.padding(start = dimensionResource(R.dimen._10))
                )
                // Holds the switch, its yes/no label and, while the switch is on, the tile grid.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Turning the switch off resets the choice to Faeces.None.value, so a hidden
                    // grid never saves a stale type. Turning it back on does not restore the
                    // earlier choice: the value stays None until a tile is tapped.
                    Switch(
                        checked = selles.value,
                        onCheckedChange = {
                            selles.value = it
                            if(!selles.value)
                                faces.value = Faeces.None.value
                        },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = TeltetiaGreen,
                            checkedTrackColor = Color(0x3315D18D),
                            uncheckedThumbColor = Color(0xFFD11542),
                            uncheckedTrackColor = Color(0xFFF6D0D9)
                        )
                    )
                    Text(
                        stringResource(id = if (selles.value) R.string.oui else R.string.non),
                        style = ThemeTextStyle.h2(),
                        color = Color.Black,
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen._10),
                            end = dimensionResource(R.dimen._10)
                        )
                    )
                    // The weighted spacer pushes the grid away from the label within the row.
                    Spacer(modifier = Modifier.weight(0.3f))
                    if (selles.value) {
                        // Adaptive cells fit as many columns as the width allows, each at least
                        // the _140 dimension wide, with each tile a fixed _120 high. One tile is
                        // made per Faeces constant in declaration order, None included. The grid
                        // leaves the composition whenever the switch is off.
                        LazyVerticalGrid(columns = GridCells.Adaptive(dimensionResource(R.dimen._140)),
                            content = {
                                itemsIndexed(Faeces.values()) { index, _ ->
                                    Surface(
                                        elevation = 4.dp,
                                        shape = RoundedCornerShape(dimensionResource(R.dimen._5)),
                                        color = Color.White,
                                        modifier = Modifier
                                            .height(dimensionResource(R.dimen._120))
                                            .fillMaxWidth()
                                            .padding(dimensionResource(R.dimen._10))
                                            .clickable {
                                                // The stored faeces code is the tile's own
                                                // Faeces value.
                                                faces.value = Faeces.values()[index].value
                                            }
                                    ) {
                                        // A tile is highlighted when the stored code equals its
                                        // value, which matches the code written on tap.
                                        Faeces.values()[index].draw(
                                            faces.value == Faeces.values()[index].value,
                                            currentItem.value
                                        )

                                    }
                                }
                            })

                    }

                }

            }
        }

        // The urine flag is independent of the stool section; nothing else changes when it is
        // toggled.
        Text(
            stringResource(R.string.daily_urines),
            style = ThemeTextStyle.h2Light(),
            color = Color.Black,
            modifier = Modifier.padding(start = dimensionResource(R.dimen._20))

        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(start = dimensionResource(R.dimen._10))
        ) {
            // Toggling only flips urines; its current value is read by the save lambda.
            Switch(
                checked = urines.value,
                onCheckedChange = {
                    urines.value = it
                },
                colors = SwitchDefaults.colors(
                    checkedThumbColor = TeltetiaGreen,
                    checkedTrackColor = Color(0x3315D18D),
                    uncheckedThumbColor = Color(0xFFD11542),
                    uncheckedTrackColor = Color(0xFFF6D0D9)
                )
            )

            Text(
                stringResource(id = if (urines.value) R.string.oui else R.string.non),
                style = ThemeTextStyle.h2(),
                color = Color.Black,
                modifier = Modifier.padding(start = dimensionResource(R.dimen._10))
            )
        }
        // Together with the next spacer, this leaves twice the _20 gap between the urine row and
        // the comment field.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._20)))

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._20)))


        // The comment starts empty for new entries and for stored entries with a null comment.
        val comment =
            remember {
                mutableStateOf(
                    editableTransmission?.value?.transmission?.comment ?: ""
                )
            }
        // The field receives the MutableState itself, not its value, and the save lambda reads
        // comment.value.
        Fields.InputField(comment)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._20)))
        // Footer gets the save action as its first argument, along with the edited entry, the
        // show-to-parents state and both view models.
        Footer(
            {
                // Each value is read from its state when the lambda runs, not when it was built.
                // faces is sent even with the stool switch off, in which case it holds None's
                // code. dailyLogJsonbItem is null for a new entry.
                viewModel.addDaily(
                    selectedDate.value,
                    selectedChildsIds,
                    currentItem.value.type, currentUser.dateSelected,
                    comment.value,
                    showToParents.value,
                    urines.value,
                    faces.value,
                    dailyLogJsonbItem = editableTransmission?.value
                )
            }, editableTransmission,
            showToParents,
            viewModel,
            sharedViewModel, currentItem = currentItem
        )
    }
}

/**
 * The tile content of one faeces kind: its label, on the item colour when selected.
 */
@Composable
private fun Faeces.draw(selected: Boolean, item: Item) {
    // The when has no else branch, so a new Faeces constant must be given a label here before this
    // compiles.
    val label = when (this) {
        Faeces.None -> R.string.none
        Faeces.Normal -> R.string.daily_faeces_Normal
        Faeces.Tough -> R.string.daily_faeces_Tough
        Faeces.Soft -> R.string.daily_faeces_Soft
        Faeces.Liquid -> R.string.daily_faeces_Liquid
    }
    // The box fills the whole tile. When the tile is selected, the box takes the colour that
    // ItemTypeUtil derives from the current item's type; otherwise it stays white like the
    // surrounding surface.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (selected) ItemTypeUtil.getColorNoAlphaFromType(item.type.value) else Color.White),
        contentAlignment = Alignment.Center
    ) {
        // White text in the heavier button style stands out on the coloured background of a
        // selected tile. Unselected tiles use black text in the light style.
        Text(
            text = stringResource(label),
            color = if (selected) Color.White else Color.Black,
            style = if (selected) ThemeTextStyle.button() else ThemeTextStyle.buttonLight()
        )
    }
}
