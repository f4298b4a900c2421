/*
 * Shows a form for recording a mood in a daily transmission, prefilled from an optional existing
 * entry or from defaults. The optional state supplies the starting date, mood, show-to-parents
 * flag and comment, and each is held in remembered Compose state. Four selector tiles share one
 * mood state, the text field writes the comment state, and the footer gets the show-to-parents
 * state. The footer's validate callback runs onClickSave, which reads all of these states and
 * hands them to viewModel.addDaily together with the selected child ids.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.PaddingValues

import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.MoodType
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.header
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.selectorItems.SingleSelectorItem

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MoodTransmission(
    currentItem: MutableState<Item>,
    currentUser: UserSession,
    viewModel: DailyViewModel,
    sharedViewModel: MainSharedViewModel,
    selectedChildsIds: List<Int>,
    state: MutableState<DailyLogJsonbItem>? = null
) {
    // An existing transmission date must match the ISO-style pattern with milliseconds and an XXX
    // offset such as +02:00, or SimpleDateFormat.parse throws ParseException. Without a stored
    // date the current time is used.
    var date = if (state?.value?.transmission?.date != null) SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        Locale.getDefault()
    ).parse(state.value?.transmission?.date) else Date()
    // This line runs on every recomposition and parses again, but remember keeps only the value
    // from the first composition.
    val dateState = remember { mutableStateOf(date) }

    val coroutineScope = rememberCoroutineScope()
    // Mood defaults to 4 when there is no existing entry. remember has no keys, so these four
    // states keep their first values even if a different state is passed in later.
    val selectedState = remember { mutableStateOf(state?.value?.transmission?.mood ?: 4) }
    // New entries are shown to parents unless the footer's toggle changes this.
    val showToParents = remember { mutableStateOf(state?.value?.transmission?.showToParents ?: true) }
    // A missing comment becomes an empty string, so the input field and addDaily never get null.
    val comment = remember { mutableStateOf(state?.value?.transmission?.comment ?: "") }

    // Passes state?.value as dailyLogJsonbItem, which is null when no state was given.
    fun onClickSave() {
        // The date sent is currentUser.dateSelected. dateState is only handed to the header and is
        // not read here, so a date changed through the header does not reach addDaily from this
        // call.
        viewModel.addDaily(
            null,
            type = currentItem.value.type,
            dateSelected = currentUser.dateSelected,
            childIds = selectedChildsIds,
            comment = comment.value,
            showToParents = showToParents.value,
            mood = selectedState.value,
            dailyLogJsonbItem = state?.value
        )
    }

    // The header sits above the form body in the outer column, and both are aligned to the start
    // edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // The name in the header is "firstname lastname", or null when no child is set.
        header(
            currentItem,
            dateState,
            false,
            sharedViewModel = sharedViewModel,
            childname = if (viewModel.currentDaily.value.child != null) viewModel.currentDaily.value.child!!.firstname + " " + viewModel.currentDaily.value.child!!.lastname else null,
            editableTransmission = state
        )


        // The inner column holds the prompt, the mood grid, the comment field and the footer, with
        // bottom padding below them.
        Column(
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen._10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {


            // h2Light is read once and used for the prompt text only.
            val style = ThemeTextStyle.h2Light()

            Text(
                text = stringResource(R.string.choose_mood),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen._10),
                    bottom = dimensionResource(
                        R.dimen._10
                    )
                ),
                color = Color.Black,
                style = style
            )

            // Adaptive cells fit as many columns as the width allows at the _140 minimum. For
            // example, a width that fits two cells lays out the four moods as two rows of two.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(dimensionResource(R.dimen._140)),
                contentPadding = PaddingValues(dimensionResource(R.dimen._10))
            ) {
                // Each tile gets its MoodType value and the same selectedState. Whatever value
                // that state holds is what onClickSave sends as mood and what the footer's enabled
                // check compares.
                item {
                    SingleSelectorItem(
                        stringResource(R.string.sick),
                        R.drawable.new_seek2,
                        MoodType.Sick.value,
                        selectedState
                    )
                }
                item {
                    SingleSelectorItem(
                        stringResource(R.string.tired),
                        R.drawable.new_tired,
                        MoodType.Sleepy.value,
                        selectedState
                    )
                }
                item {
                    SingleSelectorItem(
                        stringResource(R.string.joyfull),
                        R.drawable.new_joyfull,
                        MoodType.Joyful.value,
                        selectedState
                    )
                }

                item {
                    SingleSelectorItem(
                        stringResource(R.string.hapiness),
                        R.drawable.new_hapiness,
                        MoodType.VeryJoyful.value,
                        selectedState
                    )
                }
            }
            // This spacer separates the mood grid from the comment field.
            Spacer(Modifier.height(dimensionResource(id = R.dimen._20)))

            // The text entered here updates comment, which onClickSave reads when the footer's
            // validate callback fires.
            Fields.InputField(input = comment)

            // Saving is enabled once a mood is picked (below 4). The default is 4, so a fresh
            // form starts disabled.
            Spacer(Modifier.height(dimensionResource(id = R.dimen._20)))
            // footer
            Footer(
                validate = { onClickSave() },
                state,
                showToParents = showToParents,
                viewModel = viewModel,
                sharedViewModel = sharedViewModel,
                transmissionValue = selectedState.value < 4,
                currentItem = currentItem
            )
        }
    }


}
