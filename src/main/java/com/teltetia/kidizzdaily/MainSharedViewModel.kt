/*
 * Shared view model that acts as a signal hub between screens. Its methods mostly post values into
 * public LiveData fields for observers to act on, while Compose state fields hold playback and
 * recording flags. The offline sync runs repository calls one after another on the IO dispatcher
 * and then signals a reload. The time selector keeps the caller's hour and minute state holders so
 * that later writes reach the caller.
 */
package com.teltetia.kidizzdaily

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.kidizzdaily.network.repository.CheckInRepository
import com.teltetia.kidizzdaily.network.repository.DailyRepository
import java.io.File
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MainSharedViewModel @Inject constructor(
    private val dailyRepository: DailyRepository,
    val checkInRepository: CheckInRepository
) : ViewModel() {
    /**
     * Each LiveData here is a one-way signal set with postValue, so it can be set from any thread
     * and is delivered on the main thread; a second post before delivery replaces the first.
     */
    val openKeyboard: MutableLiveData<Boolean> = MutableLiveData()
    val reload: MutableLiveData<Boolean> = MutableLiveData()
    val bottomVisible: MutableLiveData<Boolean> = MutableLiveData()

    val publish: MutableLiveData<Boolean> = MutableLiveData()
    val singlePublish: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Carries the child's name and an optional earliest date to the time selector; both parameters
     * have defaults.
     */
    data class Header(val username: String = "", val minimumDate: Date? = null)

    val showTimeSelector: MutableLiveData<Header> = MutableLiveData()

    val timeSelected: MutableLiveData<Pair<Int, Int>> = MutableLiveData()


    val hideKeyboard: MutableLiveData<Boolean> = MutableLiveData()

    val openDeleteWindow: MutableLiveData<List<String>> = MutableLiveData()
    val deleteUId: MutableLiveData<String> = MutableLiveData()

    fun reload() {
        reload.postValue(true)
    }

    /**
     * While true, further calls to uploadOfflineTransmissions do nothing; it is set on the
     * caller's thread and cleared on the IO coroutine.
     */
    var isUploadingSavedPost = false


    /**
     * True means nothing is playing: the play methods set it false and stopMedia sets it true.
     */
    val isStop = mutableStateOf(true)

    fun uploadOfflineTransmissions() {
        if (!isUploadingSavedPost) {
            isUploadingSavedPost = true
            // Sync offline changes in order, then ask the UI to reload.
            viewModelScope.launch(Dispatchers.IO) {
                dailyRepository.uploadOfflinePosts()
                dailyRepository.deleteOfflinePosts()
                dailyRepository.updateOfflinePosts()
                checkInRepository.sendLocalCheckinChanges()
                dailyRepository.publishOffLineTransmission()
                reload.postValue(true)
                isUploadingSavedPost = false
            }
        }
    }


    val recordIsOver = mutableStateOf(false)


    var recordStart = mutableStateOf(false)

    val playAudioFile: MutableLiveData<String> = MutableLiveData()
    val prepareAudioFile: MutableLiveData<String> = MutableLiveData()
    val stopAudioFile: MutableLiveData<Boolean> = MutableLiveData()
    val currentPosition = mutableStateOf(0F)
    val audioDuration = mutableStateOf(0)

    var startRecording = MutableLiveData<Boolean>()
    /**
     * Assigned from outside this class; playAudioFile posts nothing while it is null.
     */
    var outputFile: File? = null

    fun startRecordingAudio() {
        startRecording.postValue(true)
    }

    fun stopRecordingAudio() {
        startRecording.postValue(false)
    }

    fun playAudioFile() {
        isStop.value = false

        // Posts the file as a URI string, so observers receive a string just as they do for remote
        // URLs from playMediaAttachement.
        outputFile?.let { playAudioFile.postValue(it.toURI().toString()) }
    }

    var audioIdToplay = ""
    /**
     * Stores transmissionId before the fetch, then loads the attachment on IO and posts its
     * "mediaUrl" string only if the response succeeded and the field is present.
     */
    fun playMediaAttachement(transmissionId: String, mediaAttachmentId: Int) {
        audioIdToplay = transmissionId
        viewModelScope.launch(Dispatchers.IO) {
            val res = dailyRepository.getMediaAttachment(mediaAttachmentId)
            if (res?.isSuccessful == true) {
                isStop.value = false

                val item = res.body()
                val url = item?.get("mediaUrl")?.asString
                if (url != null)
                    playAudioFile.postValue(url)
            }
        }
    }

    fun prepareAudioFile() {

    }

    fun stopMedia() {
        isStop.value = true
        stopAudioFile.postValue(true)
    }

    fun showBottom(show: Boolean) {
        bottomVisible.postValue(show)
    }

    fun showDeleteWindow(ids: List<String>) {
        openDeleteWindow.postValue(ids)
    }

    /**
     * True signals publish; false signals singlePublish.
     */
    fun publishTransmission(all: Boolean) {
        if (all) publish.postValue(true)
        else singlePublish.postValue(true)
    }

    var hour: MutableState<String> = mutableStateOf("")
    var minute: MutableState<String> = mutableStateOf("")
    /**
     * A non-null hours or minutes replaces the stored holder with the caller's own, so later
     * writes to hour or minute update the caller's state; a null argument keeps the previous
     * holder.
     */
    fun showTimeSelector(
        childName: String,
        hours: MutableState<String>? = null,
        minutes: MutableState<String>? = null,
        minimumDate: Date? = null
    ) {
        if (hours != null)
            this.hour = hours
        if (minutes != null)
            this.minute = minutes
        showTimeSelector.postValue(Header(childName, minimumDate))
    }

    /**
     * Sends the picked values as a Pair of hour first and minute second.
     */
    fun timeSelected(hour: Int, minute: Int) {
        timeSelected.postValue(Pair(hour, minute))

    }

    /**
     * These maps live in the companion, so every instance shares them for the life of the process.
     */
    companion object {
        val avatarLoaded = mutableStateOf(mutableMapOf<Int, String>())
        val avatarMap = mutableStateOf(mutableMapOf<Int, String>())
    }
}
