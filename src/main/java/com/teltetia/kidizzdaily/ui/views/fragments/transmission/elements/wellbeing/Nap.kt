/*
 * Builds the Compose form that records a nap for the selected children, either as a new entry or
 * by editing the entry held in state. Stored start and end timestamps are parsed into remembered
 * hour and minute strings. The start and end boxes show those strings and hand them to
 * sharedViewModel.showTimeSelector for editing. On every recomposition a duration box rebuilds
 * calendars from the strings and asks viewModel.calculate_duration for its text. The Footer's save
 * lambda reads the time, comment and show-to-parents states and calls viewModel.addDaily, with or
 * without an end time.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.header
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * state is the log entry being edited, or null for a new one. selectedChildsIds,
 * currentUser.dateSelected and currentItem's type are only forwarded to addDaily on save. None of
 * the remember calls below has a key, so the fields keep the user's edits across recompositions
 * and ignore later changes to state.
 */
@Composable
fun NapTransmission(
    currentItem: MutableState<Item>,
    currentUser: UserSession,
    viewModel: DailyViewModel,
    sharedViewModel: MainSharedViewModel,
    selectedChildsIds: List<Int>,
    bottomState: ModalBottomSheetState,
    state: MutableState<DailyLogJsonbItem>? = null
) {
    // One hour after now. The end calendar falls back to it when no stored end date can be read.
    val calendar = Calendar.getInstance()
    calendar.add(Calendar.HOUR_OF_DAY, 1)
    // When state is null, the !! throws. When the stored text does not match the pattern, parse
    // throws. Both cases land in the catch, so the start falls back to the current time and date
    // is never left unset.
    var date = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).parse(state?.value!!.transmission.date)
    } catch (e: Exception) {
        Date()
    }
    // Same pattern as the start date, but a missing or unreadable end date gives null.
    var endDate = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).parse(state?.value!!.transmission.toDate)
    } catch (e: Exception) {
        null
    }
    // Holds the start Date for the header. It is created once, so a later parse result from a
    // recomposition is not picked up.
    val dateState = remember {
        mutableStateOf(date)
    }
    val startCalendar = Calendar.getInstance()
    val endCalendar = Calendar.getInstance()
    // Without a stored end, endCalendar holds now plus one hour, but the end fields below read it
    // only when endDate is set.
    endCalendar.time = endDate ?: calendar.time
    startCalendar.time = date

    // The hour of the start time, zero-padded to two digits, so 9 becomes "09".
    var startHour = (startCalendar.get(Calendar.HOUR_OF_DAY)).toString()
    if(startHour.length == 1){
        startHour = "0"+startHour
    }

    // The minute of the start time, padded the same way, so 5 becomes "05".
    var startMinute = (startCalendar.get(Calendar.MINUTE)).toString()
    if(startMinute.length == 1){
        startMinute = "0"+startMinute
    }

    // Seeded from the padded start strings. Because date always has a value, these begin
    // non-empty, unlike the end fields.
    val hourState = remember {
        mutableStateOf(startHour)
    }
    val minuteState = remember {
        mutableStateOf(startMinute)
    }
    // Both end fields start from the stored end time when it can be read, else empty. While
    // either is empty, the end shows "--:--" and the entry is saved without an end time.
    val hourEndState = remember {
        mutableStateOf(if (endDate == null) "" else endCalendar.get(Calendar.HOUR_OF_DAY).toString().padStart(2, '0'))
    }
    val minuteEndState = remember {
        mutableStateOf(if (endDate == null) "" else endCalendar.get(Calendar.MINUTE).toString().padStart(2, '0'))
    }
    // A new entry is shown to parents by default. When editing, the stored flag is used, and the
    // !! requires that flag to be present whenever transmission exists.
    val showToParentsState = remember {
        mutableStateOf( if(state?.value?.transmission == null) true else state?.value?.transmission?.showToParents!! )
    }
    var scope = rememberCoroutineScope()
    // Full name of the child on the current daily, or null when there is no child. It is passed to
    // the header and to both time pickers.
    var childname = viewModel.currentDaily.value.child?.let {
        it.firstname + " " + it.lastname
    }
    // Starts empty for a new entry and when the stored comment is null. Fields.InputField edits it
    // in place, and the save lambda reads its latest value.
    val commentState = remember {
         mutableStateOf<String>( if(state?.value?.transmission == null) "" else state?.value?.transmission?.comment ?: "" )
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

            // The header receives the dateState object itself rather than its value, so it shares
            // the start date held here.
            header(currentItem,dateState,false, sharedViewModel,childname,state)


        // These three spacers stack, so the gap above the time row is the sum of their heights.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20_5)))
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20_5)))
        Row(
            modifier = Modifier.padding(dimensionResource(id = R.dimen._10)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.start),
                    color = Color.Black,
                    style = ThemeTextStyle.h2Light()
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10)))
                // The picker is given the hourState and minuteState objects, so any value it
                // writes into them redraws the text below.
                Surface(
                    onClick = {
                        sharedViewModel.showTimeSelector(childname.toString(),hourState,minuteState)
                    },
                    shape = RoundedCornerShape(10),
                    color = Color(0x23620EC4),
                    elevation = 0.dp
                ) {
                    // Reading both states here makes this text recompose when they change, showing
                    // for example "09 : 05".
                    Text(
                        text = "${hourState.value} : ${minuteState.value}",
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen._40_15),
                            top = dimensionResource(id = R.dimen._10),
                            end = dimensionResource(id = R.dimen._40_15),
                            bottom = dimensionResource(id = R.dimen._10)
                        ),
                        color = Color.Black,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = dimensionResource(id = R.dimen._s22).value.sp,
                            fontWeight = FontWeight.Bold
                        ),

                        )
                }
            }
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._40_15)))
            // Arrow drawn between the start and end boxes. It is sized and padded downward to line
            // up with the time surfaces rather than the labels.
            Icon(
                painter = painterResource(id = R.drawable.arrow_gray),
                contentDescription = "to",
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen._60))
                    .padding(top = dimensionResource(id = R.dimen._30))
            )
            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._40_15)))
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.end),
                    color = Color.Black,
                    style = ThemeTextStyle.h2Light()
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10)))
                // Only hour and minute are set on a calendar for the current moment, so the picker
                // gets today's date at the chosen start time. The toInt calls expect both start
                // fields to hold digits.
                Surface(
                    onClick = {
                        val startD = Calendar.getInstance()
                        startD.set(Calendar.HOUR_OF_DAY, hourState.value.toInt())
                        startD.set(Calendar.MINUTE, minuteState.value.toInt())

                        // the end time picker starts from the selected start time
                        sharedViewModel.showTimeSelector(childname.toString(),hourEndState,minuteEndState,startD.time )
                    },
                    shape = RoundedCornerShape(10),
                    color = Color(0x23620EC4),
                    elevation = 0.dp
                ) {
                    // Shows "--:--" until both end parts are set, for example when a new entry
                    // opens with no stored end.
                    Text(
                        text = if(hourEndState.value.isNotEmpty() && minuteEndState.value.isNotEmpty()) "${hourEndState.value} : ${minuteEndState.value}" else "--:--",
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen._40_15),
                            top = dimensionResource(id = R.dimen._10),
                            end = dimensionResource(id = R.dimen._40_15),
                            bottom = dimensionResource(id = R.dimen._10)
                        ),
                        color = Color.Black,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = dimensionResource(id = R.dimen._s22).value.sp,
                            fontWeight = FontWeight.Bold
                        ),

                        )
                }
            }

            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20_5)))

            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._80_20)))

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.duration),
                    color = Color.Black,
                    style = ThemeTextStyle.h2Light()
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10)))
                // The block reads the time states during composition, so the duration is
                // recomputed whenever any of them changes.
                Surface(
                    shape = RoundedCornerShape(10),
                    color = Color(0xFF620EC4),
                    elevation = 0.dp
                ) {
                    // Both calendars take today's date and the current seconds. Only hour and
                    // minute come from the fields. With start 09:30 and end 11:00, the two times
                    // are about 90 minutes apart on the same day.
                    val startD = Calendar.getInstance()
                    startD.set(Calendar.HOUR_OF_DAY, hourState.value.toInt())
                    startD.set(Calendar.MINUTE, minuteState.value.toInt())
                    val endD = Calendar.getInstance()
                    // When this check fails, endD keeps the current clock time, so the duration is
                    // measured from the start to now.
                    if(hourState.value.isNotEmpty() && minuteEndState.value.isNotEmpty()){
                        endD.set(Calendar.HOUR_OF_DAY, hourEndState.value.toInt())
                        endD.set(Calendar.MINUTE, minuteEndState.value.toInt())
                    }
                    // The end time is passed first and the start time second.
                    val duration = viewModel.calculate_duration(endD.time,startD.time)

                    Text(
                        text = duration,
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen._40),
                            top = dimensionResource(id = R.dimen._10),
                            end = dimensionResource(id = R.dimen._40),
                            bottom = dimensionResource(id = R.dimen._10)
                        ),
                        color = Color.White,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = dimensionResource(id = R.dimen._s22).value.sp,
                            fontWeight = FontWeight.Bold
                        ),

                        )
                }
            }
        }
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
        // The comment is edited through the shared state object, so nothing needs to be copied
        // back before saving.
        Fields.InputField(commentState)

        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))

        // The first argument is the save action. Footer also receives showToParentsState, the same
        // state the save action reads when it runs.
        Footer(
            {
                // Built fresh at save time from the current field values, on today's date. The day
                // chosen elsewhere reaches addDaily separately as currentUser.dateSelected.
                val startD = Calendar.getInstance()
                startD.set(Calendar.HOUR_OF_DAY, hourState.value.toInt())
                startD.set(Calendar.MINUTE, minuteState.value.toInt())

                    // An end hour with no end minute, or the reverse, counts as no end, so a
                    // half-set end time is dropped rather than sent.
                    if(hourEndState.value.isNotEmpty() && minuteEndState.value.isNotEmpty()) {
                        val endD = Calendar.getInstance()
                        endD.set(Calendar.HOUR_OF_DAY, hourEndState.value.toInt())
                        endD.set(Calendar.MINUTE, minuteEndState.value.toInt())

                        // dailyLogJsonbItem is null for a new entry and the stored item when editing. The
                        // same call covers both creating and updating.
                        viewModel.addDaily(
                            startD.time,
                            selectedChildsIds,
                            currentItem.value.type,
                            currentUser.dateSelected,
                            commentState.value,
                            showToParentsState.value,
                            dailyLogJsonbItem = state?.value ,
                            todate = endD.time
                        )
                    }
                    else{
                        // Same call as above apart from todate, so a nap with no end still carries
                        // its start, comment and visibility flag.
                        viewModel.addDaily(
                            startD.time,
                            selectedChildsIds,
                            currentItem.value.type,
                            currentUser.dateSelected,
                            commentState.value,
                            showToParentsState.value,
                            dailyLogJsonbItem = state?.value,
                            todate = null
                        )
                    }
                    },
            state,
            showToParentsState,
            viewModel,
            sharedViewModel,
            currentItem = currentItem
        )
    }
}
