/*
 * Handles a tap on a child's departure time, like the arrival action but setting the fragment's
 * arrival flag to false. An open bottom sheet is closed instead of opening anything. The prefilled
 * selector is offered only when the item already has an arrival; it starts at the stored
 * departure, or at the arrival if no departure exists, and also receives a Date holding the
 * arrival time.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.runtime.mutableStateOf
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DepartureClickAction (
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
                fragment.arrival.value = false
                fragment.itemSelected = item
                // With no arrival recorded, control goes straight to the plain selector at the
                // end, even if a departure exists.
                if (fragment.itemSelected.checkIn != null &&
                    !item.checkIn!!.arrival.isNullOrEmpty()
                ) {
                    val hour = mutableStateOf("")
                    val min = mutableStateOf("")
                    var arrivalHour = 0
                    var arrivalMin = 0
                    try {
                        // Preselect the departure time if set, otherwise the arrival time
                        val splitTime =
                            (if (item.checkIn!!.departure != null) {
                                fragment.itemSelected.checkIn?.departure
                            } else fragment.itemSelected.checkIn?.arrival)?.split(
                                ":"
                            )
                        hour.value = splitTime?.get(0).toString()
                        // The arrival is parsed to integers between the hour and minute
                        // assignments, so a non-numeric arrival throws here and leaves min empty,
                        // which sends control to the plain selector.
                        arrivalHour = fragment.itemSelected.checkIn?.arrival?.split(":")!![0].toInt()
                        min.value = splitTime?.get(1).toString()
                        arrivalMin =
                            fragment.itemSelected.checkIn?.arrival?.split(":")!![1].toInt()

                    } catch (e: Throwable) {
                    }
                    if (!hour.value.isNullOrEmpty() && !min.value.isNullOrEmpty()) {
                        // For departure "17:45:00" and arrival "08:30:00" the selector opens at
                        // 17:45 with today's date at 08:30; seconds and milliseconds keep the
                        // current time.
                        val date = Calendar.getInstance()
                        date.set(Calendar.HOUR_OF_DAY, arrivalHour)
                        date.set(Calendar.MINUTE, arrivalMin)
                        fragment.sharedViewModel.showTimeSelector(
                            "${item.firstname} ${item.lastname}",
                            hour,
                            min,
                            date.time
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
