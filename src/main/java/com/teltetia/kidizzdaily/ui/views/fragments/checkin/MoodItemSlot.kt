/*
 * Fills the lazy-list slot for the mood row. It resolves a picker title, a label and three status
 * texts, then passes them to the fragment's shared Item composable. The mood icon, three level
 * drawables and the mood amount state go with them, just as in the meal and sleep rows.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView

internal class MoodItemSlot(
	private val fragment: CheckInDetailFragment,
	private val view: ComposeView,
	private val moodAmount: MutableState<Int>,
) : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(itemScope: LazyItemScope) {
		val pickerTitle = view.context.getString(com.teltetia.kidizzdaily.R.string.daily_morningWord_moodPickerTitle)
		val moodLabel = fragment.getString(com.teltetia.kidizzdaily.R.string.mood)
		// Unlike in the meal row, the status texts here are read through the view's context rather
		// than through the fragment.
		val bad = view.context.getString(com.teltetia.kidizzdaily.R.string.daily_morningWord_moodStatus_bad)
		val okay = view.context.getString(com.teltetia.kidizzdaily.R.string.daily_morningWord_moodStatus_medium)
		val good = view.context.getString(com.teltetia.kidizzdaily.R.string.daily_morningWord_moodStatus_good)
		// The middle level drawable is the same tired image that the sleep row uses for its middle
		// level.
		fragment.Item(
			com.teltetia.kidizzdaily.R.drawable.mood,
			pickerTitle,
			moodLabel,
			bad,
			okay,
			good,
			com.teltetia.kidizzdaily.R.drawable.new_seek2,
			com.teltetia.kidizzdaily.R.drawable.new_tired,
			com.teltetia.kidizzdaily.R.drawable.new_hapiness,
			moodAmount,
		)
	}
}
