/*
 * Holds the main screen's state as LiveData: connectivity, an avatar URL and the module
 * configuration loaded through the injected repositories. getModules runs on the IO dispatcher. It
 * applies the cached module set first and then the freshly fetched one, storing each on
 * Session.currentUser and deriving the daily feature flags from it. listenForNetwork opens one
 * connectivity subscription, which onCleared disposes.
 */
package com.teltetia.kidizzdaily

import android.content.Context
import android.net.NetworkInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.network.dto.modulesfeatures.ModulesAndFeaturesEnum
import com.teltetia.kidizzdaily.network.repository.ModuleRepository
import com.teltetia.kidizzdaily.network.repository.UserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
        private val moduleRepository: ModuleRepository,
        private val userRepository: UserRepository,
        private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val modulesLoaded = MutableLiveData<Boolean>()
    val userUrl = MutableLiveData<String>()
    /**
     * Starts as true, so the UI assumes a connection until the first connectivity event arrives.
     */
    val internetConnection = MutableLiveData(true)
    /**
     * These are plain fields rather than LiveData, so nothing is notified when they change;
     * getModules sets them before posting modulesLoaded true.
     */
    var checkin = false
    var temperature = false

    var networkSubscription: Disposable? = null
    fun listenForNetwork(
        context:Context
    ) {
        // The null check stops repeated calls from stacking subscriptions.
        if (networkSubscription == null) {
            // Connectivity is watched on the io scheduler and delivered on the main thread. Only
            // CONNECTED maps to true, so CONNECTING and DISCONNECTED both post false.
            networkSubscription = ReactiveNetwork.observeNetworkConnectivity(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { connectivity ->
                    internetConnection.postValue(connectivity.state() == NetworkInfo.State.CONNECTED)
                }
        }
    }

    override fun onCleared() {
        // Ends the connectivity stream so it stops posting into this ViewModel once it is cleared.
        networkSubscription?.dispose()
    }

    fun loadAvatar(
            mediaAttachmentAvatarId: Int,
            id: Int,
            firstname: String,
            lastname: String,
            textArray: Array<CharSequence>,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            userUrl.postValue(userRepository.loadAvatar(
                    mediaAttachmentAvatarId.toString(),
                    id.toString(),
                    firstname,
                    lastname,
                    textArray
            ).toString())
        }
    }


    private val avatarMap: MutableMap<Int, String> = mutableMapOf()

    var havePermissionToSendTransmission: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Each phase posts only when the daily feature exists, is enabled and has params. Otherwise
     * the phase leaves modulesLoaded and the flags untouched, except that a null network result
     * posts false.
     */
    fun getModules() {

        //Load cached modules and update UI
        viewModelScope.launch(Dispatchers.IO) {
            val savedModules = moduleRepository.getSavedModules()
            if (savedModules != null) {
                Session.currentUser.setModules(savedModules)
                val dailyModule = savedModules.features[ModulesAndFeaturesEnum.daily.name]
                val params = dailyModule?.params
                if (dailyModule != null) {
                    if (dailyModule.enabled) {
                        if (params != null) {
                            // A flag is on only when its key maps exactly to true; a missing key
                            // or any other value gives false. For example, params {checkIn=true}
                            // gives checkin true, temperature false and permission false.
                            this@MainViewModel.checkin = params[ModulesAndFeaturesEnum.checkIn.name] == true
                            this@MainViewModel.temperature = params[ModulesAndFeaturesEnum.temperature.name] == true
                            if (params[ModulesAndFeaturesEnum.allowSendToGuardians.name] == true){
                                havePermissionToSendTransmission.postValue(true)
                            }else{
                                havePermissionToSendTransmission.postValue(false)
                            }
                            modulesLoaded.postValue(true)
                        }
                    }
                }
            }


            // The network result overwrites whatever the cached phase set. Because postValue
            // delivers only the latest pending value, the cached phase's values may never reach
            // observers if this fetch finishes quickly.
            val modules = moduleRepository.getModules()
            if (modules != null) {
                Session.currentUser.setModules(modules)
                val dailyModule = modules.features[ModulesAndFeaturesEnum.daily.name]
                val params = dailyModule?.params
                if (dailyModule != null) {
                    if (dailyModule.enabled) {
                        if (params != null) {
                            checkin = params[ModulesAndFeaturesEnum.checkIn.name] == true
                            temperature = params[ModulesAndFeaturesEnum.temperature.name] == true
                             if (params[ModulesAndFeaturesEnum.allowSendToGuardians.name] == true){
                                havePermissionToSendTransmission.postValue(true)
                            }else{
                                havePermissionToSendTransmission.postValue(false)
                            }
                            modulesLoaded.postValue(true)
                        }
                    }
                }
            } else {
                // This false is posted even when the cached modules already posted true, so
                // observers can see true followed by false.
                modulesLoaded.postValue(false)
            }

        }
    }
}
