/*
 * Fills the lazy-list slot for the nap row. It resolves a picker title, a label and three status
 * texts, then passes them to the fragment's shared Item composable. The night icon, three level
 * drawables and the sleep amount state go with them, following the same positional order as the
 * meal and mood rows.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

internal class SleepItemSlot(
	private val fragment: CheckInDetailFragment,
	private val view: ComposeView,
	private val sleepAmount: MutableState<Int>,
) : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(itemScope: LazyItemScope) {
		val pickerTitle = view.context.getString(com.teltetia.kidizzdaily.R.string.daily_morningWord_sleepPickerTitle)
		val napLabel = fragment.getString(com.teltetia.kidizzdaily.R.string.nap)
		val bad = fragment.getString(com.teltetia.kidizzdaily.R.string.daily_morningWord_sleepStatus_bad)
		val okay = fragment.getString(com.teltetia.kidizzdaily.R.string.daily_morningWord_sleepStatus_medium)
		val good = fragment.getString(com.teltetia.kidizzdaily.R.string.daily_morningWord_sleepStatus_good)
		// The arguments run in this order: icon, picker title, label, then bad, medium and good
		// texts. After those come bad, medium and good drawables, and last the amount state that
		// the picker updates.
		fragment.Item(
			com.teltetia.kidizzdaily.R.drawable.nigth,
			pickerTitle,
			napLabel,
			bad,
			okay,
			good,
			com.teltetia.kidizzdaily.R.drawable.sest_reveille,
			com.teltetia.kidizzdaily.R.drawable.new_tired,
			com.teltetia.kidizzdaily.R.drawable.bien_dormi,
			sleepAmount,
		)
	}
}
