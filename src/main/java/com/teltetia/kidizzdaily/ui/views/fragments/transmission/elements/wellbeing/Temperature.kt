/*
 * Builds a Compose form that records a temperature entry for the selected children. It either
 * creates a new entry or edits an existing one passed in as state. The initial date, temperature,
 * comment and show-to-parents flag come from state when it is given; otherwise they default to the
 * current time, "37.5", an empty string and true. Each value is held in remembered MutableState,
 * so edits survive recomposition. The header can change the date, the fields edit their own
 * values, and the Footer's validate callback reads them all and passes them to viewModel.addDaily.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.KeyboardType

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.theme.background
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.header
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun TemperatureTransmission(
    currentItem: MutableState<Item>,
    currentUser: UserSession,
    viewModel: DailyViewModel,
    sharedViewModel: MainSharedViewModel,
    selectedChildsIds: List<Int>,
    bottomState: ModalBottomSheetState,
    state: MutableState<DailyLogJsonbItem>? = null
) {

    // The pattern expects an ISO-8601 timestamp with milliseconds and an offset such as
    // 2024-01-05T08:30:00.000+01:00, where XXX matches the "+01:00" part. A stored date in any
    // other shape makes parse throw ParseException.
    val formater = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        Locale.getDefault()
    )
    // This is recomputed on every recomposition, but only the first result matters because
    // selectedDate captures it once.
    val date: Date = if (state != null) {
        formater.parse(state.value.transmission.date)
    } else {
        Date()
    }

    // remember has no keys, so a later change to state does not reset the date the user picked in
    // the header.
    val selectedDate = remember { mutableStateOf(date) }
    val scope = rememberCoroutineScope()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Passes the child's full name when the current daily has a child, or null otherwise.
        header(
            currentItem,
            selectedDate,
            true,
            sharedViewModel,
            if (viewModel.currentDaily.value.child != null) "${viewModel.currentDaily.value.child!!.firstname} ${viewModel.currentDaily.value.child!!.lastname}" else null,
            state
        )

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))

        // The temperature is kept as a String so partial input such as "37." can stay on screen. A
        // stored value goes through toString, so 38.0 shows as "38.0".
        val temperature = remember {
            mutableStateOf(
                if (state != null) {
                    state.value.transmission?.temperature?.toString() ?: "37.5"
                } else {
                    "37.5"
                }
            )
        }
        val comment = remember {
            mutableStateOf(state?.value?.transmission?.comment ?: "")
        }
        // Defaulting to true makes a new entry visible to parents unless the toggle in Footer,
        // which receives this state, turns it off.
        val showToParents = remember {
            mutableStateOf(state?.value?.transmission?.showToParents ?: true)
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))

        // Together with the previous spacer, this places twice the _20 gap above the temperature
        // row.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
        Row(
            modifier = Modifier.padding(dimensionResource(id = R.dimen._10)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            OutlinedTextField(
                value = temperature.value,
                onValueChange = {
                    if (it.length <= 4) {
                        // The length limit applies to the raw input before any characters are
                        // stripped. For example, "38.55" (5 characters) is rejected and the field
                        // keeps its old value, while "3 8" (3 characters) is accepted and stored
                        // as "38".
                        temperature.value =
                            it.replace(" ", "").replace("\n", "").replace("*", "")
                                .replace("-", "").replace("_", "")
                    }
                },
                modifier = Modifier
                    .width(
                        dimensionResource(id = R.dimen._160)
                    ),
                textStyle = ThemeTextStyle.h1(),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = background,
                    backgroundColor = Color.White
                )
            )
            // A fixed unit label shown beside the field. It is not part of the value sent to
            // addDaily.
            Text(
                text = "C°",
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen._10),
                    end = dimensionResource(id = R.dimen._10)
                ),
                style = ThemeTextStyle.h1()
            )
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))

        // The comment state is passed in directly, so this field writes into the same value that
        // validate later reads.
        Fields.BigInputField(comment, height = 0.3f)
        // The temperature goes to addDaily as the raw field text. When state is set, the stored
        // entry is passed along as dailyLogJsonbItem.
        Footer(
            validate = {
                viewModel.addDaily(
                    dateOfItem = selectedDate.value,
                    childIds = selectedChildsIds,
                    type = currentItem.value.type,
                    dateSelected = currentUser.dateSelected,
                    comment = comment.value,
                    showToParents = showToParents.value,
                    temperature = temperature.value,
                    dailyLogJsonbItem = state?.value
                )
            },
            editableTransmission = state,
            showToParents = showToParents,
            sharedViewModel = sharedViewModel,
            viewModel = viewModel,
            currentItem = currentItem
        )

    }
}
