/*
 * Builds the Compose form for recording or editing one bottle feeding for the selected children.
 * The form collects the date, an amount in ml capped at 300, one bottle content from a radio grid,
 * a comment and a share-with-parents flag. Each value lives in a remembered MutableState, and
 * Footer's validate lambda reads them all when it calls viewModel.addDaily. When state is passed,
 * the fields start from that existing entry's transmission. Otherwise they start from the current
 * time, an empty amount, Milk and sharing turned on.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.food

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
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
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.BottleContent
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.header
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.teltetia.kidizzdaily.ui.theme.LightGray

/**
 * A non-null state puts the form in edit mode: its transmission fills the fields, and the same
 * object goes to header, to Footer and to addDaily as dailyLogJsonbItem. currentItem supplies the
 * type that is saved.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalFoundationApi::class)
@Composable
fun BiberonsTransmission(
    currentItem: MutableState<Item>,
    currentUser: UserSession,
    viewModel: DailyViewModel,
    sharedViewModel: MainSharedViewModel,
    selectedChildsIds: List<Int>,
    bottomState: ModalBottomSheetState,
    state: MutableState<DailyLogJsonbItem>? = null
) {
    // The pattern expects a timestamp with milliseconds and an offset, where XXX accepts "Z" or a
    // form such as "+01:00". A stored date in any other shape makes parse throw ParseException.
    // This runs on every recomposition, but remember keeps only the first result in selectedDate.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
    val date: Date = if (state != null) {
        dateFormat.parse(state.value.transmission.date)
    } else {
        Date()
    }
    // header receives selectedDate, and validate reads its current value as dateOfItem, so the
    // date shown above is the one that is saved.
    val selectedDate = remember { mutableStateOf(date) }
    val coroutineScope = rememberCoroutineScope()
    // Edit mode requires a non-null stored quantity, because the !! throws on null. A stored 120
    // starts the field as "120".
    val quantityText = remember {
        mutableStateOf(
            if (state != null)
                state.value.transmission.quantity!!.toString() else ""
        )
    }
    val quantite = remember {
        mutableStateOf(
            if (state != null)
                state.value.transmission.quantity!! else 0
        )
    }
    // The state holds BottleContent's value, not the enum constant. The radio grid therefore
    // compares values, and addDaily receives that value as content.
    val content = remember {
        mutableStateOf(
            if (state != null)
                state.value.transmission.content!! else BottleContent.Milk.value
        )
    }
    // Sharing is on for new entries, and also when an edited entry has no showToParents. Footer
    // gets this state as showToParents, and validate reads it at save time.
    val shareToParent =
        remember { mutableStateOf(state?.value?.transmission?.showToParents ?: true) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The child's full name is shown only when currentDaily has a child. Otherwise header gets
        // null.
        header(
            currentItem,
            selectedDate,
            sharedViewModel = sharedViewModel,
            childname = if (viewModel.currentDaily.value.child != null)
                "${viewModel.currentDaily.value.child!!.firstname} ${viewModel.currentDaily.value.child!!.lastname}" else null,
            editableTransmission = state
        )
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen._10))
        )
        // The 150dp box holds two parts side by side: the text field in the left 70% and the "ml"
        // badge in the right 30%. Its 2dp border uses the same blue as the badge, so both look
        // like one control.
        Box(
            modifier = Modifier
                .width(150.dp)
                .height(dimensionResource(id = R.dimen._70_60))
                .align(Alignment.CenterHorizontally)
                .border(2.dp, Color(0xFF65B9CC), RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth(0.7f)
                    .wrapContentHeight()
                    .align(Alignment.CenterStart),
                value = quantityText.value,
                onValueChange =
                    {
                        // Strips the non-digit keys of the number keyboard and caps the amount at 300
                        val valueString = it
                            .replace(".", "")
                            .replace("+", "")
                            .replace("=", "")
                            .replace("/", "")
                            .replace("-", "")
                            .replace(",", "")
                            .replace("*", "")
                            .replace("(", "")
                            .replace(")", "")
                            .replace("#", "")
                            .replace("\n", "").trim()
                        if (valueString.isNotEmpty()) {
                            // Typed amounts of 300 or more are clamped to "300", so "450" becomes
                            // "300" while "120" is kept as typed. Text that is no whole number,
                            // such as "1 2" or "12a", leaves the field as it was.
                            val amount = valueString.toBigIntegerOrNull() ?: return@OutlinedTextField
                            if (amount >= 300.toBigInteger()) {
                                quantityText.value = "300"
                            } else if (amount < 300.toBigInteger()) {
                                // The stripped string is stored as typed, so leading zeros stay in
                                // the field. For example, "007" is kept and later parsed by toInt
                                // as 7.
                                quantityText.value = valueString
                            }
                        } else {
                            // An empty field turns transmissionValue false, which keeps the Footer
                            // button disabled until a digit is typed.
                            quantityText.value = ""
                        }
                    },
                textStyle = ThemeTextStyle
                    .h2()
                    .plus(
                        TextStyle(
                            textAlign = TextAlign.Center
                        )
                    ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number
                ),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.Black,
                    backgroundColor = Color.White,
                    disabledIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent
                )
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.3f)
                    .fillMaxHeight()
                    .background(
                        Color(0xFF65B9CC),
                        shape = RoundedCornerShape(
                            topEnd = 8.dp,
                            bottomEnd = 8.dp
                        )
                    )
                    .align(Alignment.CenterEnd),
                contentAlignment = Alignment.TopStart
            ) {
                // The unit is a literal "ml" and not a string resource, so it shows the same in
                // every locale.
                Text(
                    modifier = Modifier
                        .align(Alignment.Center),
                    text = "ml",
                    style = ThemeTextStyle.h2(),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
        }
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen._40))
        )
        // The light gray surface groups the content label and the radio grid into one card.
        Surface(
            shape = RoundedCornerShape(10.dp),
            color = LightGray
        ) {
            Column(
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen._10))
            ) {
                Text(
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen._10)),
                    text = stringResource(R.string.contenu),
                    style = ThemeTextStyle.h2Light(),
                    color = Color.Black
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._10)))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Tablets get three columns and other devices two. With the four BottleContent
                    // entries, that gives rows of 3 and 1 on tablets, or two rows of 2 elsewhere.
                    LazyVerticalGrid(
                        columns = if (booleanResource(id = R.bool.isTablet))
                            GridCells.Fixed(3) else GridCells.Fixed(2)
                    ) {
                        // The grid shows one radio button and label for each BottleContent
                        // constant, in declaration order.
                        items(BottleContent.values().toList()) { contenu ->
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Only one entry can match content.value, so exactly one button
                                // shows as selected. A stored value that matches no constant
                                // leaves none selected.
                                val isSelected = content.value == contenu.value
                                RadioButton(
                                    colors = RadioButtonDefaults.colors(
                                        selectedColor = MaterialTheme.colors.primary,
                                        unselectedColor = MaterialTheme.colors.primary
                                    ),
                                    selected = isSelected,
                                    onClick = { content.value = contenu.value }
                                )
                                Text(
                                    text = stringResource(contenu.resId),
                                    style = ThemeTextStyle.h3(),
                                    modifier = Modifier.clickable {
                                        // Tapping the label has the same effect as tapping the
                                        // radio button, so the whole row acts as a selection
                                        // target.
                                        content.value = contenu.value
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen._20))
        )
        // The comment starts from the edited entry's comment, or from an empty string for a new
        // entry or a null comment. validate sends its current value.
        val comment =
            remember { mutableStateOf(state?.value?.transmission?.comment ?: "") }
        Fields.InputField(comment)
        // Both toInt calls below depend on onValueChange: after typing, quantityText holds only ""
        // or a run of digits no greater than "300". In the enable check, isNotEmpty runs first, so
        // "" never reaches toInt. Only a prefilled stored quantity can fall outside the 0 to 300
        // range.
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
        // Footer gets the save action through its validate parameter. It sends the typed quantity,
        // the chosen content value and, when editing, the existing item as dailyLogJsonbItem. The
        // button is enabled only when the field holds a number above 0, so "0" or an empty field
        // keeps it disabled.
        Footer(
            validate = {
                viewModel.addDaily(
                    dateOfItem = selectedDate.value,
                    type = currentItem.value.type,
                    childIds = selectedChildsIds,
                    dateSelected = currentUser.dateSelected,
                    comment = comment.value,
                    quantity = quantityText.value.toInt(),
                    content = content.value,
                    dailyLogJsonbItem = state?.value,
                    showToParents = shareToParent.value
                )
            },
            editableTransmission = state,
            showToParents = shareToParent,
            viewModel = viewModel,
            sharedViewModel = sharedViewModel,
            transmissionValue = (quantityText.value.isNotEmpty() &&
                    ((quantityText.value.toInt() > 0))),
            currentItem = currentItem
        )
    }
}

/**
 * The label of each bottle content, as the detail screen shows it.
 */
private val BottleContent.resId: Int
    get() = when (this) {
        // This when has no else branch, so it must name every BottleContent constant. A new
        // constant will not compile until it gets a label here.
        BottleContent.Milk -> R.string.milk
        BottleContent.MaternalMilk -> R.string.maternalmik
        BottleContent.MilkAndCereal -> R.string.milkandcereals
        BottleContent.Water -> R.string.water
    }
