/*
 * Forwards a press on the check-in detail header's back control to the hosting activity's back
 * handling.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

internal class CheckInDetailHeaderBackAction(private val fragment: CheckInDetailFragment) : Function0<Unit> {
	override fun invoke() {
		fragment.requireActivity().onBackPressed()
	}
}
