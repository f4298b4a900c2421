/*
 * Backs the daily-log screens. It loads each child's daily entries into Compose state, first from
 * the local database and then from the network, and it creates, updates, deletes and publishes
 * transmissions through DailyRepository. Most operations run on viewModelScope with the IO
 * dispatcher and end by calling getDaily for currentUser.dateSelected, which refills dailyList and
 * dailyListFiltered and resets the bottom selector. Results for other screens go out through
 * LiveData fields such as currentdailyLogItem, networkError and publishSucced. Avatar URLs are
 * kept in maps on MainSharedViewModel, and audio messages are uploaded to S3 before their
 * transmission is created.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.DailyModel
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.Session.currentUser
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child
import com.teltetia.kidizzdaily.network.dto.dailytransmission.CreateDailyTransmission
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogTransmission
import com.teltetia.kidizzdaily.network.dto.dailytransmission.EDailyLogItemType
import com.teltetia.kidizzdaily.network.dto.dailytransmission.UpdateTransmission
import com.teltetia.kidizzdaily.network.repository.CheckInRepository
import com.teltetia.kidizzdaily.network.repository.DailyRepository
import com.teltetia.kidizzdaily.network.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt supplies the three repositories. DailyRepository holds the daily entries and transmissions,
 * CheckInRepository the arrival and departure records, and UserRepository the avatar downloads.
 */
