/*
 * Fills a LazyListScope with the check-in detail sections in a fixed order: mood, food, sleep,
 * medical and comment. A spacer item separates each pair of sections. The mood, food and sleep
 * slots each get the fragment, the ComposeView and their own amount state. The caller owns every
 * MutableState and passes it through as is, so edits made inside a slot reach state the caller
 * reads. The medical and comment slots both receive the same comment state.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import com.teltetia.kidizzdaily.R

class CheckInDetailLazyContent(
    private val fragment: CheckInDetailFragment,
    private val composeView: ComposeView,
    private val moodAmount: MutableState<Int>,
    private val foodAmount: MutableState<Int>,
    private val sleepAmount: MutableState<Int>,
    private val health: MutableState<Boolean>,
    private val comment: MutableState<String>
) : (LazyListScope) -> Unit {

    /**
     * Each slot object is created and invoked with the item's scope inside the item's content, so
     * a new slot instance is built on every recomposition of that item.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            MoodItemSlot(
                fragment = fragment,
                view = composeView,
                moodAmount = moodAmount
            )(this)
        }
        lazyColumn.item { SectionSpacer() }
        lazyColumn.item {
            FoodItemSlot(
                fragment = fragment,
                view = composeView,
                foodAmount = foodAmount
            )(this)
        }
        lazyColumn.item { SectionSpacer() }
        lazyColumn.item {
            SleepItemSlot(
                fragment = fragment,
                view = composeView,
                sleepAmount = sleepAmount
            )(this)
        }
        lazyColumn.item { SectionSpacer() }
        lazyColumn.item { MedicItemSlot(fragment, health, comment)(this) }
        lazyColumn.item { SectionSpacer() }
        lazyColumn.item { CommentaireItemSlot(fragment, comment)(this) }
        lazyColumn.item { SectionSpacer() }
        // The two consecutive spacers leave a double gap after the comment section.
        lazyColumn.item { SectionSpacer() }
        // Extra trailing item only while the comment field is being edited
        if (fragment.edittextState.value) {
            lazyColumn.item { SectionSpacer() }
        }
    }
}

/** The gap between two sections of the detail list. */
@Composable
private fun SectionSpacer() {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen._10)))
}
