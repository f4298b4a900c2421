/*
 * Handles a tap on a child's arrival time, run in the given coroutine scope. If the fragment's
 * bottom sheet is open, the tap only closes it and asks the shared view model to hide the
 * keyboard. Otherwise it marks the fragment as editing an arrival for this item and opens the time
 * selector, prefilled when a stored arrival splits into hour and minute.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.runtime.mutableStateOf
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ArrivalClickAction(
    private val scope: CoroutineScope,
    private val fragment: CheckInFragment,
    private val item: DailyInOut
) : () -> Unit
{
    override fun invoke() {
        scope.launch {
            if (fragment.bottomState.isVisible) {
                fragment.sharedViewModel.hideKeyboard.postValue(true)
                fragment.bottomState.hide()
            } else {
                fragment.arrival.value = true
                fragment.itemSelected = item
                if (fragment.itemSelected.checkIn != null &&
                    !item.checkIn!!.arrival.isNullOrEmpty()
                ) {
                    val hour = mutableStateOf("")
                    val min = mutableStateOf("")
                    try {
                        // For "08:30:00" this gives hour "08" and min "30"; an arrival with no
                        // colon throws at get(1), leaving min empty so the plain selector below is
                        // used.
                        val splitArrival = fragment.itemSelected.checkIn?.arrival?.split(":")
                        hour.value = splitArrival?.get(0).toString()
                        min.value = splitArrival?.get(1).toString()

                    } catch (e: Throwable) {
                    }
                    if (!hour.value.isNullOrEmpty() && !min.value.isNullOrEmpty()) {
                        fragment.sharedViewModel.showTimeSelector(
                            "${item.firstname} ${item.lastname}",
                            hour,
                            min
                        )
                        return@launch
                    }
                }
                fragment.sharedViewModel.showTimeSelector(
                    "${item.firstname} ${item.lastname}"
                )
            }
        }
    }
}
