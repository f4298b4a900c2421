/*
 * Updates two daily settings, the guardian-send flag and the auto-send time, through one service
 * call keyed by the current section's school. Each setter takes one value as its argument and
 * fills the other from the modules cached on Session.currentUser. Without that cache, the other
 * setting is left out or the call is refused. Both setters return true when the call completes and
 * false on any thrown error.
 */
package com.teltetia.kidizzdaily.network.repository

import android.util.Log
import com.google.gson.JsonObject
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.DailyService
import com.teltetia.kidizzdaily.network.dto.modulesfeatures.ModulesAndFeaturesEnum

class TransmissionSettingsRepository(
    private val service: DailyService,
    private val currentUser: UserSession,
) {

    suspend fun  setTransmissionPermission(state : Boolean) : Boolean {
        val jsonObject = JsonObject()
        val status = Session.currentUser.modules?.features?.get(ModulesAndFeaturesEnum.daily.name)
            ?.params?.get(ModulesAndFeaturesEnum.autoSendTransmissionsAt.name)
        // A missing param becomes the text "null" here, and the check below uses that text to
        // leave the time out. A present value is sent as its toString text.
        val time = status.toString()
        jsonObject.addProperty(ModulesAndFeaturesEnum.allowSendToGuardians.name, state)
        // The PUT carries both settings: the stored send time goes with the flag.
        if (time != "null") jsonObject.addProperty(ModulesAndFeaturesEnum.autoSendTransmissionsAt.name, time)

        return try {
            val schoolId = currentUser.currentSection.schoolId
            // Success means only that the call returned without throwing; the response is not
            // inspected.
            service.setTransmissionPermission(jsonObject,schoolId)
            true
        } catch (e: Throwable) {
            Log.e(javaClass.name, e.stackTraceToString())
            false
        }
    }

    suspend fun setAutomaticTransmissionStatus(state : String):Boolean{
        val jsonObject = JsonObject()
        val status = Session.currentUser.modules?.features?.get(ModulesAndFeaturesEnum.daily.name)
            ?.params?.get(ModulesAndFeaturesEnum.allowSendToGuardians.name)
        // Returns false before the request if the stored flag is absent or not a Boolean.
        jsonObject.addProperty(ModulesAndFeaturesEnum.allowSendToGuardians.name,status as? Boolean ?: return false)
        // An empty state leaves the time out, so only the flag is sent.
        if (state != "") jsonObject.addProperty(ModulesAndFeaturesEnum.autoSendTransmissionsAt.name,state)
        return try {
            val schoolId = currentUser.currentSection.schoolId
            // The same endpoint as the permission setter is used, with the flag taken from the
            // cache and the time taken from the argument.
            service.setTransmissionPermission(jsonObject,schoolId)
            true
        } catch (e: Throwable) {
            Log.e(javaClass.name, e.stackTraceToString())
            false
        }
    }
}
