/*
 * Builds the activity-transmission form for one or more selected children: a header, a five-column
 * grid of ten toggleable activity tiles, a comment field and a footer. When an existing entry
 * comes in through editableTransmission, its date, activities, comment and show-to-parents flag
 * seed the form's remembered state. Otherwise the form starts at the current time, with no
 * activity, an empty comment and sharing on. Each tile gets its own remembered flag plus the
 * shared activitiesSelected set. On validate, the set, the comment and the flag go to
 * DailyViewModel.addDaily along with the item type, the user's selected date and the child ids.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.selectorItems.MultiSelectorItem

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.TransmissionActivity
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Draws the form and holds all of its state through remember, so the seed values are read only on
 * first composition and later changes to editableTransmission do not reset what the user has
 * picked. currentItem supplies the tile colour and the type sent on save, and selectedChildsIds
 * are forwarded unchanged to addDaily.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun ActiviteTransmission(
    currentItem: MutableState<Item>,
    currentUser: UserSession,
    viewModel: DailyViewModel,
    sharedViewModel: MainSharedViewModel,
    selectedChildsIds: List<Int>,
    bottomState: ModalBottomSheetState,
    editableTransmission: MutableState<DailyLogJsonbItem>? = null
) {
    // Editing an entry that has a stored date starts from that instant, while creating, or editing
    // an entry without a date, starts from now.
    val date = if (editableTransmission != null) {
        if (editableTransmission.value.transmission.date != null) {
            // The stored string must carry milliseconds and a zone offset such as +01:00 or Z, as
            // the XXX part expects, because SimpleDateFormat.parse throws ParseException on text
            // that does not fit the pattern.
            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                Locale.getDefault()
            )
            dateFormat.parse(editableTransmission.value.transmission.date)
        } else {
            Date()
        }
    } else {
        Date()
    }
    // Only the date from the first composition is kept; the value above is recomputed on every
    // recomposition but ignored after that.
    val dateState = remember { mutableStateOf(date) }
    val coroutineScope = rememberCoroutineScope()
    // Turning the stored list into a set drops duplicate activity values, and a missing list or no
    // edited entry gives an empty set.
    val activitiesState =
        if (editableTransmission != null) {
            if (editableTransmission.value.transmission.activities != null) {
                editableTransmission.value.transmission.activities!!.toSet()
            } else {
                setOf()
            }
        } else {
            setOf()
        }
    val activitiesSelected =
        remember { mutableStateOf(activitiesState) }
    // Sharing with parents defaults to true when creating or when the stored entry has no
    // showToParents value; Footer receives this same state as showToParents.
    val toParent =
        remember { mutableStateOf(editableTransmission?.value?.transmission?.showToParents ?: true) }
    // Permet selon les actvities recu de simuler onClick actif
    val history = remember {
        mutableStateOf(
            activitiesSelected.value.contains(
                TransmissionActivity.History.value
            )
        )
    }
    // Like history, each flag below is read once from the seeded set, so an entry saved with Music
    // and Dance opens with exactly those two tiles flagged and the other eight unflagged.
    val music = remember {
        mutableStateOf(
            activitiesSelected.value.contains(
                TransmissionActivity.Music.value
            )
        )
    }
    val dance = remember {
        mutableStateOf(
            activitiesSelected.value.contains(
                TransmissionActivity.Dance.value
            )
        )
    }
    val motricity = remember {
        mutableStateOf(
            activitiesSelected.value.contains(
                TransmissionActivity.Motricity.value
            )
        )
    }
    val outsideGames = remember {
        mutableStateOf(
            activitiesSelected.value.contains(
                TransmissionActivity.OutsideGames.value
            )
        )
    }
    val transvasement = remember {
        mutableStateOf(
            activitiesSelected.value.contains(
                TransmissionActivity.Transvasement.value
            )
        )
    }
    val other = remember {
        mutableStateOf(
            activitiesSelected.value.contains(
                TransmissionActivity.Other.value
            )
        )
    }
    val waterGames = remember {
        mutableStateOf(
            activitiesSelected.value.contains(
                TransmissionActivity.WaterGames.value
            )
        )
    }
    val drawing = remember {
        mutableStateOf(
            activitiesSelected.value.contains(
                TransmissionActivity.Drawing.value
            )
        )
    }
    val building = remember {
        mutableStateOf(
            activitiesSelected.value.contains(
                TransmissionActivity.Building.value
            )
        )
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Joins the current daily's child first name and last name with one space, and with no
        // child the header receives null instead of a name.
        val name = viewModel.currentDaily.value.child?.let {
            "${viewModel.currentDaily.value.child!!.firstname} ${viewModel.currentDaily.value.child!!.lastname}"
        } ?: run {
            null
        }
        // The header gets the same dateState holder and the edited entry; the literal false is
        // passed through as is.
        header(currentItem, dateState, false, sharedViewModel, name, editableTransmission)
        Column(
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen._10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Five fixed columns holding ten tiles give two full rows, and the padding is 10 at
            // start and end and 20 at top and bottom, following the PaddingValues(start, top, end,
            // bottom) order.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                contentPadding = PaddingValues(
                    dimensionResource(R.dimen._10),
                    dimensionResource(R.dimen._20),
                    dimensionResource(R.dimen._10),
                    dimensionResource(R.dimen._20)
                )
            ) {
                // The on-screen tile order differs from the order the flags are declared in; each
                // tile pairs one flag with its own TransmissionActivity value and the single
                // activitiesSelected set, which is exactly what validate later sends.
                item {
                    MultiSelectorItem(
                        text = stringResource(R.string.daily_activities_History),
                        drawableRessource = R.drawable.histoires,
                        state = history,
                        value = TransmissionActivity.History.value,
                        mutableSet = activitiesSelected,
                        color = currentItem.value.color
                    )
                }
                item {
                    MultiSelectorItem(
                        text = stringResource(R.string.daily_activities_Dance),
                        drawableRessource = R.drawable.dance,
                        state = dance,
                        value = TransmissionActivity.Dance.value,
                        mutableSet = activitiesSelected,
                        color = currentItem.value.color
                    )
                }
                item {
                    MultiSelectorItem(
                        text = stringResource(R.string.daily_activities_OutsideGames),
                        drawableRessource = R.drawable.outside,
                        state = outsideGames,
                        value = TransmissionActivity.OutsideGames.value,
                        mutableSet = activitiesSelected,
                        color = currentItem.value.color
                    )
                }
                item {
                    MultiSelectorItem(
                        text = stringResource(R.string.daily_activities_Motricity),
                        drawableRessource = R.drawable.game,
                        state = motricity,
                        value = TransmissionActivity.Motricity.value,
                        mutableSet = activitiesSelected,
                        color = currentItem.value.color
                    )
                }
                item {
                    MultiSelectorItem(
                        text = stringResource(R.string.daily_activities_Drawing),
                        drawableRessource = R.drawable.dessin,
                        state = drawing,
                        value = TransmissionActivity.Drawing.value,
                        mutableSet = activitiesSelected,
                        color = currentItem.value.color
                    )
                }
                item {
                    MultiSelectorItem(
                        text = stringResource(R.string.daily_activities_Transvasement),
                        drawableRessource = R.drawable.cences,
                        state = transvasement,
                        value = TransmissionActivity.Transvasement.value,
                        mutableSet = activitiesSelected,
                        color = currentItem.value.color
                    )
                }
                item {
                    MultiSelectorItem(
                        text = stringResource(R.string.daily_activities_WaterGames),
                        drawableRessource = R.drawable.water,
                        state = waterGames,
                        value = TransmissionActivity.WaterGames.value,
                        mutableSet = activitiesSelected,
                        color = currentItem.value.color
                    )
                }
                item {
                    MultiSelectorItem(
                        text = stringResource(R.string.daily_activities_Building),
                        drawableRessource = R.drawable.building,
                        state = building,
                        value = TransmissionActivity.Building.value,
                        mutableSet = activitiesSelected,
                        color = currentItem.value.color
                    )
                }
                item {
                    MultiSelectorItem(
                        text = stringResource(R.string.daily_activities_Music),
                        drawableRessource = R.drawable.music,
                        state = music,
                        value = TransmissionActivity.Music.value,
                        mutableSet = activitiesSelected,
                        color = currentItem.value.color
                    )
                }
                item {
                    MultiSelectorItem(
                        text = stringResource(R.string.daily_activities_Other),
                        drawableRessource = R.drawable.autre,
                        state = other,
                        value = TransmissionActivity.Other.value,
                        mutableSet = activitiesSelected,
                        color = currentItem.value.color
                    )
                }
            }
            Spacer(
                Modifier.height(dimensionResource(R.dimen._20))
            )
            // Remembered inside this inner Column, the comment starts from the edited entry's
            // text, or from an empty string when creating or when the entry has no comment.
            val description = remember {
                mutableStateOf(
                    editableTransmission?.value?.transmission?.comment ?: ""
                )
            }
            // The field receives the MutableState holder itself, and validate reads
            // description.value when it is clicked, not when the form is composed.
            Fields.InputField(
                input = description,
            )
            // In validate, the first argument is null, the activities go out as a list built from
            // the set so their order follows the set's iteration, and the date sent is
            // currentUser.dateSelected, not dateState.
            Spacer(
                Modifier.height(dimensionResource(R.dimen._20))
            )
            // The footer can only submit once at least one activity is selected, per transmissionValue. The
            // edited entry is passed as dailyLogJsonbItem, which is null when creating.
            Footer(
                validate = {
                    viewModel.addDaily(
                        null,
                        activities = activitiesSelected.value.toList(),
                        type = currentItem.value.type,
                        dateSelected = currentUser.dateSelected,
                        childIds = selectedChildsIds,
                        comment = description.value,
                        showToParents = toParent.value,
                        dailyLogJsonbItem = editableTransmission?.value
                    )
                },
                editableTransmission = editableTransmission,
                viewModel = viewModel,
                sharedViewModel = sharedViewModel,
                currentItem = currentItem,
                transmissionValue = activitiesSelected.value.isNotEmpty(),
                showToParents = toParent
            )
        }
    }
}
