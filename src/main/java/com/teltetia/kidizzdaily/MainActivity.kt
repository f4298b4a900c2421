/*
 * Hosts the app's main screen: a navigation host with a bottom bar and drawer, a header for
 * choosing the section and date, and bottom sheets for picking a time, date or section and for
 * confirming a delete or a send. Most screen events arrive as values from MainSharedViewModel, and
 * the activity answers by opening a sheet, recording audio with MediaRecorder or playing a file
 * with MediaPlayer, then writes the result back to that view model. It reads and writes shared
 * state on Session.currentUser (dateSelected, currentSection) and on DailyFragment.selectedChilds.
 * onCreate must inflate the binding before any observer or listener touches the views, and
 * bindView must set currentFragment before the transmission button's handler reads it.
 */
package com.teltetia.kidizzdaily

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CalendarView
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.teltetia.kidizzdaily.databinding.MainActivityBinding
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.RetrofitClient
import com.teltetia.kidizzdaily.network.dto.modulesfeatures.ModulesAndFeaturesEnum
import com.teltetia.kidizzdaily.ui.views.LoginActivity
import com.teltetia.kidizzdaily.ui.views.TransmissionSettingsActivity
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyFragment
import com.teltetia.kidizzdaily.utils.DateUtil
import com.teltetia.kidizzdaily.utils.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Hilt entry point on an AppCompatActivity base, which lets the two viewModels delegates below
 * obtain their view models.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity()  {

    /**
     * Set only after record(true) has both prepared and started a recorder. record(false) stops
     * and releases whatever it holds.
     */
    private var recorder: MediaRecorder? = null
    /**
     * Read once when the activity is built. The activity then writes fields such as dateSelected
     * and currentSection on this object, and other screens read them from it.
     */
    val currentUser: UserSession = Session.currentUser
    /**
     * Assigned as the first step of onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainActivityBinding
    val viewModel  by viewModels<MainViewModel>()
    val sharedViewModel by viewModels<MainSharedViewModel>()
    /**
     * Updated by the destination listener in bindView. The transmission button and
     * sendTransmission compare its label with fragment names to decide what to do.
     */
    lateinit var currentFragment: NavDestination
    /**
     * Created on the first playAudioFile value and reused for every later file. Between uses it is
     * stopped and reset, and onDestroy releases it.
     */
    var mp: MediaPlayer? = null
    /**
     * A cancelled java.util.Timer cannot schedule again, so every cancel below but the one in
     * onDestroy is followed by a fresh Timer().
     */
    var timer: Timer = Timer()

    /**
     * Builds the screen and wires every observer; the binding must exist before any of the calls
     * below run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered early so record and playback requests are handled from the first emission.
        initObservers()
        viewModel.listenForNetwork(this)
        // The offline banner follows connectivity, and each value of true also starts an upload of
        // transmissions saved offline.
        viewModel.internetConnection.observe(this) {
            if (!it) {
                binding.offline.visibility = View.VISIBLE
            } else {
                binding.offline.visibility = View.GONE
                // OFFLINE
                sharedViewModel.uploadOfflineTransmissions()
            }
        }
        // Loads the modules and features that the transmission checks and the check-in redirect
        // depend on. onResume repeats the call.
        viewModel.getModules()
        // fillDrawer runs on every userUrl emission, so the drawer, listeners and button icon are
        // set again each time the avatar URL changes.
        viewModel.userUrl.observe(this) {
            fillDrawer()
        }
        // The user must be non-null here; each !! throws a NullPointerException otherwise. The
        // colour array is passed along with the names.
        viewModel.loadAvatar(
            currentUser.user!!.mediaAttachmentAvatarId,
            currentUser.user!!.id,
            currentUser.user!!.firstname,
            currentUser.user!!.lastname,
            resources.getTextArray(R.array.colorsArray)
        )
        bindView() //bind menu actions
        initHeader() //init section date calendar
        // Each value is a Header describing the time sheet to open.
        sharedViewModel.showTimeSelector.observe(this) {
            openTimePicker(it)
        }
        // Keyboard visibility is posted so that fragments can react to it through openKeyboard.
        KeyboardUtils.addKeyboardToggleListener(this, object : KeyboardUtils.SoftKeyboardToggleListener {
            override fun onToggleSoftKeyboard(isVisible: Boolean) {
                sharedViewModel.openKeyboard.postValue(isVisible)
            }
        })

        sharedViewModel.openDeleteWindow.observe(this) {
            openDeleteWindow(it)
        }

        // Hides the soft keyboard from the focused view. When no view has focus, nothing happens.
        sharedViewModel.hideKeyboard.observe(this) {
            val view = this.currentFocus
            view?.let {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
        // When the bottom area is hidden, header clicks are turned off as well. INVISIBLE rather
        // than GONE keeps the bar's space, so the layout does not shift.
        sharedViewModel.bottomVisible.observe(this) {
            if (!it) {
                binding.header.isClickable = false
                binding.calendar.isClickable = false
                binding.sectionCard.isClickable = false
                binding.dateHeader.isClickable = false
                binding.date.isClickable = false
                binding.bottomNavigationView.visibility = View.INVISIBLE
                binding.transmissionBtn.visibility = View.INVISIBLE
            } else {
                binding.header.isClickable = true
                binding.calendar.isClickable = true
                binding.sectionCard.isClickable = true
                binding.dateHeader.isClickable = true
                binding.date.isClickable = true
                binding.bottomNavigationView.visibility = View.VISIBLE
                binding.transmissionBtn.visibility = View.VISIBLE
            }
        }
    }

    //fill the navigation drawer header
    private fun fillDrawer() {
        // The drawer header is view 0 of navView. Each !! throws if that header lacks one of these
        // ids.
        val avatar = binding.navView.getHeaderView(0).findViewById<ImageView>(R.id.avatar)!!
        val name = binding.navView.getHeaderView(0).findViewById<TextView>(R.id.name)!!
        val email = binding.navView.getHeaderView(0).findViewById<TextView>(R.id.email)!!
        val disconnect = binding.navView.getHeaderView(0).findViewById<TextView>(R.id.disconnect)!!
        // initListener, called at the end of this method, sets a new listener that replaces this
        // one and also handles R.id.parameters.
        binding.navView.setNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.rate -> {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.teltetia.TeltetiaDaily&hl=fr")
                        )
                    )
                }
                R.id.download -> {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.teltetia.TeltetiaApp&hl=fr")
                        )
                    )
                }
            }
            // Returning true marks the item as handled.
            true
        }

        // The avatar is loaded only when a URL exists; otherwise the image keeps whatever the
        // layout shows.
        if (viewModel.userUrl.value != null) {
            Glide.with(this)
                .load(viewModel.userUrl.value).circleCrop()
                .into(avatar)
        }
        name.text = currentUser.user!!.firstname + " " + currentUser.user!!.lastname
        email.text = currentUser.user!!.email
        // Only the DIRECTOR role makes menu item 0 visible. No line here hides it again.
        if (currentUser.user!!.userPermission.role == "DIRECTOR") {
            binding.navView.menu.getItem(0).isVisible = true

        }
        disconnect.setOnClickListener {
            Log.e("Disconnect clicked", "Disconnect")
            // The jar the HTTP client holds is cleared before opening login, so the next request
            // carries no session cookie (a jar assigned after the client was built is not used).
            (RetrofitClient.httpClient.cookieJar as ClearableCookieJar).clear()
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        // These run on every fillDrawer call, so the button listener and icon are refreshed
        // together with the drawer.
        initListener()
        initObserver()
        initUI()
        setContentView(binding.root)


    }

    /**
     * The date header, the date text and the calendar icon all open the same date sheet, which
     * writes the chosen label into date. The section card opens the section list.
     */
    private fun initHeader() {
        val sectionName = binding.sectionName
        val sectionCard = binding.sectionCard
        val date = binding.date
        val dateHeader = binding.dateHeader
        dateHeader.setOnClickListener {
            chooseDate(date)
        }
        date.setOnClickListener {
            chooseDate(date)
        }
        binding.calendar.setOnClickListener {
            chooseDate(date)
        }
        sectionCard.setOnClickListener {
            chooseSection(sectionName)
        }
        // Shows the section selected at start; chooseSection updates the text later.
        sectionName.text = currentUser.currentSection.name
    }

    /**
     * Log tag and message show the modules as loaded when the listener is set.
     */
    private fun initListener() {
        Log.d("TAGTAG", "${currentUser.modules}")
        binding.transmissionBtn.setOnClickListener {
            // True only when the nested lookup daily -> params -> allowSendToGuardians yields
            // exactly true. A null anywhere along the chain, or false, counts as not allowed. The
            // value is read again at each click, so modules reloaded in onResume take effect.
            val allowTransmission =
                currentUser.modules?.features?.get(ModulesAndFeaturesEnum.daily.name)?.params?.get(
                    ModulesAndFeaturesEnum.allowSendToGuardians.name
                ) == true
            if (allowTransmission) {
                binding.transmissionBtn.setImageDrawable(getDrawable(R.drawable.action2))
                // Sending opens only from the daily detail or daily transmission screens; on any
                // other screen the click only shows a hint.
                if (currentFragment.label == "DailyDetailFragment" || currentFragment.label == "DailyTransmissionFragment") sendTransmission()
                else {
                    Toast.makeText(
                        this,
                        getString(R.string.transmission_selected),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                binding.transmissionBtn.setImageDrawable(getDrawable(R.drawable.action2_inactive))
                Toast.makeText(
                    this,
                    "Transmission désactiver",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        binding.navView.setNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.rate -> {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.teltetia.TeltetiaDaily&hl=fr")
                        )
                    )
                }
                R.id.parameters -> {
                    openParams()
                }
                R.id.download -> {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.teltetia.TeltetiaApp&hl=fr")
                        )
                    )
                }
            }
            true
        }
    }

    /**
     * Sets the button icon from the same allowSendToGuardians lookup used by the click handler;
     * onResume calls it again.
     */
    private fun initUI() {
        val allowTransmission =
            currentUser.modules?.features?.get(ModulesAndFeaturesEnum.daily.name)?.params?.get(
                ModulesAndFeaturesEnum.allowSendToGuardians.name
            ) == true

        if (allowTransmission) binding.transmissionBtn.setImageDrawable(getDrawable(R.drawable.action2))
        else binding.transmissionBtn.setImageDrawable(getDrawable(R.drawable.action2_inactive))
    }


    /**
     * Shows the selected children in a four-column grid and, on send, publishes a transmission for
     * the ones still listed.
     */
    private fun sendTransmission() {
        val sheet = BottomSheetDialog(this,R.style.MenuDialog)
        val layout = layoutInflater.inflate(R.layout.bottom_sheet_send_transmission, null)
        val cancel = layout.findViewById<View>(R.id.cancel)!!
        val send = layout.findViewById<View>(R.id.send)!!
        val recycler = layout.findViewById<RecyclerView>(R.id.gridView)!!
        val sharings = layout.findViewById<TextView>(R.id.sharings)!!
        val datas=ArrayList<String>()
        // The sheet is built before this check, but an empty selection returns before it is shown.
        if(DailyFragment.selectedChilds.value.toList().isEmpty()){
            Toast.makeText(this, getString(R.string.at_least_one), Toast.LENGTH_LONG).show()
            return
        }
        // For example, 3 selected children in section "Blue" give the transmission-for text, two
        // spaces, "3" followed by the children text, then " / Blue".
        sharings.text = getString(R.string.transmissionfor)+"  "+DailyFragment.selectedChilds.value.size.toString()+getString(R.string.children)+" / "+currentUser.currentSection.name
        // Names are built as "firstname lastname", the same form the send handler matches against.
        DailyFragment.selectedChilds.value.toList().forEach { user ->
            datas.add(user.firstname+" "+user.lastname)

        }
        recycler.layoutManager = GridLayoutManager(this,4)
        recycler.adapter = TransmissionGridAdapter(
            datas,
            sharings
        )
        sheet.setContentView(layout)
        sheet.show()
        // The dimming shader stays visible until the sheet's cancel listener hides it.
        binding.shader.visibility = View.VISIBLE
        sheet.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        sheet.setOnCancelListener { binding.shader.visibility = View.GONE }
        cancel.setOnClickListener {
            sheet.cancel()
        }
        send.setOnClickListener {
            // cancel() also runs the cancel listener, which hides the shader.
            sheet.cancel()
            // Children whose name was removed from the grid (datas) leave the selection that is published.
            val shown = ArrayList(datas)
            // Each name left in the grid matches at most one child. With A, B and C selected and
            // only "A" and "C" left, B is dropped. If two selected children share a name listed
            // once, only the first of them stays.
            DailyFragment.selectedChilds.value = DailyFragment.selectedChilds.value.filter { shown.remove(it.firstname+" "+it.lastname) }.toSet()
            // The id set is rebuilt from the filtered children so the two selections stay in step.
            DailyFragment.selectedChildsIds.value = DailyFragment.selectedChilds.value.map { it.id }.toSet()
            // Removing every name from the grid leaves nothing to publish, so the handler stops
            // with a hint.
            if(DailyFragment.selectedChilds.value.toList().isEmpty()){
                Toast.makeText(this, getString(R.string.at_least_one), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // The flag passed is true only when the send started from DailyTransmissionFragment.
            if(currentFragment.label == "DailyTransmissionFragment"){
                sharedViewModel.publishTransmission(true)
            }else
            sharedViewModel.publishTransmission(false)
        }
    }
    /**
     * Asks for confirmation, then hands each uid to the shared view model.
     */
    private fun openDeleteWindow(uids : List<String>){
        val sheet = BottomSheetDialog(this,R.style.MenuDialog)
        val layout = layoutInflater.inflate(R.layout.bottom_sheet_dialog_delte_transmisison,null)
        val delete = layout.findViewById<View>(R.id.delete)!!
        val cancel = layout.findViewById<View>(R.id.cancel)!!

        cancel.setOnClickListener { sheet.cancel() }
        delete.setOnClickListener {
            sheet.cancel()
            // Each uid is written in list order, so deleteUId ends up holding the last one.
            uids.forEach { uid ->
                sharedViewModel.deleteUId.value = uid
            }
        }
        sheet.setContentView(layout)
        sheet.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        binding.shader.visibility = View.VISIBLE
        // Zero elevation removes the window shadow around the transparent sheet.
        sheet.window!!.elevation=0f
        //hide the shader when the delete window is cancelled
        sheet.setOnCancelListener {
            binding.shader.visibility = View.GONE
        }

        sheet.show()

    }

    /**
     * Opens a 24-hour time picker, optionally limited to times after header.minimumDate, and
     * stores the chosen hour and minute as two-digit strings.
     */
    private fun openTimePicker(header: MainSharedViewModel.Header) {
        val sheet = BottomSheetDialog(this, R.style.MenuDialog)
        val layout = layoutInflater.inflate(R.layout.bottom_sheet_dialog_pick_time, null)
        val timePicker = layout.findViewById<TimePicker>(R.id.timePicker1)!!
        val title = layout.findViewById<TextView>(R.id.title)!!
        val validate = layout.findViewById<TextView>(R.id.validate)!!
        val username = layout.findViewById<TextView>(R.id.childname)!!
        // The child name is hidden when username is the literal string "null".
        if(header.username=="null"){
            username.visibility=View.GONE
        }else username.visibility=View.VISIBLE
        username.text=header.username
        validate.setOnClickListener {
            val minutes = timePicker.minute
            val hour = timePicker.hour
            var hourStr=hour.toString()
            // Pads to two digits, so 7 becomes "07"; the same applies to minutes.
            if(hourStr.length==1){
                hourStr="0$hourStr"
            }
            var minuteStr=minutes.toString()
            if(minuteStr.length==1){
                minuteStr="0$minuteStr"
            }
            sharedViewModel.hour.value = hourStr
            sharedViewModel.minute.value = minuteStr
            sheet.cancel()
            binding.shader.visibility=View.GONE
            // The view model gets the strings through hour and minute and the plain numbers
            // through timeSelected.
            sharedViewModel.timeSelected(hour,minutes)
        }
        timePicker.setIs24HourView(true)
        // Presets the picker from the last stored time. A missing value turns into "null", whose
        // toInt() throws; the error is logged and the picker keeps its current time.
        try {
            timePicker.minute = sharedViewModel.minute.value.toString().toInt()
            timePicker.hour = sharedViewModel.hour.value.toString().toInt()
        }catch (e : Throwable){
            Log.d(javaClass.name,e.stackTraceToString())
        }
        // Defaults to now, but the listener returns early when minimumDate is null, so that
        // default is never compared.
        val minimumTime =Calendar.getInstance()
        if(header.minimumDate!=null)minimumTime.time=header.minimumDate!!
        timePicker.setOnTimeChangedListener { _, hourOfDay, minute ->
            val time = Calendar.getInstance()
            Log.e("MIN DATE",minimumTime.toString())

            time[Calendar.HOUR_OF_DAY] = hourOfDay
            time[Calendar.MINUTE] = minute

            Log.e("Current DATE",time.toString())
            if(header.minimumDate==null)return@setOnTimeChangedListener
            // keep the selected time after the minimum date
            if(time.before(minimumTime)){
                // For example, with a minimum of 14:30, picking 14:10 resets the picker to 14:31
                // (and with 14:59, to 15:00).
                // Setting the picker fires this listener again, which re-checks the new value.
                val next = minimumTime.clone() as Calendar
                next.add(Calendar.MINUTE, 1)
                timePicker.minute = next[Calendar.MINUTE]
                timePicker.hour = next[Calendar.HOUR_OF_DAY]
            }
        }




        sheet.setContentView(layout)
        sheet.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        binding.shader.visibility = View.VISIBLE
        sheet.window!!.elevation=0f
        sheet.setOnCancelListener {
            binding.shader.visibility = View.GONE
        }

        sheet.show()
    }

    /**
     * Lets the user pick a day no later than tomorrow, stores it as the session's selected date,
     * relabels the header and reloads the fragment.
     */
    private  fun chooseDate(date: TextView) {
        val bottomSheetDialog = BottomSheetDialog(this,R.style.MenuDialog)
        val layout = layoutInflater.inflate(R.layout.bottom_sheet_dialog_pick_date, null)
        val sheetView = layout.findViewById<CalendarView>(R.id.calendarView)!!
        // Opens the calendar on the date currently selected in the session.
        sheetView.date=currentUser.dateSelected.time
        binding.shader.visibility = View.VISIBLE

        // For example, when opened on 10 May, the latest selectable day is 11 May.
        val maximumDate = Calendar.getInstance()
        maximumDate.add(Calendar.DATE, 1)
        sheetView.maxDate = maximumDate.time.time

        // CalendarView gives a zero-based month, the same base as Calendar.MONTH. The hour and
        // minute of the stored date stay those of the moment of picking.
        sheetView.setOnDateChangeListener { _, year, month, day ->

            val calendar = Calendar.getInstance()

            calendar[Calendar.YEAR] = (year)
            calendar[Calendar.MONTH] = (month)
            calendar[Calendar.DAY_OF_MONTH] = (day)
            currentUser.dateSelected = calendar.time
            // Formats the date as short weekday, day and full month name in the device locale. The
            // current day shows the "today" string instead.
            val sdf = SimpleDateFormat("EEE d MMMM",Locale.getDefault())
                val currentDate = sdf.format(currentUser.dateSelected)
                if (DateUtil.isSameDay(calendar.time, Date())) date.text = getString(R.string.today)
                else date.text = currentDate
                bottomSheetDialog.cancel()
                // Choosing a date closes the sheet and asks the shared view model to reload.
                reloadFragment()
            }
        bottomSheetDialog.setOnCancelListener {
            binding.shader.visibility = View.GONE
        }
        bottomSheetDialog.setContentView(layout)
        bottomSheetDialog.show()
        bottomSheetDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Null or empty sections return at once. A single section shows no sheet, because there is
     * nothing to switch to.
     */
    private fun chooseSection(sectionName: TextView) {
        if (currentUser.sections.isNullOrEmpty()) return
        if (currentUser.sections != null && currentUser.sections!!.size > 1) {
            val sheet = BottomSheetDialog(this,R.style.MenuDialog)
            val layout = layoutInflater.inflate(R.layout.bottom_sheet_dialog_section, null)
            val list = layout.findViewById<RecyclerView>(R.id.listview)!!
            binding.shader.visibility = View.VISIBLE
            // The adapter gets the section names in list order plus the name now shown.
            val adapter = SectionAdapter(
                currentUser.sections!!.map { it.name }.toList(),
                sectionName.text.toString()
            )
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = adapter
            // The observer is tied to the sheet as its lifecycle owner. The emitted value is an
            // index into sections, valid because the names keep the same order.
            adapter.click.observe(sheet) {
                currentUser.currentSection = (currentUser.sections!![it])
                sheet.cancel()
                sectionName.text = currentUser.currentSection.name
                reloadFragment()
            }
            sheet.setContentView(layout)
            sheet.show()
            sheet.setOnCancelListener {
                binding.shader.visibility = View.GONE
            }
            sheet.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        }
    }

    /**
     * A true start begins a new recording into a temp file; false or null stops the current one.
     */
    private fun record(start: Boolean?) {

        // on below line we are checking permission
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // on below line we are requesting permission
            requestPermissions()
        } else {
            // Combined with the outer check, this requests permissions whenever either permission
            // is missing, even if the other one is already granted.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {

                // on below line we are checking if a recording has to start
                if (start == true) {
                    // recordIsOver is cleared before a recording starts and set to true only after
                    // a clean stop.
                    sharedViewModel.recordIsOver.value = false
                    // Each recording goes to a new file in cacheDir, kept on the view model so
                    // other screens can read it after the stop.
                    sharedViewModel.outputFile =  (File.createTempFile("downloaded-", "audiorecord.3gpp",cacheDir))
                    // Set before prepare and start; the failure branch sets it back to false.
                    sharedViewModel.recordStart.value = start
                    Log.e("before record", "size : " + sharedViewModel.outputFile?.length())
                    // on below line we are initializing record file
                    val mediaRecorder = MediaRecorder()

                    // on below line we are initializing audio source
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)

                    // on below line we are initializing output format
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)

                    // on below line we are setting output file
                    mediaRecorder.setOutputFile(sharedViewModel.outputFile)

                    // on below line we are initializing audio encoder
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)

                    // A failed prepare or start is logged, the recorder is released and not kept,
                    // and recordStart is taken back so the screen does not count a recording.
                    try {
                        // on below line we are preparing our media recorder
                        mediaRecorder.prepare()
                        // on below line we are starting our recorder
                        mediaRecorder.start()
                    } catch (e: Throwable) {
                        Log.e("Media error  ", "ERROR " + e)
                        mediaRecorder.release()
                        sharedViewModel.recordStart.value = false
                        return
                    }
                    // on below line we are initializing our recorder.
                    recorder = mediaRecorder
                } else {
                    // on below line we are checking if recorder is not equal to null
                    if (recorder != null) {
                        // on below line we are stopping our recording.
                        try {
                            // stop() must come before release(). release() frees the native
                            // recorder, so it cannot be reused. A stop() that throws (nothing was
                            // recorded yet) leaves recordIsOver false but still releases.
                            recorder!!.stop()
                            recorder!!.release()
                            // Signals that outputFile now holds a finished recording.
                            sharedViewModel.recordIsOver.value = (true)
                            Log.e("After record", "size : " + sharedViewModel.outputFile?.length())
                        } catch (e: Throwable) {
                            Log.e("Media error  ", "ERROR " + e)
                            recorder!!.release()
                        }

                    }

                }
            } else {
                requestPermissions()
            }
        }

    }

    /**
     * Asks for record audio and both storage permissions, using request code 0.
     */
    private fun requestPermissions() {
        val PERMISSION_RECORD_AUDIO = 0

            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), PERMISSION_RECORD_AUDIO
            )
    }
    private fun reloadFragment() {
        sharedViewModel.reload()
    }

    /**
     * Ties the bottom bar to the nav controller, reacts to each destination change and wires the
     * menu and share items.
     */
    private fun bindView() {
        val drawerLayout = binding.drawerLayout
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val bottomNavigationView = binding.bottomNavigationView

        bottomNavigationView.setupWithNavController(navController)
        // Runs on every destination change: it records the destination, may redirect, and updates
        // the button icon and section card.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            Log.e("destination", destination.toString())
            currentFragment = destination
            // When check-in is not enabled, the check-in screen is replaced at once by the
            // module-not-available screen.
            if (currentFragment.label == "PointageFragment" && !viewModel.checkin) {
                navController.navigate(R.id.action_pointage_to_moduleNotAvailableFragment2)
            }
            // The active icon is shown only on the two daily screens and only when the
            // transmission feature is allowed.
            if ((currentFragment.label == "DailyDetailFragment" || currentFragment.label =="DailyTransmissionFragment") &&
                currentUser.modules?.features?.get(ModulesAndFeaturesEnum.daily.name)?.params?.get(ModulesAndFeaturesEnum.allowSendToGuardians.name) == true) {
                binding.transmissionBtn.setImageDrawable(getDrawable(R.drawable.action2))
            }
            else {
                binding.transmissionBtn.setImageDrawable(getDrawable(R.drawable.action2_inactive))
            }
            // On detail screens the section card is invisible yet still keeps its space.
            if (currentFragment.label == "DailyDetailFragment" || currentFragment.label == "CheckInDetailFragment") binding.sectionCard.visibility =
                View.INVISIBLE
            else binding.sectionCard.visibility = View.VISIBLE
        }
        // The menu item toggles the drawer.
        binding.bottomNavigationView.findViewById<View>(R.id.menu)!!.setOnClickListener {
            if (drawerLayout.isOpen) drawerLayout.close()
            else drawerLayout.open()
        }
        binding.bottomNavigationView.findViewById<View>(R.id.partager)!!.setOnClickListener {
            Log.e("SHARE", "SHARE")
        }
    }

    /**
     * Opens the transmission settings screen.
     */
    private fun openParams() {
        startActivity(Intent(binding.root.context, TransmissionSettingsActivity::class.java))
    }

    /**
     * stop() throws IllegalStateException on a player that never started, and that is caught here.
     * reset() returns the player to Idle so it can be reused; onDestroy releases it.
     */
    private fun cleanMediaPlayer(){
        try {
            mp?.stop()
            mp?.reset()
        }catch (e:Throwable){
            Log.d("cleanMediaPlayer", e.stackTraceToString())
        }
    }

    /**
     * Stops any playback, refreshes the button icon and reloads modules on every return to the
     * foreground, for example after leaving transmission settings.
     */
    override fun onResume() {
        cleanMediaPlayer()
        initUI()
        viewModel.getModules()
        super.onResume()
    }

    /**
     * Playback is stopped whenever the activity leaves the foreground.
     */
    override fun onPause() {
        cleanMediaPlayer()
        super.onPause()
    }


    override fun onStop() {
        cleanMediaPlayer()
        super.onStop()
    }

    /**
     * The timer is cancelled and not replaced here, because the activity is finishing. The player
     * is stopped and reset, then released.
     */
    override fun onDestroy() {
        timer.cancel()
        cleanMediaPlayer()
        mp?.release()
        super.onDestroy()

    }

    private fun initObserver() {
    }

    /**
     * Links the shared view model's record and playback requests to MediaRecorder, MediaPlayer and
     * the progress timer.
     */
    private fun initObservers() {



        // Recording requests are acted on only from API 26; on older versions they are ignored.
        sharedViewModel.startRecording.observe(this) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                record(it)
            }
        }

        // Stops playback, sets the progress back to 0 and swaps in a fresh timer, so polling from
        // an earlier play ends.
        sharedViewModel.stopAudioFile.observe(this) {
            try {
                cleanMediaPlayer()
                if(sharedViewModel.currentPosition.value>=0f){
                    sharedViewModel.currentPosition.value=0f
                    timer.cancel()
                    timer=Timer()
                }
            }catch (e : Throwable){
                Log.e("Throwable",e.toString())
            }
        }

        // Each value is a data source string for MediaPlayer; a new value replaces whatever is
        // playing.
        sharedViewModel.playAudioFile.observe(this) {
            Log.d(javaClass.name, it)
            try {
                if (mp == null) {
                    mp = MediaPlayer()
                }
                // isStop becomes true when a file plays to its end.
                mp?.setOnCompletionListener {
                    sharedViewModel.isStop.value = true
                }

                // reset returns the player to Idle, the only state in which setDataSource is
                // allowed, so a player that already played can load a new file.
                mp?.reset()
                mp?.setDataSource(it)
                // prepare() is synchronous and blocks the main thread until the source is ready.
                mp?.prepare()

                // Duration is in milliseconds; 0 is used when no player exists.
                sharedViewModel.audioDuration.value = mp?.duration ?: 0
                mp?.start()
                // Polling starts only when progress is at 0, so a play that begins while a poll is
                // running does not add a second task.
                if(sharedViewModel.currentPosition.value == 0f){
                    // Runs on the timer's own thread every 100 ms, starting with no delay, and
                    // copies the player position into currentPosition.
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            try {
                                sharedViewModel.currentPosition.value = mp!!.currentPosition.toFloat()
                                // For a 5000 ms file, the first poll reading 5000 or more cancels
                                // this timer, installs a new one, clears audioIdToplay and sets
                                // progress back to 0.
                                if(sharedViewModel.currentPosition.value >= sharedViewModel.audioDuration.value){
                                    timer.cancel()
                                    timer=Timer()
                                    sharedViewModel.audioIdToplay = ""
                                    sharedViewModel.currentPosition.value=0f
                                }

                            }catch (e : Throwable){
                                // Errors in a poll, such as a released player, are logged and
                                // polling continues.
                                Log.d(javaClass.name,e.stackTraceToString())
                            }

                        }
                    },0,100)
                }
            } catch (e: Throwable) {
                // A source that cannot be set or prepared is logged, and no playback or polling
                // starts.
                Log.e("LOG_TAG", "prepare() failed "+e.stackTraceToString())
            }
        }
    }



}
