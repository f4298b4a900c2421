/*
 * Shows a Jetpack Compose settings screen with two switches whose starting values come from the
 * current user's daily feature params: one allows transmissions to guardians, the other turns on
 * automatic sending at a chosen time. Each switch change goes first to
 * TransmissionSettingsViewModel and then to a local MutableState, so the screen redraws. The
 * automatic switch's state is shared with the time button and the time-zone warning, so turning it
 * off hides both. When viewModel.showTimeSelector emits a header, the observer opens a bottom
 * sheet with a 24-hour TimePicker, and the validated choice is saved back as "HH:mm".
 */
package com.teltetia.kidizzdaily.ui.views

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.databinding.BottomSheetDialogPickTimeBinding
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.network.dto.modulesfeatures.ModulesAndFeaturesEnum
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.theme.TeltetiaDailyTheme
import com.teltetia.kidizzdaily.ui.theme.TeltetiaGreen
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * Hilt supplies the Hilt_ base class, which injects dependencies before onCreate runs. The
 * annotation argument names the real superclass it extends.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class TransmissionSettingsActivity : Hilt_TransmissionSettingsActivity() {
    /**
     * Created lazily on first access and scoped to this activity. The same instance survives
     * configuration changes and is shared by the composables and the observer.
     */
    val viewModel: TransmissionSettingsViewModel by viewModels()
    /** The time sheet last opened, dismissed with the screen. */
    private var timeSheet: BottomSheetDialog? = null



    @ExperimentalFoundationApi
    @ExperimentalAnimationApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TeltetiaDailyTheme() {
                Content()
            }
        }

        initUI()
        initListener()
        initObserver()
    }



    @ExperimentalAnimationApi
    /*
    *   allowTransmission : Allow transmission activateSwitch
    *   autoSendTransmissionActivated : automatic transmission activation Switch,
    *   based of autoSendTransmissionActivated user can edit the hours
    * */
    @Composable
    fun Content() {
        // The remembered value is read from Session once, when Content enters composition, so
        // later session changes don't reach the switch. The switch is on only when the param is
        // exactly the Boolean true; a missing feature, a missing param or any other value gives
        // off.
        val allowTransmission = remember {
            mutableStateOf(
                Session.getCurrentUser().modules?.features?.get(ModulesAndFeaturesEnum.daily.name)?.params?.get(
                    ModulesAndFeaturesEnum.allowSendToGuardians.name
                ) == true
            )
        }
        // Calling toString on a null chain yields "null", so the switch starts on whenever the
        // autoSendTransmissionsAt param is present and non-null. For example, a stored "17:00:00"
        // gives on and an absent key gives off.
        val autoSendTransmissionActivated = remember {
            mutableStateOf(
                (Session.getCurrentUser().modules?.features?.get(ModulesAndFeaturesEnum.daily.name)?.params?.get(
                    ModulesAndFeaturesEnum.autoSendTransmissionsAt.name
                )).toString() != "null"
            )
        }

        Column( modifier = Modifier.fillMaxWidth()) {
            TopAppBar()
            Column(
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen._20),
                    top = dimensionResource(id = R.dimen._20),
                    end = dimensionResource(id = R.dimen._20),
                    bottom = 0.dp
                )
            ) 
            {
                SubTitle()
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
                AllowTransmissionSwitch(allowTransmission)
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
                // The same state object is passed as both arguments, so flipping this switch also
                // drives the time button inside it and the warning below.
                SetAutomaticTransmissionSwitch(autoSendTransmissionActivated,autoSendTransmissionActivated)
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
                WarningDifferentTimeZone(autoSendTransmissionActivated)
            }
        }
    }

    @ExperimentalAnimationApi
    @Composable
    private fun TopAppBar() {
        Surface(
            modifier = Modifier
                .padding(bottom = 5.dp)
                .fillMaxWidth()
                .height(60.dp),
            elevation = 5.dp
        ) {
            Row(modifier = Modifier.padding(end = 20.dp), verticalAlignment = Alignment.CenterVertically) {
                // The clickable Box wraps the icon together with its padding, so the whole padded
                // area calls finish(), not only the drawn arrow.
                Box(modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen._10),
                        top = 0.dp,
                        end = 0.dp,
                        bottom = 0.dp
                    )
                    .clickable { finish() }) {
                    Icon(
                        painterResource(id = R.drawable.arrow_6),
                        contentDescription = "back", modifier = Modifier
                            .padding(
                                start = dimensionResource(id = R.dimen._25),
                                top = dimensionResource(id = R.dimen._10),
                                end = dimensionResource(id = R.dimen._25),
                                bottom = dimensionResource(id = R.dimen._10)
                            )
                            .width(dimensionResource(id = R.dimen._40))
                            .height(dimensionResource(id = R.dimen._25)),
                        tint = colorResource(id = R.color.primary_light))
                }
                Text(
                    text = stringResource(R.string.title_activity),
                    color = colorResource(id = R.color.black), style = TextStyle(
                        fontSize = dimensionResource(id = R.dimen._s24).value.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }
        }
    }

    @ExperimentalAnimationApi
    @Composable
    private fun SubTitle() {
        Column(modifier = Modifier) {
            Text(
                text = stringResource(R.string.subtitle_activity),
                style = ThemeTextStyle.h2()
            )
        }
    }

    @ExperimentalAnimationApi
    @Composable
    private fun AllowTransmissionSwitch(haveTransmissionPermission :MutableState<Boolean>) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        )
        {
            val colors = SwitchDefaults.colors(
                checkedThumbColor = TeltetiaGreen,
                checkedTrackColor = Color(0x3315D18D),
                uncheckedThumbColor = Color(0xFFD11542),
                uncheckedTrackColor = Color(0xFFF6D0D9)
            )
            // The Switch is controlled: it shows haveTransmissionPermission.value, so without the
            // state write after the view-model call the thumb would spring back. The view model is
            // told first, then the local state.
            Switch(
                checked = haveTransmissionPermission.value,
                onCheckedChange = {
                    viewModel.setTransmissionsPermission(it)
                    haveTransmissionPermission.value = it
                },
                modifier = Modifier.padding(end = 8.dp),
                colors = colors,
            )

            Text(
                text = stringResource(R.string.allow_transmission),
                modifier = Modifier.padding(end = 8.dp),
                style = ThemeTextStyle.h2Light()
            )

        }
    }



    @Composable
    @ExperimentalAnimationApi
    private fun SetAutomaticTransmissionSwitch(checked: MutableState<Boolean>,
                                               autoSendTransmissionActivated: MutableState<Boolean>) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            val colors = SwitchDefaults.colors(
                checkedThumbColor = TeltetiaGreen,
                checkedTrackColor = Color(0x3315D18D),
                uncheckedThumbColor = Color(0xFFD11542),
                uncheckedTrackColor = Color(0xFFF6D0D9)
            )
            Switch(
                checked = checked.value,
                onCheckedChange = {
                    if (it) {
                        // Turning the switch on saves a fixed "17:00:00", which matches the "17"
                        // and "00" defaults that TimePickerValue shows. Times picked later in the
                        // sheet are sent as "HH:mm", without seconds.
                        viewModel.setAutomaticTransmissionStatus("17:00:00")
                    }
                    else {
                        // Turning the switch off clears the time by passing null.
                        viewModel.setAutomaticTransmissionStatus(null)
                    }
                    checked.value = it
                },
                colors = colors

            )

            // The time button sits between the switch and its label and reads the same state, so
            // it becomes clickable as soon as the switch turns on.
            TimePickerValue(autoSendTransmissionActivated)
            Text(
                text = stringResource(R.string.automatic_transmission),
                style = ThemeTextStyle.h2Light()
            )

        }
    }

    @Composable
    @ExperimentalAnimationApi
    private fun WarningDifferentTimeZone(autoSendTransmissionActivated :MutableState<Boolean>){
        AnimatedVisibility(
            visible = (viewModel.timeZoneIsDifferent.value ?: false) && autoSendTransmissionActivated.value,
            enter = scaleIn(),
            exit = scaleOut()
        ) {
            Card(
                modifier=Modifier.fillMaxWidth(),
                elevation = 8.dp,
            ) {
                // WarningDifferentTimeZoneContent is built with this activity, and the composable
                // it returns is invoked at once inside the card.
                WarningDifferentTimeZoneContent(this@TransmissionSettingsActivity)()
            }
        }
    }
    @Composable
    @ExperimentalAnimationApi
    private fun TimePickerValue(autoSendTransmissionActivated :MutableState<Boolean>) {
        // This is read on every recomposition, and the string "null" marks that no time exists.
        // For "08:30:00" the split gives hour "08" and minutes "30"; the seconds part is ignored.
        val localTime= viewModel.getLocalTime()
        // These remembered holders start at the 17:00 default. TimeButton hands them on to
        // showTimeSelector along with the sheet label.
        val hour = remember { mutableStateOf("17") }
        val minutes = remember { mutableStateOf("00") }
        if (localTime != "null") {
            hour.value = localTime.split(":")[0]
            minutes.value = localTime.split(":")[1]
            // The view model's differenteTime receives the full local time string on each
            // recomposition where a time exists.
            viewModel.differenteTime.value = localTime
        }
        TimeButton(autoSendTransmissionActivated.value,hour,minutes)
    }

    @OptIn(ExperimentalMaterialApi::class)
    @ExperimentalAnimationApi
    @Composable
    private fun TimeButton(
        autoSendTransmissionActivated: Boolean,
        hour:MutableState<String>,
        minutes :MutableState<String>
    ) {
        // Only the enabled branch has an onClick. When automatic sending is off, an empty Surface
        // in the disabled colour stands in, with no text and no click.
        if (autoSendTransmissionActivated) {
            Surface(
                onClick = {
                    viewModel.showTimeSelector(this.getString(R.string.time_automatic_transmission),hour,minutes)
                },
                modifier = Modifier.padding(end = 8.dp),
                shape = RoundedCornerShape(20),
                color =  Color(0x183FD6F6),
                elevation = 0.dp,
            ) {
                // TimeTextLambda returns a composable built from the two holders, and it is
                // invoked immediately inside the Surface.
                TimeTextLambda(hour,minutes)()
            }
        } else {
            Surface(
                modifier = Modifier.padding(end = 8.dp),
                shape = RoundedCornerShape(20),
                color = colorResource(id = R.color.time_picker_disabled),
                elevation = 0.dp,
            ) {
            }
        }
    }


    private fun openTimePicker(header: MainSharedViewModel.Header) {
        val dialog =
            BottomSheetDialog(this, R.style.MenuDialog)
        // The sheet is kept so onDestroy can dismiss it. Each new sheet replaces the reference to
        // the previous one.
        timeSheet = dialog
        val binding = BottomSheetDialogPickTimeBinding.inflate(layoutInflater)
        // The username arrives as the string "null" when there is none, and the label is then
        // hidden. Its text is set either way.
        if(header.username == "null"){
            binding.childname.visibility= View.GONE
        }else{
            binding.childname.visibility= View.VISIBLE
        }
        binding.childname.text= header.username

        binding.validate.setOnClickListener {
            // Single digits are padded to two, so hour 9 and minute 5 become "09" and "05" and are
            // saved as "09:05".
            val h= binding.timePicker1.hour
            val m=  binding.timePicker1.minute
            var hour = h.toString()
            if(hour.length ==1){
                hour = "0$hour"
            }
            var minutes = m.toString()
            if(minutes.length ==1){
                minutes ="0$minutes"
            }
            // The view model's hour and minute states are updated before the status call, and the
            // sheet is cancelled after it.
            viewModel.hour.value= hour
            viewModel.minute.value= minutes
            viewModel.setAutomaticTransmissionStatus("$hour:$minutes")
            dialog.cancel()
        }
        // The picker shows hours 0 to 23, matching the HH form saved on validation.
        binding.timePicker1.setIs24HourView(true);
        // With no minimumDate, minimumTime is only used as a bound inside the guarded branch, so no time
        // is ever clamped.
        val minimumTime = Calendar.getInstance()
        // When minimumDate is present, its full date and time become the bound, not only its hour
        // and minute.
        if (header.minimumDate!= null){
            minimumTime.time = header.minimumDate
        }
        binding.timePicker1.setOnTimeChangedListener { picker, hourOfDay, minute ->
            val time: Calendar = Calendar.getInstance()
            time.set(Calendar.HOUR_OF_DAY,hourOfDay)
            time.set(Calendar.MINUTE,minute)
            if (header.minimumDate!= null){
                if(time.before(minimumTime)){
                    // The minute is set before the hour. Both setters fire this listener again,
                    // this time with the corrected values. 14:59 moves on to 15:00.
                    val next = minimumTime.clone() as Calendar
                    // The target is one minute past minimumTime. With a minimum of 09:30 on the
                    // same day, picking 09:10 moves the picker to 09:31.
                    next.add(Calendar.MINUTE, 1)
                    picker.minute= next.get(Calendar.MINUTE)
                    picker.hour= next.get(Calendar.HOUR_OF_DAY)
                }
            }
            // This runs for every change, including the corrected ones triggered by the clamp
            // above, so the view model sees each intermediate value.
            viewModel.differenceTime(picker)
        }
        dialog.setContentView(binding.root)
        dialog.show()


    }


    override fun onDestroy() {
        // Dismissing the sheet before super.onDestroy keeps a showing dialog from outliving the
        // activity window it is attached to.
        timeSheet?.dismiss()
        super.onDestroy()
        finish()
    }

    private fun initObserver() {
        // The activity is the lifecycle owner, so headers arrive only while it is started, and the
        // observer is removed on destroy. Each header opens a fresh sheet.
        viewModel.showTimeSelector.observe(this,{header->
            this@TransmissionSettingsActivity.openTimePicker(header)
        })

    }


    private fun initListener() {

    }

    private fun initUI() {

    }

}