@HiltViewModel
class DailyViewModel @Inject constructor(
    val repository: DailyRepository,
    val checkInRepository: CheckInRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * These are the background colours for generated avatars. loadAvatar indexes them by child id
     * modulo 10, so the array needs at least ten entries. While it is null, saveAvatar loads no
     * avatars at all.
     */
    var ressourseArray : Array<CharSequence>? = null
    /**
     * Set to true only when creating a transmission returns no result from the repository.
     */
    var networkError : MutableLiveData<Boolean> = MutableLiveData()

    val dailyList = mutableStateOf(emptyList<DailyModel>())
    val dailyListFiltered = mutableStateOf(emptyList<DailyModel>())
    // Both are changed in place and then written back, so every write counts as a change.
    val currentDaily = mutableStateOf(DailyModel(), neverEqualPolicy())

    /**
     * Each successful creation appends the newest jsonb item of the last returned log, so this
     * list grows across calls until something replaces it.
     */
    val mutlipleChildTransmissionItems = mutableStateOf(ArrayList<DailyLogJsonbItem>(), neverEqualPolicy())


    /**
     * Receives the Boolean returned by publishTransmission. The companion field publishOffline is
     * only ever posted false, when publishing fails.
     */
    var publishSucced : MutableLiveData<Boolean> = MutableLiveData()
    var publishOffline : MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds the string value of an EDailyLogItemType rather than the enum itself.
     * refreshBottomSelectorList and getDaily both leave it at Nothing.
     */
    val transmissionType = mutableStateOf<String>(EDailyLogItemType.Nothing.value)
    val calendar = Calendar.getInstance()

    val currentdailyLogItem = MutableLiveData<DailyLogItem>()
    /**
     * Placeholder log item with "00" ids. It is the starting value of editingLogItem, so the
     * editor always has something to show.
     */
    val resetEdition = DailyLogJsonbItem("00", "00", DailyLogTransmission())
    var editingLogItem : MutableState<DailyLogJsonbItem>? = mutableStateOf(resetEdition)
    val currentItem = mutableStateOf(Item(863226981
            , name = "Goûté"
            , icon = R.drawable.gouter
            , type = EDailyLogItemType.Nothing)
    )
    val showEdition = MutableLiveData<Boolean>()



    //-------------------------------------------------------------------------------
    // CheckIn Management
    //-------------------------------------------------------------------------------
    var checkInList = emptyList<DailyInOut>()
    /**
     * For every section of the current user, it fetches that section's daily list and check-ins
     * for the selected date. It also requests avatars for the children returned. When the user has
     * no sections, it logs the end and returns at once.
     */
    fun initOffLineMode() {
        viewModelScope.launch(Dispatchers.IO) {
            Log.e("INIT OFFLINE MODE", "INITIALIZATION STARTED")
            currentUser.sections?.forEach {
                Log.e("SessionName", "name : " + it.name + "Section id : " + it.id)
                val result = repository.getDaily(currentUser.dateSelected, it.id.toString())
                result?.let {
                    saveAvatar(it)
                }

                checkInRepository.getCheckIn(currentUser.dateSelected, it.id.toString())
            } ?: kotlin.run {
                Log.e("INIT OFFLINE MODE", "INITIALIZATION ENDED")
                return@launch
            }
            Log.e("INIT OFFLINE MODE", "INITIALIZATION ENDED")
        }
    }

    /**
     * For each entry that has a child, it requests that child's avatar through loadAvatar. Entries
     * without a child, or any call made while ressourseArray is null, are skipped.
     */
    fun saveAvatar(result: List<DailyModel>) {
        result.forEach {
            val child = it.child
            ressourseArray?.let { colors ->
                if (child != null)
                    loadAvatar(child.media_attachment_avatar_id
                        , child.id
                        , child.firstname
                        , child.lastname
                        , colors)
            }
        }
    }

    /**
     * Runs on its own coroutine, so checkInList may still be stale when getDaily's daily list
     * arrives. A null repository result keeps the previous list.
     */
    private fun loadCheckInList() {
        viewModelScope.launch(Dispatchers.IO) {
            checkInRepository.getCheckIn(currentUser.dateSelected)?.let {
                checkInList = it
            }
        }
    }


    //-------------------------------------------------------------------------------
    // Delete
    //-------------------------------------------------------------------------------
    fun deleteTransmission(childid : Int, transmissionUuid : String) {

            viewModelScope.launch(Dispatchers.IO) {
                val result = repository.deleteTransmission(currentUser.dateSelected, childid, transmissionUuid)

                result?.let {
                    currentdailyLogItem.postValue(it)
                }
            }

    }

    /**
     * Writing Snack and then Nothing makes observers of transmissionType see a change even when it
     * already held Nothing, because writing an equal value to a plain mutableStateOf is not a
     * change. The state always ends at Nothing.
     */
    fun refreshBottomSelectorList() {
        transmissionType.value = EDailyLogItemType.Snack.value
        transmissionType.value = EDailyLogItemType.Nothing.value
    }
    
    /**
     * A null uuid does nothing. Otherwise it deletes the transmission for each child in turn,
     * ignores each result, and then resets the selector and reloads the day.
     */
    fun deleteMultipleTransmissionFromDailylist(childid : Set<Int>, transmissionUuid : String?) {
        viewModelScope.launch(Dispatchers.IO) {

            transmissionUuid?.let {
                for(child in childid.toList()) {
                    repository.deleteTransmission(currentUser.dateSelected, child, it)
                }
                refreshBottomSelectorList()
                getDaily(currentUser.dateSelected)
            } ?: kotlin.run {
                return@launch
            }


        }
    }


    /**
     * Deletes one child's transmission and publishes the returned log to both currentdailyLogItem
     * and currentDaily, even when that log is null.
     */
    fun deleteTransmissionFromDailylist(childid : Int, transmissionUuid : String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.deleteTransmission(currentUser.dateSelected, childid, transmissionUuid)

            currentdailyLogItem.postValue(result)

            currentDaily.value.let {
                it.transmission = result
                currentDaily.value = it
            }

            refreshBottomSelectorList()
            // The day is reloaded only when the repository returned a log.
            result?.let {
                getDaily(currentUser.dateSelected)
            }
        }
    }

    fun getDailyItems() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getDailyItems()
        }
    }

    /**
     * Fills MainSharedViewModel.avatarMap for one child. A child seen for the first time gets a
     * generated initials avatar URL at once. If the child has a media attachment id, the real
     * avatar is then fetched in the background and replaces that URL. firstname and lastname must
     * be non-empty, because substring(0, 1) throws on an empty string.
     */
    fun loadAvatar(mediaAttachmentAvatarId: Int, id: Int, firstname: String, lastname: String, textArray: Array<CharSequence>) {
        //// Avatar data

        if(MainSharedViewModel.avatarLoaded.value!![id] == null) {
            // The initials are the first letter of each name joined by "+". The colour is
            // textArray[id % 10], so child id 23 takes textArray[3] and child id 40 takes
            // textArray[0].
            MainSharedViewModel.avatarMap.value!![id] = "https://ui-avatars.com/api/?name=" +
                    firstname.substring(0, 1) + "+" + lastname.substring(0, 1) + "&background=" + textArray[id % 10] + "&color=fff"
            // The same map instance is assigned to avatarLoaded, so observers of that holder see
            // the update.
            MainSharedViewModel.avatarLoaded.value = MainSharedViewModel.avatarMap.value
        }

        // Only an entry that is still the generated initials URL is replaced. Once a downloaded
        // avatar is stored, later calls skip the fetch.
        if (MainSharedViewModel.avatarMap.value!![id]!!.toString().startsWith("https://ui-avatars.com")) {


            // Zero stands for "no avatar attachment", so in that case the initials avatar stays.
            if(mediaAttachmentAvatarId != 0) {
                viewModelScope.launch(Dispatchers.IO) {
                    val result = userRepository.loadAvatar(mediaAttachmentAvatarId.toString(), id.toString(), firstname, lastname, textArray)
                    MainSharedViewModel.avatarMap.value!![id] = result.toString()
                    MainSharedViewModel.avatarLoaded.value = MainSharedViewModel.avatarMap.value
                }
            }
        }

        Log.e("avaTAR MAP", "avaTAR MAP   : " + MainSharedViewModel.avatarLoaded.value)

    }
    // Methods
    fun refreshState(localResult : List<DailyModel>) {
        // Both the full list and the filtered list are replaced, which drops any search filter
        // that was applied.
        dailyList.value = localResult
        dailyListFiltered.value = localResult
        refreshBottomSelectorList()
    }

    /**
     * Fills the list in three steps. It shows the local entries for the date, or the local default
     * entries if there are none, and then replaces them with the network result. The local lists
     * count only when non-empty.
     */
    fun getDaily(date : Date) {
        // Check-ins load in parallel and are not awaited.
        loadCheckInList()


        viewModelScope.launch(Dispatchers.IO) {
            var setDailyList = false

            val localResult = repository.getDailyFromLocalDatabase(date)
            localResult?.let {
                if(it.isNotEmpty()) {
                    refreshState(it)
                    setDailyList = true
                }
            }

            if(!setDailyList) {
                val defaultResult = repository.getDefaultDailyFromLocalDatabase()

                defaultResult?.let {
                    if(it.isNotEmpty()) {
                        refreshState(it)
                        setDailyList = true
                    }
                }
            }

            // A non-null network result always wins, even an empty one, and it also triggers
            // avatar loading.
            val result = repository.getDaily(date)
            result?.let {
                saveAvatar(it)
                refreshState(it)

            } ?: kotlin.run {
                // The list is cleared only when neither the network nor either local source
                // produced entries, so a failed network call keeps whatever local data was shown.
                if(!setDailyList)
                    refreshState(listOf())
            }

            // Clears the bottom selection after every reload, so a new selection never carries
            // over to the refreshed list.
            transmissionType.value = EDailyLogItemType.Nothing.value
            currentItem.value = Item(0, name = "nothingSelected",
                icon = R.drawable.icon_menu,
                type = EDailyLogItemType.Nothing)

        }
    }


    /**
     * Uploads the recorded audio file under upload settings that the server issues for that file
     * name. It then creates an AudioMessage transmission that points at the returned media
     * attachment. If the repository returns no settings, nothing happens.
     */
    fun addDailyAudio(output: File, selectedChildsIds: List<Int>, showToParents: Boolean) {
        val fileName = output.name

        viewModelScope.launch(Dispatchers.IO) {
            // The content type sent here is the 3GPP audio type, matching what the recorder
            // produces.
            val awsConfiguration = repository.getAwsConfiguration(fileName, "audio/3gpp")
            awsConfiguration?.let { item ->
                val awsCreds: AWSCredentials = BasicSessionCredentials(
                    item.uploadCredentials!!.accessKeyId
                    , item.uploadCredentials!!.accessKey
                    , item.uploadCredentials!!.sessionToken
                )


                // The session credentials are temporary ones from the server. The
                // uploadCredentials and mediaAttachment fields must be present, because the !!
                // operators throw otherwise.
                val awsClient: AmazonS3 = AmazonS3Client(awsCreds)

                try {

                    awsClient.setRegion(Region.getRegion(item.bucketRegion))
                    // Where the server setting is given, the upload goes to that server instead of
                    // the region's S3 host; the endpoint must be set after the region.
                    System.getProperty("kidizzdaily.server.url")?.let { awsClient.setEndpoint(it) }
                    awsClient.putObject(item.bucketName, item.key, output)
                    // Runs only after putObject returns, so a failed upload creates no
                    // transmission. Errors thrown while addDaily builds the request are caught and
                    // logged by the same handler.
                    addDaily(null
                            , selectedChildsIds
                            , EDailyLogItemType.AudioMessage
                            , currentUser.dateSelected
                            , showToParents = showToParents
                            , mediaAttachmentId = item.mediaAttachment!!.id
                    )
                }
                catch (t: Throwable) {
                    Log.e("OffLine Audio issue", "OffLine audio issue, " + t)
                }
            }
        }
    }


    /*
        Add a new daily transmission, or update the given dailyLogJsonbItem
     */
    fun addDaily(dateOfItem: Date? = null
                 , childIds: List<Int>
                 , type: EDailyLogItemType
                 , dateSelected: Date = Date()
                 , comment: String = ""
                 , showToParents: Boolean
                 , urines: Boolean? = null
                 , faeces: Int? = null
                 , heals: List<Int>? = null
                 , activities: List<Int>? = null
                 , elements: List<Int>? = null
                 , quantity: Int? = null
                 , content: Int? = null
                 , mood: Int? = null
                 , nature: String? = null
                 , action: String? = null
                 , callToParents: Boolean? = null
                 , name: String? = null
                 , dosage: String? = null
                 , temperature: String? = null
                 , todate: Date? = null
                 , mediaAttachmentId: Int? = null
                 , dailyLogJsonbItem : DailyLogJsonbItem? = null
    ) {
        // The day is sent as a plain yyyy-MM-dd string computed in UTC. A local time near midnight
        // can therefore fall on the neighbouring UTC day.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
        val date = dateFormatter.format(dateSelected)


        // The item time is formatted in UTC with a literal Z and milliseconds, for example an
        // instant at 14:05 UTC becomes ...T14:05:00.000Z. It is only set when dateOfItem is given,
        // and the same formatter is used for todate.
        val daySelected = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        daySelected.timeZone = TimeZone.getTimeZone("UTC")
        var dayOfItem : String? = null
        dateOfItem?.let {
            dayOfItem = daySelected.format(dateOfItem)
        }
        val transmission = DailyLogTransmission(comment, showToParents, dayOfItem)


        // Each optional field is copied only when it is non-null, so a field that was left out
        // keeps DailyLogTransmission's own default.
        urines?.let {
            transmission.urines = it
        }

        faeces?.let {
            transmission.faeces = it
        }
        
        heals?.let {
            transmission.heals = it
        }
        
        quantity?.let {
            transmission.quantity = it
        }
        
        content?.let {
            transmission.content = it
        }
        
        mood?.let {
            transmission.mood = it
        }
        
        activities?.let {
            transmission.activities = it
        }
        
        elements?.let {
            transmission.elements = it
        }


        dosage?.let {
            transmission.dosage = it
        }
        
        name?.let {
            transmission.name = it
        }

        nature?.let {
            transmission.nature = it
        }
        
        action?.let {
            transmission.action = it
        }
        
        callToParents?.let {
            transmission.callToParents = it
        }
        
        mediaAttachmentId?.let {
            transmission.mediaAttachmentId = it
        }

        // A decimal comma is accepted: "37,5" becomes 37.5f and "38" becomes 38.0f. Any text that
        // does not parse stores 0.0f instead of failing the call.
        temperature?.let {
            try {
                if(it.toString().contains(","))
                transmission.temperature = it.toString().replace(",", ".").toFloat()
                else
                    transmission.temperature = it.toFloat()
            }
            catch (t: Throwable) {
                transmission.temperature = 0.0f
            }
        }
        
        // A todate that fails to format is ignored, and toDate keeps its default.
        todate?.let {
            try {
                transmission.toDate = daySelected.format(it)
            }
            catch (t: Throwable) {

            }
        }

        // Passing dailyLogJsonbItem switches to update mode. Only childIds[0] is sent with that
        // item's uuid, so childIds must not be empty. Without the item, one transmission of the
        // given type is created for all childIds.
        dailyLogJsonbItem?.let { item ->
            // Update Daily

            val updateTransmission = UpdateTransmission(
                childId = childIds[0],
                transmissionUuid = item.uuid,
                transmission = transmission,
                date = date
            )


            // On success the returned log replaces currentDaily's transmission. Any exception in
            // this block is swallowed, so a failed update shows no error.
            viewModelScope.launch(Dispatchers.IO) {
                val result = repository.updateDaily(updateTransmission)

                try {
                    currentdailyLogItem.postValue(result)
                    currentDaily.value.let {
                        it.transmission = result
                        currentDaily.value = it
                    }

                    refreshBottomSelectorList()
                    // The reload starts half a second after the update result is applied, and only
                    // when the update returned a log.
                    Thread.sleep(500)
                    result?.let {
                        getDaily(currentUser.dateSelected)
                    }

                }
                catch(t : Throwable) {

                }


            }

        } ?: kotlin.run {

            // Create new
            val createDailyTransmission = CreateDailyTransmission(
                    childIds,
                    type.value,
                    transmission,
                    date
            )



            // A null result is treated as offline or a network error and reported through
            // networkError.
            viewModelScope.launch(Dispatchers.IO) {
                val result = repository.addDaily(createDailyTransmission)


                result?.let {

                    // Update child
                    if(it.size == 1){
                        // The single-child editor state is updated only when exactly one log comes
                        // back. For several children, only the day reload below reflects the
                        // change.
                        currentdailyLogItem.postValue(result[0])
                        currentDaily.value.let {
                            it.transmission = result[0]
                            currentDaily.value = it
                        }
                        refreshBottomSelectorList()
                    }
                    // Appends the last jsonb entry of the last returned log, which is taken as the
                    // newly created item.
                    mutlipleChildTransmissionItems.value.let {
                        it.add(result.last().jsonb.last())
                        mutlipleChildTransmissionItems.value = it
                    }
                    // The reload after this branch also runs on every path, so on success getDaily
                    // is requested twice and on failure once.
                    getDaily(currentUser.dateSelected)
                } ?: run {
                    //  Offline mode or Network Error
                    networkError.postValue(true)
                }

                getDaily(currentUser.dateSelected)
            }
        }
    }
    /*
        Calculate the duration between two date, formatted as HH:mm
     */
    fun calculate_duration(_date: Date, _date2: Date)  : String {

        // t holds whole seconds, h whole minutes and m whole hours. For a gap of 7500 s, h is 125
        // and m is 2, then the minutes become 125 - 120 = 5, so the result is "02:05". A gap of
        // 2700 s gives "00:45".
        var t = (_date.time - _date2.time) / 1000
        val h = t / 60
        val s: String
        var m = h / 60
        val hours = m.toString()
        // Below one hour, the minute count is used as it is.
        m =  if( m >= 1 ) {
            h - 60*m
        } else h
        s = m.toString()
        return  (if( hours.length <2 )  "0"+hours else hours) + ":" + (if( s.length <2 )  "0"+s else s)

    }


    /*
        Calculate the duration between two date
     */
    fun calculate_duration(_date: String?, _date2: String?) : String {
            // Both strings must carry milliseconds and an offset, as in ...T09:30:00.000+02:00. A
            // string that does not parse, or a null one, leaves its date null.
            val df2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
            var date : Date? = null
            try {
                date = df2.parse(_date)
            }
            catch (t: Throwable) {

            }

            var date2 : Date? = null
            try {
                date2 = df2.parse(_date2)
            } catch (t : Throwable) {

            }

            // Calculate the number of seconds
            // between two dates
            if(date == null || date2 == null) {
                // Returned when either end could not be parsed, so callers always get a
                // displayable string.
                return "--:--"
            }
            // From here on, the arithmetic is the same as in the Date overload.
            var t = (date!!.time - date2!!.time) / 1000

            val h = t / 60
            val s: String
            var m = h / 60
            val hours = m.toString()
            m =  if( m >= 1 ) {
                h - 60*m
            } else h
            s = m.toString()
            return (if( hours.length <2 )  "0"+hours else hours) + ":" + (if( s.length <2 )  "0"+s else s)
    }

    /*
        Based on date String return 16:00
     */
    fun getHourAndMinutesFromDate(_date: String?) : String {
        // The ISO form with an offset is tried first, and then a plain yyyy-MM-dd form. Any parse
        // failure ends with "--:--".
        var date : Date? = null
        try {
            val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
            date = df.parse(_date)
            if(date == null) {
                 date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(_date)
            }

        }
        catch (t: Throwable) {

        }
            return if(date == null) {
                            "--:--"
                        } else {


                            // The shared calendar converts the instant to the device's default
                            // time zone. A time of 9:05 there is padded to "09:05".
                            calendar.time = date


                            // Get the hour and minute
                            val hour = calendar.get(Calendar.HOUR_OF_DAY).toString()
                            val minute = calendar.get(Calendar.MINUTE).toString()


                       (if(hour.length == 1 ) "0"+hour else hour) + ":" + (if(minute.length == 1 ) "0"+minute else minute)
                        }
    }

    /**
     * Filters dailyList into dailyListFiltered by child name. When dailyList is empty, the
     * filtered list is left unchanged.
     */
    fun searchDaily(textState : TextFieldValue) {
        viewModelScope.launch(Dispatchers.IO) {
            if(dailyList.value.isNotEmpty()) {
                val result = ArrayList<DailyModel>()

                // An empty query restores the full list.
                if(textState.text == "") result.addAll(dailyList.value)
                else {
                    // The query is matched case-insensitively against "firstname lastname". A
                    // query that spans the space, such as the end of the first name plus the start
                    // of the last name, still matches. Entries without a child never match.
                    for(item in dailyList.value) {
                        item.child?.let {
                            if((it.firstname.lowercase() + " " + it.lastname.lowercase()).contains(textState.text.lowercase()))
                                result.add(item)
                        }
                    }
                }

                dailyListFiltered.value = result
            }
        }
    }

    /**
     * Opens the editor on an existing log item. It recreates editingLogItem if that field was set
     * to null, stores the item and its menu entry, then signals through showEdition.
     */
    fun showEdition(custom: Item, item: DailyLogJsonbItem) {
        if(editingLogItem == null) {
            editingLogItem = mutableStateOf(DailyLogJsonbItem("00", "00", DailyLogTransmission()))
        }
        editingLogItem!!.value = item
        currentItem.value = custom
        showEdition.postValue(true)

    }

    /**
     * Sends only the requested children whose daily entry holds a non-empty transmission list. If
     * none qualify and exactly one child was requested, that child is sent anyway.
     */
    fun publishTransmisison(childsIds : List<Int>?) {
        viewModelScope.launch(Dispatchers.IO) {
            val activeChildsIds = ArrayList<Int>()

            // A child id is added once for each matching daily entry, in the order of dailyList.
            for(item in dailyList.value) {
                childsIds?.let {listId ->
                    for(id in listId) {
                        item.child?.let {
                            if (it.id == id && item.transmission != null) {
                                item.transmission?.jsonb?.let {
                                    if (it.isNotEmpty())
                                        activeChildsIds.add(id)
                                }
                            }
                        }
                    }
                }
            }

            if(activeChildsIds.isEmpty()) {
                if(childsIds != null && childsIds.isNotEmpty() && childsIds.size == 1) {
                    activeChildsIds.addAll(childsIds)
                }
            }

            // On success the day is reloaded. Otherwise publishOffline is posted false.
            val result = repository.publishTransmission(currentUser.dateSelected, activeChildsIds)
            publishSucced.postValue(result)
            if(result) {
                getDaily(currentUser.dateSelected)
            }
            else {
                publishOffline.postValue(false)
            }
        }
    }

    /**
     * Selects the first daily entry for this child. Every entry checked before a match must have a
     * non-null child, or the !! throws.
     */
    fun setCurrentDailyFromChild(child: Child) {

        for (item in dailyList.value) {
            if (child.id == item.child!!.id) {
                currentDaily.value = item
                break
            }
        }
    }

    /**
     * Searches only the cached checkInList, so it returns null until loadCheckInList has filled it
     * for the selected date. The first record whose check-in belongs to the child wins.
     */
    fun findCurrentCheckIn(id: Int): DailyInOut? {
            checkInList.forEach {
                if (it.checkIn?.childId == id) {
                    return it
                }
            }
            return null

    }
}
