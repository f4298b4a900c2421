package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.runtime.MutableState

internal class MedicItemTemperatureAction(
	private val comment: MutableState<String>,
	private val fragment: CheckInDetailFragment,
	private val temperatureDelegate: MutableState<String>,
) : Function1<String, Unit> {
	override fun invoke(text: String) {
		// Length is checked before stripping, so input over four characters is ignored entirely.
		if (text.length > 4) {
			return
		}
		// Drops the previous temperature line so only one stays at the top.
		val current = comment.value
		comment.value = current.replace(
			fragment.getResources().getString(com.teltetia.kidizzdaily.R.string.daily_type_temperature) +
				" : " + temperatureDelegate.value + " C°",
			"",
		)
		val current1 = comment.value
		comment.value = current1.replace("\n\n", "\n")
		// Strips separators and minus signs, e.g. "37,5" becomes "375".
		temperatureDelegate.value = text
			.replace(" ", "")
			.replace(",", "")
			.replace("*", "")
			.replace("-", "")
			.replace("_", "")
		try {
			comment.value = fragment.getResources().getString(com.teltetia.kidizzdaily.R.string.daily_type_temperature) +
				" : " + temperatureDelegate.value + " C°" + "\n" + comment.value
		} catch (_: Throwable) {
		}
	}
}
