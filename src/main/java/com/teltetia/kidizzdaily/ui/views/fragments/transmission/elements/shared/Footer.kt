/*
 * Renders the footer of a daily-log entry form: a switch for visibility to parents, then a row
 * with a cancel button and a validate or edit button. The switch state lives in the caller's
 * showToParents holder, which both the label and the final validation read. Cancelling and
 * validating both clear the selection in DailyViewModel by setting the type to Nothing and the
 * current item to a placeholder. Validation goes from PositivieBtn to validateCall, which runs the
 * caller's validate callback before resetting that state.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.EDailyLogItemType
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.theme.background
import com.teltetia.kidizzdaily.ui.theme.btnDisabled
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel

/**
 * currentItem is the caller's own holder and is read only to choose the enabling rule; the resets
 * write to viewModel.currentItem instead. transmissionValue defaults to true, so the validate
 * button is enabled unless the caller says otherwise.
 */
@Composable
fun Footer(validate: () -> Unit, editableTransmission: MutableState<DailyLogJsonbItem>?,
           showToParents: MutableState<Boolean>,
           viewModel: DailyViewModel,sharedViewModel:MainSharedViewModel,
           transmissionValue:Boolean=true,
           commentValue:String?= "",
            currentItem:MutableState<Item>) {


    Row( horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
        // The switch writes straight into the shared holder, so the label below and any later
        // validateCall see the new value.
        Switch(checked = showToParents.value, onCheckedChange ={
            showToParents.value = it
        },colors = SwitchDefaults.colors(
            checkedThumbColor = Color(  0xFF15D18D),
            checkedTrackColor = Color(0x3315D18D),
            uncheckedThumbColor = Color(0xFFD11542),
            uncheckedTrackColor = Color(0xFFF6D0D9)
        ))
        Text(if(showToParents.value) stringResource(id = R.string.transmissions_is_visible_switch) else stringResource(
            id = R.string.transmissions_is_not_visible_switch),style= ThemeTextStyle.h2Light())
    }
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
        // Cancel always restores editingLogItem from resetEdition. If the keyboard is open, a tap
        // only asks to hide it and keeps the selection; a second tap, once the keyboard is closed,
        // clears the selection.
        Button(onClick = { viewModel.editingLogItem?.value = viewModel.resetEdition
            if(sharedViewModel.openKeyboard.value==true){
                sharedViewModel.hideKeyboard.postValue(true)
            } else
            {
                viewModel.transmissionType.value=EDailyLogItemType.Nothing.value
                viewModel.currentItem.value = Item(
                    0,
                    "nothingSelected",
                    R.drawable.icon_menu,
                    EDailyLogItemType.Nothing)
            }
        },
            modifier = Modifier
                .weight(0.3f)
                .padding(top = dimensionResource(id = R.dimen._20)),
            colors = ButtonDefaults.textButtonColors(
                backgroundColor = Color(  0xFFDFE0E0)),
            content = ComposableSingletons.Footer.cancelLabel
        )
        Spacer(Modifier.width(dimensionResource(id = R.dimen._20_5)))
        // Cancel takes 0.3 of the row's width and this nested row takes 0.7, with a fixed spacer
        // between them.
        Row(modifier=Modifier.weight(0.7f),verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            // When commentValue is null, the block does not run and no validate button is drawn.
            commentValue?.let {
                // Notes and drugs are also valid once the comment has at least two characters
                if(currentItem.value.type.value==EDailyLogItemType.Note.value||
                    currentItem.value.type.value==EDailyLogItemType.Drug.value){
                    // For a Note or Drug, a comment such as "ok" (length 2) enables the button
                    // even when transmissionValue is false, while "a" leaves the choice to
                    // transmissionValue.
                    PositivieBtn(validate,editableTransmission,viewModel,sharedViewModel,showToParents,it.length>=2||transmissionValue)
                }
                else{
                    PositivieBtn(validate,editableTransmission,viewModel,sharedViewModel,showToParents,transmissionValue)
                }
            }
        }
    }


}
/**
 * isNotEmpty sets both whether the button can be clicked and its background, background when
 * enabled and btnDisabled otherwise.
 */
@Composable
fun PositivieBtn(validate: () -> Unit, editableTransmission: MutableState<DailyLogJsonbItem>?,
                 viewModel: DailyViewModel,sharedViewModel:MainSharedViewModel, showToParents: MutableState<Boolean>,isNotEmpty:Boolean){
    Button(onClick = {
        if(sharedViewModel.startRecording.value==true){
            // An active audio recording is stopped before validation runs, in the same click.
            sharedViewModel.stopRecordingAudio()
        }
        validateCall(
            validate,
            editableTransmission,
            viewModel,
            sharedViewModel,
            showToParents
        )
    },enabled = isNotEmpty,
        modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen._20))
            .fillMaxWidth(),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = if(isNotEmpty) background else btnDisabled),
    ) {
        // A non-null editableTransmission means an existing entry is being changed, so the label
        // reads edit instead of validate.
        Text(
            text= if(editableTransmission != null)stringResource(id = R.string.edit) else stringResource(R.string.validate),
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen._10)),
            color = Color.White,style=ThemeTextStyle.button()
        )
    }

}

fun validateCall(
    validate: () -> Unit,
    editableTransmission: MutableState<DailyLogJsonbItem>?,
    viewModel: DailyViewModel,
    sharedViewModel: MainSharedViewModel,
    showToParents: MutableState<Boolean>
) {
    validate()
    // The flag is written after validate() has returned, and only when the holder, its value and
    // the nested transmission are all non-null.
    editableTransmission?.value?.transmission?.showToParents = showToParents.value
    // Clearing the type and item here mirrors the cancel path, so the form returns to the
    // nothing-selected state.
    viewModel.transmissionType.value = EDailyLogItemType.Nothing.value
    viewModel.currentItem.value = Item(
        0,
        "nothingSelected",
        R.drawable.icon_menu,
        EDailyLogItemType.Nothing
    )
    sharedViewModel.hideKeyboard.postValue(true)
}
