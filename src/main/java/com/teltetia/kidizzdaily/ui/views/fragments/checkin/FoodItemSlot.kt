/*
 * Fills the lazy-list slot for the meal row. It looks up a picker title, a label and three status
 * texts, then passes them to the fragment's shared Item composable. The meal icon, three level
 * drawables and the food amount state go with them, so the meal, mood and sleep rows differ only
 * in resources.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

internal class FoodItemSlot(
	private val fragment: CheckInDetailFragment,
	private val view: ComposeView,
	private val foodAmount: MutableState<Int>,
) : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(itemScope: LazyItemScope) {
		// The picker title is read through the view's context, while the label and status texts
		// are read through the fragment.
		val pickerTitle = view.context.getString(com.teltetia.kidizzdaily.R.string.daily_morningWord_foodPickerTitle)
		val foodLabel = fragment.getString(com.teltetia.kidizzdaily.R.string.repas)
		val bad = fragment.getString(com.teltetia.kidizzdaily.R.string.daily_morningWord_foodStatus_bad)
		val okay = fragment.getString(com.teltetia.kidizzdaily.R.string.daily_morningWord_foodStatus_medium)
		val good = fragment.getString(com.teltetia.kidizzdaily.R.string.daily_morningWord_foodStatus_good)
		// Status texts and level drawables are both passed in bad, medium, good order, followed by
		// the amount state.
		fragment.Item(
			com.teltetia.kidizzdaily.R.drawable.dejeuner,
			pickerTitle,
			foodLabel,
			bad,
			okay,
			good,
			com.teltetia.kidizzdaily.R.drawable.food_1_3,
			com.teltetia.kidizzdaily.R.drawable.food_2_3,
			com.teltetia.kidizzdaily.R.drawable.food_3_3,
			foodAmount,
		)
	}
}
