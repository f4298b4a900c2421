/*
 * Builds the form for recording or editing a health transmission for the selected children: a date
 * header, a grid of toggleable care tiles, a free-text comment and a footer that submits. When
 * editableTransmission is given, the date, chosen heals, comment and parent visibility are
 * pre-filled from it; otherwise the form starts at the current time and empty. Each tile state and
 * the shared healsSelected set are held in Compose state. The validate lambda reads those states
 * only when the footer calls it, and sends them to DailyViewModel.addDaily.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ModalBottomSheetState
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
import androidx.compose.ui.res.stringResource
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.heal
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.header
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.selectorItems.MultiSelectorItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun HealthTransmission(
    currentItem: MutableState<Item>,
    currentUser: UserSession,
    viewModel: DailyViewModel,
    sharedViewModel: MainSharedViewModel,
    selectedChildsIds: List<Int>,
    bottomState: ModalBottomSheetState,
    editableTransmission: MutableState<DailyLogJsonbItem>? = null
) {
    // In edit mode the stored date must match this ISO-8601 pattern with milliseconds and a zone
    // offset such as "+02:00". If it does not match, SimpleDateFormat.parse throws a
    // ParseException during composition.
    val currentDate = if (editableTransmission == null) Date() else SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        Locale.getDefault()
    ).parse(editableTransmission.value.transmission.date)

    // remember computes the initial value only on first composition, so a later change to
    // editableTransmission does not reset the date the header edits.
    val selectedDate = remember {
        mutableStateOf(currentDate)
    }

    val scope = rememberCoroutineScope()

    // Converting to a set drops duplicate heal values from the stored list. A missing transmission
    // or null heals list yields an empty set, so a new form starts with nothing selected.
    val selectedHeals = editableTransmission?.value?.transmission?.heals?.let { heals ->
        heals.toSet()
    } ?: setOf()

    val healsSelected = remember {
        mutableStateOf(selectedHeals)
    }

    // Each tile's checked flag is seeded from membership in the initial set. For example, stored
    // heals [Eyes, Cream] start eyesSelected and creamSelected as true and the others as false.
    val drpSelected = remember {
        mutableStateOf(healsSelected.value.contains(heal.Drp.value))
    }


    val eyesSelected = remember {
        mutableStateOf(healsSelected.value.contains(heal.Eyes.value))
    }

    val earsSelected = remember {
        mutableStateOf(healsSelected.value.contains(heal.Ears.value))
    }

    val creamSelected = remember {
        mutableStateOf(healsSelected.value.contains(heal.Cream.value))
    }

    val otherHealSelected = remember {
        mutableStateOf(healsSelected.value.contains(heal.Other.value))
    }

    // A new transmission defaults to being shown to parents. An existing one keeps its stored
    // flag, which the Footer can toggle.
    val showToParents = remember {
        mutableStateOf(editableTransmission?.value?.transmission?.showToParents ?: true)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    )
    {
        // The header gets the same selectedDate state, so any date picked there is the one
        // validate submits. childname is null when the current daily has no child.
        header(
            currentItem,
            selectedDate,
            sharedViewModel = sharedViewModel,
            childname = viewModel.currentDaily.value.child?.let { child -> "${child.firstname} ${child.lastname}" },
            editableTransmission = editableTransmission
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen._10))
        ) {
            Text(
                text = stringResource(R.string.heals),
                style = ThemeTextStyle.h2Light(),
                color = Color.Black,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen._10),
                        bottom = dimensionResource(id = R.dimen._10)
                    )
            )

            // Adaptive cells fit as many columns as the width allows, each at least the _140
            // dimension wide. For example, a width a little over three times that minimum gives
            // three columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(dimensionResource(id = R.dimen._140)),
                contentPadding = PaddingValues(dimensionResource(id = R.dimen._10)),
            ) {
                item {
                    // Every tile shares the same healsSelected state, which validate and
                    // transmissionValue read.
                    MultiSelectorItem(
                        text = stringResource(R.string.daily_heals_Drp),
                        drawableRessource = R.drawable.drp,
                        state = drpSelected,
                        value = heal.Drp.value,
                        mutableSet = healsSelected
                    )

                }
                item {
                    MultiSelectorItem(
                        stringResource(R.string.daily_heals_Eyes),
                        R.drawable.eyes,
                        eyesSelected,
                        heal.Eyes.value,
                        healsSelected
                    )
                }
                item {
                    MultiSelectorItem(
                        stringResource(R.string.daily_heals_Ears),
                        R.drawable.ears,
                        earsSelected,
                        heal.Ears.value,
                        healsSelected
                    )
                }
                item {
                    MultiSelectorItem(
                        stringResource(R.string.daily_heals_Cream),
                        R.drawable.cream,
                        creamSelected,
                        heal.Cream.value,
                        healsSelected
                    )
                }
            }
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
            // Pre-filled with the stored comment when editing, or empty text for a new
            // transmission. Because it is remembered, typing persists across recompositions.
            val comment = remember {
                mutableStateOf(editableTransmission?.value?.transmission?.comment ?: "")
            }
            Fields.InputField(
                comment
            )
            // Runs only when the Footer triggers it, so it reads the latest date, comment,
            // visibility and heal set at that moment. The set becomes a list for the request. The
            // edited item is passed when present and null for a new entry.
            val validate: () -> Unit =
                {
                    viewModel.addDaily(
                        dateOfItem = selectedDate.value,
                        childIds = selectedChildsIds,
                        type = currentItem.value.type,
                        dateSelected = currentUser.dateSelected,
                        comment = comment.value,
                        showToParents = showToParents.value,
                        heals = healsSelected.value.toList(),
                        dailyLogJsonbItem = editableTransmission?.value
                    )
                }
            // transmissionValue is true only when at least one heal is selected. Because
            // healsSelected.value is read here, this block recomposes when a tile changes the set,
            // and the flag updates with it.
            Footer(
                validate,
                editableTransmission = editableTransmission,
                showToParents = showToParents,
                viewModel = viewModel,
                sharedViewModel = sharedViewModel,
                transmissionValue = healsSelected.value.isNotEmpty(),
                currentItem = currentItem
            )
        }

    }
}
