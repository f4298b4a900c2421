/*
 * A view model for a daily check-in screen. getCheckIn shows rows cached in the local database (or
 * a default list) first, then replaces them with the repository's fetched list and recounts
 * arrivals and departures. makeCheckInAndOut builds "HH:mm" times and fills any omitted details
 * from the row's stored check-in. It saves them through the repository, then on success posts
 * sucess and re-runs getCheckIn for the same date. Results reach the screen through Compose state
 * and LiveData, and a failed save posts networkError.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut
import com.teltetia.kidizzdaily.network.repository.CheckInRepository
import com.teltetia.kidizzdaily.network.repository.UserRepository
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class CheckInViewModel @Inject constructor(
    private val checkInRepository: CheckInRepository,
    private val userRepository: UserRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    private var avatarMap = mutableMapOf<Int, String>()
    val loading = mutableStateOf(false)
    /**
     * Both LiveData flags are set with postValue because they are written from an IO coroutine.
     */
    val sucess = MutableLiveData<Boolean>()
    var networkError = MutableLiveData<Boolean>()
    /**
     * May be assigned twice per getCheckIn call: first the local or default rows, then the fetched
     * list.
     */
    val checkInList = mutableStateOf(emptyList<DailyInOut>())
    val childrenCheckInCount = mutableStateOf(0)
    val childrenCheckOutCount = mutableStateOf(0)

    fun getCheckIn(date: java.util.Date) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.value = true
            // Marks that neither the local nor the default list exists, so a failed fetch clears
            // the list instead of keeping whatever it held before.
            var empty = false
            val localList: List<DailyInOut>? = checkInRepository.getCheckInFromLocalDatabse(date)
            if (localList != null) {
                checkInList.value = localList
            } else {
                val defaultList: List<DailyInOut>? = checkInRepository.getDefaultCheckInFromLocalDatabase()
                if (defaultList != null) {
                    checkInList.value = defaultList
                } else empty = true
            }
            val list = checkInRepository.getCheckIn(date)
            if (list != null) {
                // Counts are rebuilt from zero on each successful fetch, in this call's own
                // variables, so repeated or overlapping calls don't add up.
                var checkInCount = 0
                var checkOutCount = 0
                list.forEach {
                    Log.d(this.javaClass.name, it.checkIn?.arrival ?: "")
                    if (it.checkIn != null) {
                        if (it.checkIn.arrival != null) {
                            checkInCount++
                        }
                        if (it.checkIn.departure != null) {
                            checkOutCount++
                        }
                        // Until an arrival has been counted, departures are discarded: a first row
                        // with a departure but no arrival gives checkOut 1, reset here to 0. After
                        // any arrival, later departures without arrivals still count.
                        if (checkInCount == 0) {
                            checkOutCount = 0
                        }
                    }

                }
                // Counts change only on a successful fetch, and a failed fetch keeps the previous
                // numbers.
                childrenCheckInCount.value = checkInCount
                childrenCheckOutCount.value = checkOutCount
                checkInList.value = list
            } else {
                if (empty) checkInList.value = emptyList()
            }
            loading.value = false
        }
    }

    /**
     * The arrival flag chooses which time gets the new hour and minutes, while the other is kept
     * from dayliInOut. Nullable details left null keep their stored values.
     */
    fun makeCheckInAndOut(
        date: java.util.Date,
        hour: String,
        minutes: String,
        arrival: Boolean,
        dayliInOut: DailyInOut,
        mood: Int? = null,
        food: Int? = null,
        sleepAmount: Int? = null,
        health: Boolean? = null,
        comment: String? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            var tempHours = hour
            var tempMinutes = minutes
            var arrivalTime: String
            var departureTime: String


            //00:00

            if (tempHours.length < 2) {
                // One-digit parts get a leading zero: hour "7" and minutes "5" give "07:05".
                tempHours = "0".plus(hour)
            }
            if (tempMinutes.length < 2) {
                tempMinutes = "0".plus(minutes)
            }

            if (arrival) {
                arrivalTime = "$tempHours:$tempMinutes"


                // Keeps only the first five characters of the stored departure, so a stored
                // "16:30:00" is sent as "16:30". It becomes an empty string when there is none.
                departureTime = if (dayliInOut.checkIn?.departure != null) {
                    dayliInOut.checkIn.departure.substring(0, 5)
                } else {
                    ""
                }

            } else {
                departureTime = "$tempHours:$tempMinutes"

                arrivalTime = if (dayliInOut.checkIn?.arrival != null) {
                    dayliInOut.checkIn.arrival.substring(0, 5)
                } else {
                    ""
                }

            }

            var healthStatus=health
            var sleepLevel=sleepAmount
            var moodLevel=mood
            var foodLevel=food
            var openNote=comment
            // Each omitted detail falls back to the value already on the check-in. If the row has
            // no check-in, omitted details are sent as null.
            if(dayliInOut.checkIn!=null){
                if(mood!=null){
                    moodLevel=mood
                }else{
                    moodLevel=dayliInOut.checkIn.mood
                }

                if (food!=null){
                    foodLevel=food
                }else{
                    foodLevel=dayliInOut.checkIn.food
                }

                if(sleepAmount==null){
                    if (dayliInOut.checkIn!=null) {
                        sleepLevel = dayliInOut.checkIn.sleep
                    }
                }
                if(openNote==null){
                    openNote=dayliInOut.checkIn.comment
                }

                if(health==null){
                    healthStatus=dayliInOut.checkIn.hasMedical
                }


            }



            val result = checkInRepository.makeCheckInOut(
                date,
                arrivalTime,
                departureTime,
                dayliInOut,
                moodLevel,
                foodLevel,
                sleepLevel,
                healthStatus,
                openNote
            )
            // A successful save re-runs getCheckIn in its own coroutine so the list and counts
            // show the change. A failed save only posts networkError, with no refetch.
            if (result) {
                sucess.postValue(true)
                getCheckIn(date)
            } else
                networkError.postValue(true)
        }
    }
}
