/*
 * Renders the incident form of a daily transmission, either blank or pre-filled from an existing
 * log item passed in as state. The date, incident nature, actions taken, call-to-parents flag and
 * show-to-parents flag each live in remembered Compose state, seeded once from that item. The
 * header edits the date, and the preset chips and the first input field both write the same nature
 * value. The Footer's validate callback hands every value to viewModel.addDaily, and the Footer is
 * also told whether the nature is long enough.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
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
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.header
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.PreFilledItems

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.ObsoleteCoroutinesApi
import com.teltetia.kidizzdaily.ui.theme.LightGray
import com.teltetia.kidizzdaily.ui.theme.TeltetiaGreen

/**
 * A null state means a new incident. A non-null state means editing, and its transmission fields
 * seed every local value below.
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@ObsoleteCoroutinesApi
@kotlinx.serialization.InternalSerializationApi
@Composable
fun IncidentTransmission(currentItem: MutableState<Item>,
                         currentUser: UserSession,
                         viewModel: DailyViewModel,
                         sharedViewModel: MainSharedViewModel,
                         selectedChildsIds: List<Int>,
                         bottomState: ModalBottomSheetState,
                         state: MutableState<DailyLogJsonbItem>? = null) {

    // The pattern expects milliseconds and an ISO 8601 offset such as Z or +02:00. Text in another
    // shape makes parse throw ParseException, which is not caught here. Without a stored date, the
    // current time is used.
    val date = if (state != null && state.value.transmission.date != null) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).parse(
        state.value.transmission.date
    ) else Date()
    // remember keeps this first value across recompositions, so a later change to state does not
    // re-seed it. Only the header, through selectedDate, changes it afterwards.
    val selectedDate = remember { mutableStateOf(date) }
    val coroutineScope = rememberCoroutineScope()

    Column {
        // When the current daily has no child, the header receives a null name instead of a
        // first-and-last-name string.
        val child = viewModel.currentDaily.value.child
        header(
            currentItem = currentItem,
            selectedDate = selectedDate,
            chooseDate = true,
            sharedViewModel = sharedViewModel,
            childname = if (child != null) child.firstname + " " + child.lastname else null,
            editableTransmission = state
        )

        // Both a null and an empty stored nature collapse to an empty string, so the input field
        // never starts with the text "null".
        val accidentNature = remember { mutableStateOf(if (state != null && !state.value.transmission.nature.isNullOrEmpty()) state.value.transmission.nature.toString() else "") }
        val actionTaken = remember { mutableStateOf(if (state != null && !state.value.transmission.action.isNullOrEmpty()) state.value.transmission.action.toString() else "") }
        // The stored flag is compared with true because it is nullable, so a null flag starts the
        // switch off.
        val callToParents = remember { mutableStateOf(state != null && state.value.transmission.callToParents == true) }
        // This state is passed to the Footer, which may toggle it before validation reads it.
        val showToParents = remember { mutableStateOf(if (state != null) state.value.transmission.showToParents else false) }

        // The chips write into accidentNature, the same state the nature field below edits.
        // Picking a chip and typing therefore change one shared value.
        PreFilledItems(items = listOf(
            stringResource(R.string.bosse),
            stringResource(R.string.bite),
            stringResource(R.string.griffure),
            stringResource(R.string.brulure),
            stringResource(R.string.cutane),
            stringResource(R.string.vomissement),
            stringResource(R.string.gene),
            stringResource(R.string.pain)
        ), name = accidentNature, backgroundColor = Color(0xFFFE9800))

        // Editing here updates the value that the chips and the Footer's length check both read.
        Fields.InputField(
            input = accidentNature, placeholder = stringResource(
                id = R.string.incident_nature
            )
        )

        Fields.InputField(
            input = actionTaken, placeholder = stringResource(
                id = R.string.actions_taken
            )
        )


        Spacer(modifier = Modifier.height(10.dp))
        //Call to parents
        Surface(
            modifier = Modifier.fillMaxWidth(.9f),
            shape = RoundedCornerShape(10.dp),
            color = LightGray,
        ) {
            Column(
                modifier = Modifier.padding(dimensionResource(id = R.dimen._10)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.call_to_parents),
                    modifier = Modifier.padding(start = dimensionResource(R.dimen._10)),
                    color = Color.Black,
                    style = ThemeTextStyle.h3()
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Toggling writes callToParents directly. The yes/no label beside the switch
                    // recomposes from the same state.
                    Switch(checked = callToParents.value,
                        onCheckedChange = {
                            callToParents.value = it
                        },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = TeltetiaGreen,
                            checkedTrackColor = Color(0x3315D18D),
                            uncheckedThumbColor = Color(0xFFD11542),
                            uncheckedTrackColor = Color(0xFFF6D0D9)
                        )
                    )
                    Text(
                        text = if (callToParents.value) stringResource(id = R.string.oui) else stringResource(id = R.string.non),
                        modifier = Modifier.padding(start = dimensionResource(R.dimen._10),
                            end = dimensionResource(id = R.dimen._10)),
                        color = Color.Black,
                        style = ThemeTextStyle.h2()
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._20)))
        // validate reads every state at click time, so it sends the latest edits.
        // dailyLogJsonbItem is null for a new incident and carries the existing item when editing.
        // dateSelected comes from the user session, separate from the date picked in the header.
        // transmissionValue is true only once the nature has at least two characters: "ab" gives
        // true, "a" gives false.
        Footer(validate = {
            viewModel.addDaily(
                dateOfItem = selectedDate.value,
                childIds = selectedChildsIds,
                type = currentItem.value.type,
                dateSelected = currentUser.dateSelected,
                showToParents = showToParents.value,
                nature = accidentNature.value,
                action = actionTaken.value,
                callToParents = callToParents.value,
                dailyLogJsonbItem = state?.value
            )
        }, editableTransmission = state, showToParents = showToParents, viewModel = viewModel, sharedViewModel = sharedViewModel, transmissionValue = accidentNature.value.length >= 2, currentItem = currentItem)
    }
}
