/*
 * Builds the bottom-sheet form for a snack-type daily entry, used both to create an entry and to
 * edit a stored DailyLogJsonbItem passed in as state. It first seeds remembered states for the
 * date, the amount and the parent visibility, and later the comment, from state when present,
 * falling back to defaults otherwise. The header edits the date, three single-select grid cells
 * edit the amount, and an input field edits the comment. The Footer's validate callback then hands
 * all of them, with the selected child ids, to viewModel.addDaily. The icon set depends on
 * currentItem's type, so the form shows apple icons for snacks and fractional food icons for any
 * other type.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.food

import androidx.compose.foundation.ExperimentalFoundationApi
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
import com.teltetia.kidizzdaily.network.dto.dailytransmission.EDailyLogItemType
import com.teltetia.kidizzdaily.network.dto.dailytransmission.LunchQuantity
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.header
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.selectorItems.SingleSelectorItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * state is null for a new entry. When it is non-null, its transmission supplies the starting date,
 * quantity, parent visibility and comment, and its value is passed on to addDaily.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SnackTransmission(
    currentItem: MutableState<Item>,
    currentUser: UserSession,
    viewModel: DailyViewModel,
    sharedViewModel: MainSharedViewModel,
    selectedChildsIds: List<Int>,
    bottomState: ModalBottomSheetState,
    state: MutableState<DailyLogJsonbItem>? = null,
) {

    // Parses ISO 8601 timestamps with milliseconds and an offset, e.g.
    // "2021-05-03T08:30:00.000+02:00". XXX also accepts "Z".
    val dateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        Locale.getDefault()
    )

    // When editing, start from the stored transmission date; otherwise from now
    val date = try {
        // A non-null state whose stored date is null takes the else branch and starts at the
        // current time.
        if (state != null && state?.value!!.transmission.date != null)
            // The date is formatted into a string before parsing, so parse reads that text.
            dateFormat.parse("${state?.value!!.transmission.date}")
        else
            Date()
    } catch (e: Throwable) {
        // Any Throwable from the branch above ends here, including a malformed stored date, so the
        // form always gets a usable start date.
        Date()
    }
    // The date is captured once. Later recompositions recompute `date`, but remember keeps the
    // first value until the header changes it.
    val selectedDate = remember { mutableStateOf(date) }
    val scope = rememberCoroutineScope()

    // With no stored quantity the amount starts at 4. The Footer's transmissionValue test compares
    // against that same 4, so change both together.
    val snackAmount = remember {
        // The elvis covers both a null state and a null stored quantity. For example, editing an
        // entry stored with quantity 2 starts the selectors at 2, and a new entry starts at 4.
        mutableStateOf(
            state?.value?.transmission?.quantity ?: 4
        )
    }
    // A new entry is shown to parents by default. An edited entry keeps its stored flag.
    val showToParents = remember {
        // The flag comes from the stored transmission only when state, its value and its
        // transmission are all non-null. Otherwise it defaults to true.
        mutableStateOf(
            if (state != null && state?.value != null && state?.value!!.transmission != null)
                state?.value!!.transmission.showToParents
            else
                true
        )
    }

    Column {

        // The header receives selectedDate and can change it, so validate sends whatever date the
        // user ends on. childname joins the current daily's child first and last names with one
        // space, for example "A" and "B" give "A B". It is null when the daily has no child.
        header(
            currentItem = currentItem,
            selectedDate = selectedDate,
            sharedViewModel = sharedViewModel,
            childname = if (viewModel.currentDaily.value.child != null) viewModel.currentDaily.value.child!!.firstname + " " + viewModel.currentDaily.value.child!!.lastname  else null,
            editableTransmission = state
        )

        // Only the bottom edge gets padding, of the _10 dimension. The other three sides stay at
        // zero so the grid and label line up with the header.
        Column(modifier = Modifier
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = dimensionResource(R.dimen._10)
            )) {
            // The label is indented by _10 at the start to match the grid's content padding.
            Text(
                text = stringResource(id = R.string.Amount),
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen._10),
                    top = 0.dp,
                    end = 0.dp,
                    bottom = dimensionResource(R.dimen._10)
                ),
                color = Color.Black,
                style = ThemeTextStyle.h2Light()
            )
            // There are four fixed columns but only three selectors, so the fourth cell of the row
            // stays empty.
            LazyVerticalGrid(
                columns = GridCells.Fixed(4),
                contentPadding = PaddingValues(dimensionResource(R.dimen._10))
            ) {

                // All three selectors write into snackAmount, so only one amount is selected at a
                // time.
                item {

                    // Snack entries use apple icons plus an extra 10.dp argument. Other item types
                    // use the fractional food icons. All three cells share this branch.
                    if (currentItem.value.type.value == EDailyLogItemType.Snack.value) {
                        SingleSelectorItem(
                            text = stringResource(id = R.string.peu_apetit),
                            drawableRessource = R.drawable.apple_little,
                            value = LunchQuantity.Little.value,
                            result = snackAmount,
                            10.dp
                        )
                    } else {
                        SingleSelectorItem(
                            text = stringResource(id = R.string.peu_apetit),
                            drawableRessource = R.drawable.food_1_3,
                            value = LunchQuantity.Little.value,
                            result = snackAmount
                        )
                    }
                }
                // The second cell writes LunchQuantity.Middle.value into snackAmount.
                item {

                    // The type is read on each composition, so a change to currentItem swaps the
                    // icons without resetting the chosen amount.
                    if (currentItem.value.type.value == EDailyLogItemType.Snack.value) {
                        SingleSelectorItem(
                            text = stringResource(id = R.string.alf),
                            drawableRessource = R.drawable.apple_half,
                            value = LunchQuantity.Middle.value,
                            result = snackAmount,
                            10.dp
                        )
                    } else {
                        SingleSelectorItem(
                            text = stringResource(id = R.string.alf),
                            drawableRessource = R.drawable.food_2_3,
                            value = LunchQuantity.Middle.value,
                            result = snackAmount
                        )
                    }
                }
                // The third cell writes LunchQuantity.Good.value into snackAmount.
                item {

                    if (currentItem.value.type.value == EDailyLogItemType.Snack.value) {
                        SingleSelectorItem(
                            text = stringResource(id = R.string.bon_apetit),
                            drawableRessource = R.drawable.apple_full,
                            value = LunchQuantity.Good.value,
                            result = snackAmount,
                            10.dp
                        )
                    } else {
                        SingleSelectorItem(
                            text = stringResource(id = R.string.bon_apetit),
                            drawableRessource = R.drawable.food_3_3,
                            value = LunchQuantity.Good.value,
                            result = snackAmount
                        )
                    }
                }
            }
            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen._20))
            )
            // Remembered inside this Column. It starts from the stored comment when editing,
            // otherwise empty.
            val comment = remember {
                // Since it is remembered, later changes to state do not overwrite what the user
                // has typed. The stored comment seeds the field only on the first composition.
                mutableStateOf(if (state?.value != null) state.value.transmission.comment else "")
            }
            // The field edits comment in place. validate reads comment.value only when it runs.
            Fields.InputField(
                input = comment
            )

            Spacer(
                modifier = Modifier.height(dimensionResource(R.dimen._20))
            )

            // validate reads every state when the Footer invokes it, not at composition, so it
            // sends the latest date, comment, visibility and amount. dailyLogJsonbItem receives
            // the edited item, or null for a new entry. transmissionValue is recomputed on each
            // recomposition from the current snackAmount.
            Footer(
                validate = {
                    viewModel.addDaily(
                        dateOfItem = selectedDate.value,
                        childIds = selectedChildsIds,
                        type = currentItem.value.type,
                        dateSelected = currentUser.dateSelected,
                        comment = comment.value,
                        showToParents = showToParents.value,
                        quantity = snackAmount.value,
                        dailyLogJsonbItem = state?.value
                    )
                },
                editableTransmission = state,
                showToParents = showToParents,
                viewModel = viewModel,
                sharedViewModel = sharedViewModel,
                transmissionValue = snackAmount.value < 4,
                currentItem = currentItem
            )
        }
    }
}
