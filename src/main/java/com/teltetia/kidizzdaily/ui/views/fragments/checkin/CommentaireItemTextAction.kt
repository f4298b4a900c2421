/*
 * Writes each edit of the comment field straight into the comment state, with no filtering.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.runtime.MutableState

internal class CommentaireItemTextAction(private val comment: MutableState<String>) : Function1<String, Unit> {
	override fun invoke(text: String) {
		comment.value = text
	}
}
