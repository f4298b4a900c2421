/*
 * Fetches the modules-and-features payload for the user's first school, caches it in Room as a
 * Gson JSON string, and decodes the cached copy on request. getModules calls the service and then
 * saveModules with the same body. getSavedModules parses whatever row the DAO's get returns.
 */
package com.teltetia.kidizzdaily.network.repository

import android.util.Log
import com.google.gson.Gson
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.DailyService
import com.teltetia.kidizzdaily.network.dto.modulesfeatures.ModulesAndFeatures
import com.teltetia.kidizzdaily.room.dao.ModulesDao
import com.teltetia.kidizzdaily.room.entity.ModulesAndFeaturesEntity
import kotlinx.coroutines.CancellationException

class ModuleRepository(
        private val service: DailyService,
        private val currentUser: UserSession,
        private val modulesDao: ModulesDao,
        ) {


    private val TAG = "ModuleRepository"
    private val GSON = Gson()

    /**
     * A null body is skipped. Each non-null body is serialized to JSON and inserted with id 0.
     */
    suspend fun saveModules(body: ModulesAndFeatures?) {
        body?.let {
            val data = GSON.toJson(it)
            modulesDao.insert(ModulesAndFeaturesEntity(0,data))

        }
    }


    suspend fun getModules(): ModulesAndFeatures? {
        return try {
            // A null or empty schools list throws here, and the catch below turns that into a null
            // result.
            val response =  service.getModules(currentUser.schools!![0].id.toString())
            saveModules(response.body())
            response.body()
        } catch (e: Throwable) {
            // Cancellation is rethrown so that the coroutine still stops. Any other error is
            // logged and yields null.
            if (e is CancellationException) throw e
            Log.e(TAG, "${e}")
            null
        }
    }

    suspend fun getSavedModules() : ModulesAndFeatures? {
        val modules = modulesDao.get()
        return try {
           // Any parse failure yields null instead of throwing.
           Gson().fromJson(modules.modulesAndFeatures,ModulesAndFeatures::class.java)

        } catch (e: Throwable) {
            null
        }
    }



}
