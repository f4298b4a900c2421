/*
 * Builds the Compose form for recording a medication entry for the selected children, either new
 * or prefilled from a transmission being edited. It works out the entry date, keeps the name,
 * dosage, comment and show-to-parents flag in remembered state, and lets a row of preset drug
 * names fill the name field. A validate lambda passed to Footer sends all of these values to
 * DailyViewModel.addDaily.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.PreFilledItems

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@ExperimentalFoundationApi
@Composable
fun DrugTransmission(currentItem :MutableState<Item>, currentUser : UserSession, viewModel: DailyViewModel, sharedViewModel : MainSharedViewModel, selectedChildsIds:List<Int>, bottomState : ModalBottomSheetState, editableTransmission: MutableState<DailyLogJsonbItem>? = null){

    // When editing, the stored date string is parsed with an ISO-8601 pattern that includes a zone
    // offset (XXX). A null string throws a NullPointerException and a string that does not match
    // throws a ParseException. A new entry uses the current time.
    val date : Date = if(editableTransmission!=null){
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
        formatter.parse(editableTransmission.value.transmission.date!!)!!
    }else Date()
    // remember keeps only the first date, so later recompositions do not overwrite a date the user
    // picked in header.
    val selectedDate : MutableState<Date> = remember {
        mutableStateOf(date)
    }
    rememberCoroutineScope()
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        var childName : String? = null
        // childName stays null when the current daily has no child; otherwise it is the first name
        // and last name joined by one space.
        if(viewModel.currentDaily.value.child!=null){
            childName = viewModel.currentDaily.value.child!!.firstname + " " + viewModel.currentDaily.value.child!!.lastname

        }
    // header receives the same selectedDate state that validate reads, so a date changed there is
    // the date that gets saved.
    header(currentItem, selectedDate, true, sharedViewModel, childName,editableTransmission)
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._20)))

            // Each field starts from the edited transmission's value, or from an empty string for
            // a new entry. Because remember has no keys, these values are set only on first
            // composition.
            val name = remember {
                mutableStateOf(editableTransmission?.value?.transmission?.name ?:"")
            }
            val dosage = remember {
                mutableStateOf(editableTransmission?.value?.transmission?.dosage ?: "")
            }
            val comment = remember {
                mutableStateOf(editableTransmission?.value?.transmission?.comment ?: "")
            }
        val showToParents = remember {
            // A new entry is shown to parents by default.
            mutableStateOf(editableTransmission?.value?.transmission?.showToParents ?: true)
        }
        //la liste des médicaments pré-remplis
        PreFilledItems(
            listOf(
                stringResource(R.string.Doliprane),
                stringResource(R.string.Biocidant),
                stringResource(R.string.cream),
                stringResource(R.string.Ventolin),
                stringResource(R.string.Amoxicillin),
                stringResource(R.string.Antibiotic)
            ) ,
            name,
            backgroundColor = Color(0xFFFF5252)
            )

        //champ drug name
        Fields.InputField(
            input = name,
            placeholder = stringResource(R.string.medic_name)
        )

        //champ dosage
        Fields.InputField(input = dosage, placeholder = stringResource(R.string.dosage))
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen._20)))
        Fields.BigInputField(comment, height = 0.3f)
        // The lambda reads the state values when Footer invokes it, not when the form is composed.
        // It passes the edited item, or null for a new entry.
        val validate = {
            viewModel.addDaily(
                dateOfItem = selectedDate.value,
                childIds = selectedChildsIds,
                type = currentItem.value.type,
                dateSelected = currentUser.dateSelected,
                comment = comment.value,
                showToParents = showToParents.value,
                name = name.value,
                dosage = dosage.value,
                dailyLogJsonbItem = editableTransmission?.value
            )
        }
        // false is passed only when both fields are shorter than two characters. For example, name
        // "D" with dosage "5" gives false, while name "Do" with an empty dosage gives true.
        if(name.value.length < 2 && dosage.value.length <2){
            Footer(validate = validate, editableTransmission, showToParents, viewModel, sharedViewModel, false, comment.value, currentItem)
        }else {
            Footer(validate = validate, editableTransmission, showToParents, viewModel, sharedViewModel, true, comment.value, currentItem)
        }


    }

}
