package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.food

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState

// Fills the bottle grid with three cells that share the selected food type state.
internal class BiberonsGridItems(
    private val foodType: MutableState<Int>
) : (LazyGridScope) -> Unit {
    /**
     * Each item call appends one cell, so call order sets grid order; all three cells receive the
     * same state instance.
     */
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        lazyVerticalGrid.item {
            MilkItem(foodType)(this)
        }
        lazyVerticalGrid.item {
            MaternalMilkItem(foodType)(this)
        }
        lazyVerticalGrid.item {
            MilkAndCerealItem(foodType)(this)
        }
    }
}
