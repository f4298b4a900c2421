/*
 * A focus-change callback for the comment item that ignores every focus state it receives.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.ui.focus.FocusState

internal object CommentaireItemFocusAction : Function1<FocusState, Unit> {
	override fun invoke(focusState: FocusState) {
	}
}
