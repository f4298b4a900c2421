/*
 * Fills one lazy-list slot with the fragment's medical item. It passes the health flag and a
 * comment state, and the temperature callback also rewrites that comment state.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MedicItemSlot(
	private val fragment: CheckInDetailFragment,
	private val health: MutableState<Boolean>,
	private val comment: MutableState<String>,
) : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(itemScope: LazyItemScope) {
		fragment.MedicItem(health, comment)
	}
}
