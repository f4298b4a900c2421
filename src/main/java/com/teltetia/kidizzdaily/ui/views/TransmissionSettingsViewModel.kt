/*
 * Backs a transmission settings screen with two settings: a guardian-send permission flag and an
 * optional automatic send time. Each change is first written into the cached module params of
 * Session.currentUser. It is then sent through TransmissionSettingsRepository, and the whole
 * module set is saved with ModuleRepository on the IO dispatcher. Time zone state compares the
 * device zone with the first school's opening zone, and picked times are reformatted in that
 * school zone for a warning text. A time picker is requested by posting a Header after hour and
 * minute have been rebound to the caller's states.
 */
package com.teltetia.kidizzdaily.ui.views

import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.network.dto.modulesfeatures.ModulesAndFeaturesEnum
import com.teltetia.kidizzdaily.network.repository.ModuleRepository
import com.teltetia.kidizzdaily.network.repository.TransmissionSettingsRepository
import com.teltetia.kidizzdaily.utils.DateUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class TransmissionSettingsViewModel @Inject constructor(
    private val transmissionSettingsRepository: TransmissionSettingsRepository,
    private val moduleRepository: ModuleRepository

):ViewModel() {

    /**
     * Observers open the time picker from this, and postValue lets it be fired from any thread.
     */
    val showTimeSelector = MutableLiveData<MainSharedViewModel.Header>()
    /**
     * showTimeSelector can swap this reference, together with minute, so readers should fetch the
     * current property instead of keeping an old reference.
     */
    var hour: MutableState<String> = mutableStateOf("")
    var minute: MutableState<String> = mutableStateOf("")
    /**
     * This is also true when the first school has no opening zone, because the device zone id
     * never equals null.
     */
    val timeZoneIsDifferent: MutableState<Boolean>
    val differenteTime: MutableState<String> = mutableStateOf("")

    init {
        val currentTimeZone = TimeZone.getDefault().id
        val openingTimezone = Session.currentUser.schools?.get(0)?.openingTimezone
        timeZoneIsDifferent = mutableStateOf(currentTimeZone != openingTimezone)
    }

    fun setTransmissionsPermission(status: Boolean) {

        // The cache is edited in place only when the daily params map exists; otherwise only the
        // repository call and the module save run.
        if(Session.currentUser.modules?.features?.get(ModulesAndFeaturesEnum.daily.name)?.params != null) {
            Session.currentUser.modules!!.features!![ModulesAndFeaturesEnum.daily.name]!!.params!![ModulesAndFeaturesEnum.allowSendToGuardians.name] =
                status
        }

        // The cached edit above is made first, on the caller thread, so saveModules persists the
        // new flag.
        viewModelScope.launch(Dispatchers.IO) {
            transmissionSettingsRepository.setTransmissionPermission(status)
            moduleRepository.saveModules(Session.currentUser.modules)
        }
    }

    /**
     * A null or empty time disables automatic sending: the cache gets the "null" marker, while the
     * repository receives the empty sendTime.
     */
    fun setAutomaticTransmissionStatus(time: String?) {
        var sendTime: String = ""
        val currentTimeZone = TimeZone.getDefault().id
        val openingTimezone = Session.currentUser.schools?.get(0)?.openingTimezone
        // This is recomputed on every save, so a device zone change since init is reflected.
        timeZoneIsDifferent.value = currentTimeZone != openingTimezone
        if(!time.isNullOrEmpty()) {
            sendTime = DateUtil.toUTCTimeZone(time)
        }

        if(Session.currentUser.modules?.features?.get(ModulesAndFeaturesEnum.daily.name)?.params != null) {
            if(sendTime.isNotEmpty()){
                Session.currentUser.modules!!.features!![ModulesAndFeaturesEnum.daily.name]!!.params!![ModulesAndFeaturesEnum.autoSendTransmissionsAt.name]= sendTime
            }
            else{
                // The literal "null" marks automatic sending as disabled
                Session.currentUser.modules!!.features!![ModulesAndFeaturesEnum.daily.name]!!.params!![ModulesAndFeaturesEnum.autoSendTransmissionsAt.name]= "null"
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            transmissionSettingsRepository.setAutomaticTransmissionStatus(sendTime)
            moduleRepository.saveModules(Session.currentUser.modules)
        }
    }

    fun showTimeSelector(
        text: String,
        hours: MutableState<String>? = null,
        minutes: MutableState<String>? = null,
        minimumDate: Date? = null
    ) {
        // Passing no state keeps the previous binding, so the picker writes into whatever states
        // were bound last.
        if (hours != null) {
            hour = hours
        }
        if (minutes != null) {
            minute = minutes
        }
        showTimeSelector.postValue(MainSharedViewModel.Header(text, minimumDate))
    }


    fun differenceTime(timePicker: TimePicker) {
        // Calendar.getInstance keeps today's date and the current seconds; only the hour and
        // minute are replaced.
        val calc: Calendar = Calendar.getInstance()
        calc.set(Calendar.HOUR_OF_DAY, timePicker.hour)
        calc.set(Calendar.MINUTE, timePicker.minute)
        val outputFormat = SimpleDateFormat("HH:mm")
        val openingTimezone = Session.currentUser.schools?.get(0)?.openingTimezone
        // The calendar holds the picked time in the device zone, and the formatter shows it in the
        // school's zone (the device zone when the school has none). For example, 18:00 picked on a
        // UTC+1 device prints "17:00" for a UTC school.
        outputFormat.timeZone= openingTimezone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
        differenteTime.value=outputFormat.format(calc.time)
    }

    /**
     * This applies the same zone conversion as differenceTime to a fixed 17:00:00 today. For
     * example, a UTC+1 device with a UTC school shows "16:00".
     */
    fun initWarningMsg() {
        val calc: Calendar = Calendar.getInstance()
        val outputFormat = SimpleDateFormat("HH:mm")
        calc.set(Calendar.HOUR_OF_DAY, 17)
        calc.set(Calendar.MINUTE, 0)
        calc.set(Calendar.SECOND, 0)
        val openingTimezone = Session.currentUser.schools?.get(0)?.openingTimezone
        outputFormat.timeZone= openingTimezone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
        differenteTime.value=outputFormat.format(calc.time)
    }

    fun getLocalTime(): String {
        // toString on a missing value yields "null", so both an absent param and the stored "null"
        // marker return "null". Any other stored value is passed through DateUtil.toLocalTimeZone.
        return if(Session.currentUser.modules?.features?.get(ModulesAndFeaturesEnum.daily.name)?.params?.get(ModulesAndFeaturesEnum.autoSendTransmissionsAt.name).toString()!="null") {
            DateUtil.toLocalTimeZone(Session.currentUser.modules?.features?.get(ModulesAndFeaturesEnum.daily.name)?.params?.get(ModulesAndFeaturesEnum.autoSendTransmissionsAt.name).toString())
        }else{
            "null"
        }
    }
}
