/*
 * Draws the comment field's clear button, which empties the comment text state when pressed.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class CommentaireItemIconContent(private val comment: MutableState<String>) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// The click lambda is keyed on the state object, so it is rebuilt only when a different
		// comment state is passed.
		val onClick = remember(comment) { { comment.value = "" } }
		IconButton(
			onClick = onClick,
			content = { Icon(Icons.Default.Clear, contentDescription = null) },
		)
	}
}
