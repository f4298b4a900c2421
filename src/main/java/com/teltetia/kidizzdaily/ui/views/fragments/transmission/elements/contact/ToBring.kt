/*
 * Builds the form for a "to bring" transmission. It shows a header with a date, a six-column grid
 * of item toggles, a clothing checklist that appears only while the body toggle is checked, a
 * comment field, and a footer that saves. When editableTransmission is given, its date, elements,
 * showToParents flag and comment seed the initial state. Otherwise the form starts from the
 * current time, an empty set, true and an empty string. Every state is remembered, so it is seeded
 * once per composition and later changes to editableTransmission do not reset it. On validate, the
 * footer sends the set, the comment and the visibility flag to viewModel.addDaily.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.contact

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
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
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.ToBringElement
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.header
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.Footer
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.PreFilledItems
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun BringTransmission(
    currentItem: MutableState<Item>,
    currentUser: UserSession,
    viewModel: DailyViewModel,
    sharedViewModel: MainSharedViewModel,
    selectedChildsIds: List<Int>,
    bottomState: ModalBottomSheetState,
    editableTransmission: MutableState<DailyLogJsonbItem>? = null
) {
    // The stored date is parsed as ISO 8601 with milliseconds and an offset in the XXX form. A
    // string in any other shape makes parse throw a ParseException. The date is recomputed on
    // every recomposition, but only the first result is kept, by the remember call below.
    val date = if (editableTransmission != null && editableTransmission.value.transmission.date != null) {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).parse(editableTransmission.value.transmission.date!!)
    } else {
        Date()
    }

    // The header receives this state as selectedDate. After the first composition it is the
    // header's copy that holds the date, not the parsed value above.
    val startDate = remember { mutableStateOf(date) }

    // This empty set is the fallback when nothing is being edited or the edited transmission has
    // no elements.
    val currentChecked: Set<Int> = setOf()
    val elements = if (editableTransmission != null && editableTransmission.value.transmission.elements != null) {
        editableTransmission.value.transmission.elements!!
    } else {
        currentChecked
    }

    val coroutineScope = rememberCoroutineScope()

    // Built once from the initial elements, so duplicate values collapse. The footer's save is
    // enabled only while this set is non-empty, and its contents are sent as elements in no
    // guaranteed order.
    val toBrings = remember {
        mutableStateOf(
            elements.toSet()
        )
    }
    val showToParents = remember {
        // Visibility to parents defaults to true for a new transmission and when the edited one
        // has no stored flag.
        mutableStateOf(editableTransmission?.value?.transmission?.showToParents ?: true)
    }

    // Each checked flag is seeded from whether the initial set contains that element's value. This
    // keeps every toggle in step with toBrings on the first frame. For example, an edited
    // transmission whose elements hold only the Diapers value starts with diapersChecked true and
    // the other eleven flags false.
    val diapersChecked = remember { mutableStateOf(toBrings.value.contains(ToBringElement.Diapers.value)) }
    val maternalMilkChecked = remember { mutableStateOf(toBrings.value.contains(ToBringElement.MaternalMilk.value)) }
    val bodyChecked = remember { mutableStateOf(toBrings.value.contains(ToBringElement.Body.value)) }
    val sleepingBagChecked = remember { mutableStateOf(toBrings.value.contains(ToBringElement.SleepingBag.value)) }
    val creamChecked = remember { mutableStateOf(toBrings.value.contains(ToBringElement.Cream.value)) }
    val slippersChecked = remember { mutableStateOf(toBrings.value.contains(ToBringElement.Slippers.value)) }
    val nippleChecked = remember { mutableStateOf(toBrings.value.contains(ToBringElement.Nipple.value)) }
    val cupChecked = remember { mutableStateOf(toBrings.value.contains(ToBringElement.Cup.value)) }
    val blankieChecked = remember { mutableStateOf(toBrings.value.contains(ToBringElement.Blankie.value)) }
    val otherChecked = remember { mutableStateOf(toBrings.value.contains(ToBringElement.Other.value)) }
    val capChecked = remember { mutableStateOf(toBrings.value.contains(ToBringElement.Cap.value)) }
    val sunglassesChecked = remember { mutableStateOf(toBrings.value.contains(ToBringElement.Sunglasses.value)) }

    // This one comment state is shared by the clothing checklist and the free-text field below, so
    // both read and write the same string that the footer saves.
    val comments = remember { mutableStateOf(editableTransmission?.value?.transmission?.comment ?: "") }

    // The outer column stacks the header, the scrollable content and the footer from top to
    // bottom.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // Header
        header(
            currentItem = currentItem,
            selectedDate = startDate,
            false,
            sharedViewModel = sharedViewModel,
            childname = viewModel.currentDaily.value.child?.let {
                "${it.firstname} ${it.lastname}"
            },
            editableTransmission = editableTransmission
        )

        // Content
        Column(
            modifier = Modifier.padding(bottom = dimensionResource(com.teltetia.kidizzdaily.R.dimen._10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val padding = PaddingValues(all = dimensionResource(id = com.teltetia.kidizzdaily.R.dimen._10))
            // With six fixed columns, the twelve items below lay out as two rows of six.
            LazyVerticalGrid(
                columns = GridCells.Fixed(6),
                contentPadding = padding,
            ) {
                // Each item gets its own checked flag, the shared toBrings set and currentItem, in
                // the same argument order.
                item { DiapersItem(diapersChecked, toBrings, currentItem) }
                item { BodyItem(bodyChecked, toBrings, currentItem) }
                item { NippleItem(nippleChecked, toBrings, currentItem) }
                item { CupItem(cupChecked, toBrings, currentItem) }
                item { BlankieItem(blankieChecked, toBrings, currentItem) }
                item { SleepingBagItem(sleepingBagChecked, toBrings, currentItem) }
                item { SlippersItem(slippersChecked, toBrings, currentItem) }
                // MaternalMilkItem and CreamItem return a value that is then invoked with this
                // grid item scope, unlike the other items, which are called directly.
                item { MaternalMilkItem(maternalMilkChecked, toBrings, currentItem)(this) }
                item { CreamItem(creamChecked, toBrings, currentItem)(this) }
                item { OtherItem(otherChecked, toBrings, currentItem) }
                item { CapItem(capChecked, toBrings, currentItem) }
                item { SunglassesItem(sunglassesChecked, toBrings, currentItem) }
            }

            Spacer(modifier = Modifier.height(dimensionResource(id = com.teltetia.kidizzdaily.R.dimen._20)))
            // The checklist is shown only while the body toggle is checked. Unchecking the body
            // toggle hides the checklist but leaves any text it added in comments.
            ClothingList(header = stringResource(id = R.string.daily_toBring_Body), comment = comments, isVisible = bodyChecked.value)
            // The input field edits the same comments state that the checklist above writes to.
            Fields.InputField(input = comments)
            Spacer(modifier = Modifier.height(dimensionResource(id = com.teltetia.kidizzdaily.R.dimen._20)))
        }

        // Footer
        Footer(
            validate = {
                viewModel.addDaily(
                    null,
                    type = currentItem.value.type,
                    dateSelected = currentUser.dateSelected,
                    childIds = selectedChildsIds,
                    comment = comments.value,
                    showToParents = showToParents.value,
                    elements = toBrings.value.toList(),
                    dailyLogJsonbItem = editableTransmission?.value
                )
            },
            editableTransmission = editableTransmission,
            viewModel = viewModel,
            sharedViewModel = sharedViewModel,
            showToParents = showToParents,
            transmissionValue = toBrings.value.isNotEmpty(),
            currentItem = currentItem
        )
    }
}

/**
 * Wraps a titled clothing checklist in an animated container that scales in when isVisible turns
 * true and scales out when it turns false. The caller passes in the visibility flag and the
 * comment state.
 */
@Composable fun ClothingList(header: String, comment: MutableState<String>, isVisible: Boolean) {
    AnimatedVisibility(
        visible = isVisible,
        enter = scaleIn(),
        exit = scaleOut(),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title substitutes the header string into the clothing_list_title format
            // resource.
            Text(stringResource(id = R.string.clothing_list_title, header), style = ThemeTextStyle.h2())
            // The spacer's size comes from padding on all sides rather than from a height, so it
            // adds vertical space between the title and the list.
            Spacer(modifier = Modifier.padding(dimensionResource(id = com.teltetia.kidizzdaily.R.dimen._5)))
            // The clothing_items string array is converted to a list on each composition and
            // handed to PreFilledItems together with the shared comment state.
            PreFilledItems(items = stringArrayResource(id = R.array.clothing_items).toList(), name = comment, backgroundColor = Color(0xFFFE9800))
        }
    }
}
