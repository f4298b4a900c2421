/*
 * Fills one lazy-list slot with the fragment's comment item, bound to the given comment state. The
 * item scope goes unused.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class CommentaireItemSlot(
	private val fragment: CheckInDetailFragment,
	private val comment: MutableState<String>,
) : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(itemScope: LazyItemScope) {
		fragment.CommentaireItem(comment)
	}
}
