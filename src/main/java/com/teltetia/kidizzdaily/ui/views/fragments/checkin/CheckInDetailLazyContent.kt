package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

/**
 * Adds the check-in sections in a fixed order (mood, food, sleep, health, comment), with a
 * SectionSpacer between each and two after the last.
 */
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
     * Items are rebuilt on each invocation, so edittextState is read here to set the trailing
     * spacers: three while editing, two otherwise.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            moodSection(
                fragment = fragment,
                composeView = composeView,
                moodAmount = moodAmount
            )
        }
        lazyColumn.item { SectionSpacer() }
        lazyColumn.item {
            foodSection(
                fragment = fragment,
                composeView = composeView,
                foodAmount = foodAmount
            )
        }
        lazyColumn.item { SectionSpacer() }
        lazyColumn.item {
            sleepSection(
                fragment = fragment,
                composeView = composeView,
                sleepAmount = sleepAmount
            )
        }
        lazyColumn.item { SectionSpacer() }
        lazyColumn.item { healthSection(fragment, health, comment) }
        lazyColumn.item { SectionSpacer() }
        lazyColumn.item { commentSection(fragment, comment) }
        lazyColumn.item { SectionSpacer() }
        lazyColumn.item { SectionSpacer() }
        // Extra trailing item only while the comment field is being edited
        if (fragment.edittextState.value) {
            lazyColumn.item { SectionSpacer() }
        }
    }
}
