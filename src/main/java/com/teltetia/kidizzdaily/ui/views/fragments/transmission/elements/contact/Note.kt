/*
 * Renders the form for writing a note on a daily transmission: a header with the date and child
 * name, a large text field for the comment, and a footer that saves through viewModel.addDaily.
 * When an existing DailyLogJsonbItem state is passed, its date, comment and showToParents flag
 * prefill the form and the entry is edited; when state is null, the form starts at the current
 * time with an empty comment and showToParents set to true. The comment and flag are shared
 * MutableStates that the input field and Footer read and write.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.header
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The optional state parameter decides the mode: null means a new note, non-null means editing
 * that entry.
 */
@Composable
fun NoteTransmission(currentItem: MutableState<Item>,
                     currentUser: UserSession,
                     viewModel: DailyViewModel,
                     sharedViewModel: MainSharedViewModel,
                     selectedChildsIds: List<Int>,
                     bottomState: ModalBottomSheetState,
                     state: MutableState<DailyLogJsonbItem>? = null) {

    // Uses the stored transmission date if there is one and falls back to the current time when
    // the transmission or its date is null; a string that does not match the pattern makes parse
    // throw.
    val date = state?.value?.transmission?.date?.let { date ->
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).parse(
            date)
    } ?: Date()

    // remember keeps the first computed date across recompositions, so later changes to state do
    // not reset a date the header has changed.
    val dateState = remember {
        mutableStateOf(
            date
        )
    }
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // childname is first name plus last name, or null when the current daily has no child.
        header(currentItem = currentItem, selectedDate = dateState, false, sharedViewModel = sharedViewModel, childname = viewModel.currentDaily.value.child?.let { "${it.firstname} ${it.lastname}" }, editableTransmission = state)
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
        // Seeded only once from the edited entry, so typing is not overwritten on recomposition.
        val comment = remember { mutableStateOf(state?.value?.transmission?.comment ?: "") }
        val showToParents = remember { mutableStateOf(state?.value?.transmission?.showToParents ?: true) }
        // The field writes straight into comment, which Footer reads for its length check and for
        // saving.
        Fields.BigInputField(input = comment)
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
        // Saving requires a comment of at least two characters. dailyLogJsonbItem is null when no state is
        // given, so the note is added as a new entry.
        Footer(validate = {
            viewModel.addDaily(
                null,
                type = currentItem.value.type, childIds = selectedChildsIds, dateSelected = currentUser.dateSelected,
                comment = comment.value, showToParents = showToParents.value, dailyLogJsonbItem = state?.value
            )
        }, editableTransmission = state, showToParents = showToParents, viewModel = viewModel, sharedViewModel = sharedViewModel, transmissionValue = comment.value.length >= 2, commentValue = comment.value, currentItem = currentItem)
    }
}
