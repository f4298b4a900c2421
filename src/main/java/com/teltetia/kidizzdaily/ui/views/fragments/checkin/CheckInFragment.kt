/*
 * Shows the daily check-in list for the date held in the session: a header with arrival and
 * departure totals, then one row per child with arrival and departure switches, an avatar and a
 * status icon that sums up the child's day. onCreateView registers LiveData observers and asks
 * CheckInViewModel to load the list before it composes the screen, and the composables read that
 * view model's counters and list. A switch toggle goes through makeNowCheckin, which stamps the
 * current time (or clears it) and sends it to makeCheckInAndOut. A time picked through
 * MainSharedViewModel.timeSelected is applied to itemSelected using the arrival flag, and a reload
 * signal from the same shared view model triggers a fresh fetch.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut
import com.teltetia.kidizzdaily.network.dto.checkIn.EDailyCheckInStatus
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.avatar.Avatars
import com.teltetia.kidizzdaily.ui.theme.TeltetiaGreen
import com.teltetia.kidizzdaily.ui.theme.lightGray
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar

/**
 * The annotation names Fragment as the base, so the class extends the generated
 * Hilt_CheckInFragment directly instead of relying on bytecode rewriting.
 */
@AndroidEntryPoint(Fragment::class)
class CheckInFragment : Hilt_CheckInFragment() {
    /**
     * Fragment-scoped view model holding the check-in list, the check-in and check-out counters,
     * and the loading and network-error flags; it also runs the fetch and the check-in writes.
     */
    internal val viewModel: CheckInViewModel by viewModels()
    /**
     * Child that a time arriving through timeSelected is written to; the observer returns early
     * until this is assigned, because reading an unset lateinit property throws.
     */
    lateinit var itemSelected : DailyInOut
    /**
     * Assigned inside setContent, so it holds a value only after the first composition.
     */
    lateinit var bottomState: ModalBottomSheetState


    /**
     * Read once when the fragment is constructed; its dateSelected chooses the day that is loaded
     * and written, and its section lookup labels each row.
     */
    val currentUser = Session.currentUser
    /**
     * Tells the timeSelected observer whether a picked time is an arrival (true) or a departure
     * (false); departures are refused until the child has an arrival.
     */
    var arrival = mutableStateOf(false)
    /**
     * Activity-scoped view model shared with other screens, used here for picked times and reload
     * requests.
     */
    internal val sharedViewModel: MainSharedViewModel by activityViewModels()
    /**
     * Finds the NavHostFragment in the activity's fragment manager and navigates to the detail
     * screen with the child under the "checkIn" key; bundleOf accepts only types a Bundle can
     * hold, so DailyInOut has to be Parcelable or Serializable for this call to succeed.
     */
    var navigateTodetailView = { it: DailyInOut ->
        val navHostFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val bundle = bundleOf("checkIn" to it)
        navHostFragment.navController.navigate(R.id.action_pointage_to_checkInDetailFragment, bundle)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Observers are tied to viewLifecycleOwner, so they are removed when this view is
        // destroyed and registered again each time a new view is created.
        initObservers()
        return ComposeView(requireContext()).apply {
            // The fetch starts here, outside composition, so it runs once per created view rather
            // than on every recomposition.
            loadCheckIn()
            setContent {
                // rememberModalBottomSheetState keeps a single state across recompositions, so
                // reassigning the field on recomposition stores the same instance, which starts
                // hidden.
                bottomState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
                // A full-size white surface is the background behind the whole list.
                Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                    CheckInFragmentContent()
                }
            }
        }
    }

    /**
     * Draws the header: the section name on tablets, then the arrival count and the departure
     * count, each shown out of the total number of rows in the list.
     */
    @Composable
    internal fun childrenCountBanner() {
        // The elevation casts a shadow that separates the header from the rows, and the 5dp bottom
        // padding leaves room for it.
        Surface(Modifier.padding(bottom = 5.dp),elevation = 3.dp) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .background(Color.White), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.CenterVertically) {
                    // isTablet is a boolean resource, so the layout follows the device
                    // configuration. On phones a Spacer with the same 0.8 weight takes the name's
                    // place, so the counters sit in the same position either way.
                    if (booleanResource(id = R.bool.isTablet)){
                        // maxLines = 1 keeps a long section name from growing past the 50dp row
                        // height.
                        Text(
                                text = currentUser.currentSection.name,
                                modifier = Modifier
                                        .weight(0.8f,true)
                                        .padding(start = dimensionResource(id = R.dimen._20_5)),
                                maxLines = 1,
                                style = ThemeTextStyle.h2())
                    }else{
                        Spacer(
                                modifier = Modifier
                                        .weight(0.8f)
                                        .padding(start = dimensionResource(id = R.dimen._20_5)))
                    }
                        // Two fixed gaps of the _40 dimension separate the name area from the
                        // check-in counter.
                        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._40)))
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._40)))
                    Image(
                            modifier = Modifier.padding(end= 8.dp),
                            painter = painterResource(id = R.drawable.ic_check_in),
                            contentDescription ="icon",
                            alignment = Alignment.Center)
                    // Builds the check_in label and the count in bold, followed by "/total" in
                    // medium weight; with 3 children checked in out of 10 rows it reads "<label>
                    // 3/10".
                    val checkIn = buildAnnotatedString {
                            // The _s18 dimension is read as Dp and only its number is reused as
                            // sp, so an 18dp dimension becomes 18.sp text.
                            withStyle(style = SpanStyle(fontSize = dimensionResource(id = R.dimen._s18).value.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.SansSerif)) {
                                append(stringResource(R.string.check_in))
                                append(" " + viewModel.childrenCheckInCount.value)
                            }
                            withStyle(style = SpanStyle(fontSize = dimensionResource(id = R.dimen._s18).value.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)) {
                                // The denominator is the size of the whole check-in list, the same
                                // for both counters.
                                append("/" + viewModel.checkInList.value.size)
                            }
                        }
                    Text(
                        text =checkIn,
                            modifier = Modifier,
                            textAlign = TextAlign.End,
                        style = ThemeTextStyle.h2Light() )


                    // Gap between the check-in counter and the check-out icon.
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._40)))
                    Image(
                            modifier = Modifier.padding(end= 8.dp),
                        painter = painterResource(id = R.drawable.ic_check_out),
                        contentDescription ="icon")
                    // Same two-style layout as the check-in text, using the check-out count.
                    val checkOut = buildAnnotatedString {
                        withStyle(style = SpanStyle(fontSize = dimensionResource(id = R.dimen._s18).value.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.SansSerif)) {
                            append(stringResource(R.string.check_out))
                            append(" " + viewModel.childrenCheckOutCount.value)
                        }
                        withStyle(style = SpanStyle(fontSize = dimensionResource(id = R.dimen._s18).value.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.SansSerif)) {
                            append("/" + viewModel.checkInList.value.size)
                        }
                    }
                    Text(
                            text =checkOut,
                            textAlign = TextAlign.End,
                        modifier = Modifier,style = ThemeTextStyle.h2Light())
                    // A trailing _20_5 gap keeps the check-out text off the right edge.
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._20_5)))

            }
        }
    }

    /**
     * Registers the three LiveData observers this screen reacts to.
     */
    private fun initObservers(){
        // Applies a time picked elsewhere to itemSelected, as an arrival or a departure depending
        // on the arrival flag.
        sharedViewModel.timeSelected.observe(viewLifecycleOwner) { time ->
            if(!this@CheckInFragment::itemSelected.isInitialized) return@observe
            // A departure needs an existing, non-empty arrival; otherwise a toast is shown and the
            // picked time stays in timeSelected.
            if(!arrival.value) {
                if (itemSelected.checkIn == null) {
                    Toast.makeText(context, getString(R.string.add_arrival), LENGTH_LONG).show()
                    return@observe
                } else if (itemSelected.checkIn!!.arrival.isNullOrEmpty()) {
                    Toast.makeText(context, getString(R.string.add_arrival), LENGTH_LONG).show()
                    return@observe
                }
            }

            // After this observer clears the value below, LiveData emits again with null, and this
            // check keeps that emission from sending a second request.
            if(sharedViewModel.timeSelected.value != null) {
                // Both parts of the picked pair go through toString() and are sent with the
                // session date; the arrival flag chooses which time is written.
                viewModel.makeCheckInAndOut(currentUser.dateSelected, time.first.toString(), time.second.toString(), arrival.value, itemSelected)
                // Clearing the shared value consumes it, so an observer registered later (for
                // example on the next view) is not handed the same time again.
                sharedViewModel.timeSelected.value = null
            }
        }

        // Shows the error toast once and resets the flag, so the last value delivered again to a
        // new observer does not repeat the toast.
        viewModel.networkError.observe(viewLifecycleOwner) { if (it) { Toast.makeText(requireContext(), getString(R.string.network_error), LENGTH_LONG).show();viewModel.networkError.value = false } }

        // Any emission, whatever its value, clears the loading flag and fetches the list again for
        // the session date.
        sharedViewModel.reload.observe(viewLifecycleOwner){
            viewModel.loading.value = false
            loadCheckIn()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun loadCheckIn() {
        // Loads the rows for the date currently selected in the session.
        viewModel.getCheckIn(currentUser.dateSelected)
    }


    /**
     * reset is the switch's current checked state, so toggling a switch that is already on sends
     * "-1" for both hour and minute, while toggling one that is off stamps a time. arrival chooses
     * which of the two times is written.
     */
    private fun makeNowCheckin(reset: Boolean, item: DailyInOut, arrival: Boolean) {
        /**  NOTE
         *   Initially set the current hour & minutes
         *   for a leave, keep the previous arrival time unless it compares lower
         *   reset the value
         *   check if the user has made arrival before leave
         *
         */
        var hour = Calendar.getInstance()[Calendar.HOUR_OF_DAY].toString()
        // The current hour and minute come from Calendar as unpadded strings: at 09:05 they are
        // "9" and "5".
        var minutes = Calendar.getInstance()[Calendar.MINUTE].toString()

        // For a departure when an arrival exists, the departure is never stamped before the
        // arrival. If the arrival is earlier than now, the current time stays; otherwise the
        // arrival's own hour and minute are used. Example: arrival "14:30" at 09:05 compares 870
        // with 545, so hour becomes "14" and minutes "30".
        item.checkIn?.let {
            if (!it.arrival.isNullOrEmpty() && !arrival) {
                try {
                    // Both times are compared as minutes since midnight, and return@let keeps the
                    // current time.
                    if (it.arrival!!.split(":").let { a -> a[0].toInt() * 60 + a[1].toInt() } < hour.toInt() * 60 + minutes.toInt()) return@let
                    hour = it.arrival!!.split(":")[0]
                } catch (_: Throwable) {
                    // An arrival that does not parse as hour:minute (no colon, or non-numeric
                    // parts) leaves the current time in place.
                    return@let
                }
                try {
                    // The minute part was already read successfully above, so this copies the
                    // arrival's minute text as written, leading zero included.
                    minutes = it.arrival!!.split(":")[1]
                } catch (_: Throwable) {}
            }
        }

        // Reset overrides whatever time was chosen above, whether it was now or the arrival's
        // time.
        if (reset) {
            hour = "-1"
            minutes = "-1"
        }

        // This check runs after the time is worked out but before anything is sent, and it applies
        // the same arrival rule as the timeSelected observer.
        if (!arrival) {
            // check if arrival is not null
            if (item.checkIn == null) {
                Toast.makeText(context, getString(R.string.add_arrival), LENGTH_LONG).show()
                return
            } else if (item.checkIn!!.arrival.isNullOrEmpty()) {
                Toast.makeText(context, getString(R.string.add_arrival), LENGTH_LONG).show()
                return
            }
        }
        // Sends the result for the session date; the view model receives strings, including "-1"
        // on reset.
        viewModel.makeCheckInAndOut(currentUser.dateSelected, hour, minutes, arrival, item)
    }

    /**
     * Draws one child's row: the avatar and name, the arrival and departure switches with their
     * time labels, and a status icon that opens the detail screen.
     */
    @Composable
    fun PointageItem(item: DailyInOut){
        // Scope tied to this row's composition and handed to the click actions; it is cancelled
        // when the row leaves composition.
        val coroutineScope = rememberCoroutineScope()
        // Food, sleep and mood are compared against this value, and any other value counts as
        // something to show.
        val good = EDailyCheckInStatus.Good.value
        // arrived needs a checkIn with a non-empty arrival string. Together with departured it
        // sets the avatar to full opacity only while the child is present (arrived and not yet
        // departed), and to 0.5 otherwise.
        val arrived = item.checkIn != null && !item.checkIn?.arrival.isNullOrEmpty()
        // departured is computed the same way from the departure string.
        val departured = item.checkIn != null && !(item.checkIn?.departure).isNullOrEmpty()
                Column(
                        modifier = Modifier.background(Color.White),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start){
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier
                                    .padding(
                                            start = dimensionResource(id = R.dimen._20_5),
                                            end = dimensionResource(id = R.dimen._20_5),
                                            bottom = dimensionResource(id = R.dimen._10)
                                    )) {
                        // Avatar children
                        Box( modifier = Modifier.alpha(alpha = if (arrived && !departured) 1f else 0.5f )) {
                            Row(modifier=Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top){
                                // The shared avatar map is cast to a map from Int to String, and
                                // the last argument is true whenever the child is not present.
                                Avatars.ShowAvatar(item.id, MainSharedViewModel.avatarLoaded as MutableState<Map<Int, String>>, !arrived || departured)
                                Spacer(modifier = Modifier.width(dimensionResource(R.dimen._10)))
                                // The name column's width fraction comes from an integer resource
                                // read as a percentage, so 40 gives 0.4 of the available width.
                                Column(modifier = Modifier
                                        .padding(start = dimensionResource(R.dimen._10))
                                        .fillMaxWidth(resources.getInteger(R.integer.name_item) / 100f), verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start) {
                                    Text(text = item.firstname + " " + item.lastname, color = Color.Black, style = ThemeTextStyle.h3())
                                    // orEmpty() shows a blank line when the section id has no
                                    // name.
                                    Text(
                                            text = currentUser.getSectionName(item.section_id).orEmpty(),
                                            modifier = Modifier.padding(top = dimensionResource(R.dimen._10_2)),
                                            color = Color.Gray,
                                            style=ThemeTextStyle.h4())
                                }
                            }
                        }
                        // The spacer weight uses the same percentage conversion from an integer
                        // resource.
                        Spacer(modifier = Modifier
                            .weight(resources.getInteger(R.integer.spacer) / 100f))
                        // Tapping the column (the switch handles its own taps) builds an
                        // ArrivalClickAction for this row and invokes it at once.
                        Column(modifier = Modifier
                                .padding(start = dimensionResource(R.dimen._5))
                                .clickable(onClick = { ArrivalClickAction(coroutineScope, this@CheckInFragment, item)() }),
                                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Row(modifier=Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                // The current arrived state is passed as reset, so turning the
                                // switch off sends "-1" and turning it on stamps the current time.
                                Switch(
                                        checked = arrived,
                                        onCheckedChange = { makeNowCheckin(arrived, item, true) },
                                        modifier = Modifier.padding(end = dimensionResource(R.dimen._5), bottom = dimensionResource(R.dimen._5)),
                                        colors = SwitchDefaults.colors(
                                                checkedThumbColor = TeltetiaGreen,
                                                checkedTrackColor = Color(0x3315D18D),
                                                uncheckedThumbColor = Color(0xFFFEFDFD),
                                                uncheckedTrackColor = Color(0xFFE0E0E0)
                                        )
                                )

                                Text(
                                        text = stringResource(id = R.string.arrivals),
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        color = Color.Black,
                                        style=ThemeTextStyle.h4())
                            }
                            // Pill behind the arrival time text, coloured by whether an arrival
                            // exists.
                            Surface(
                                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 0.dp, bottom = dimensionResource(R.dimen._10)),
                                    shape = RoundedCornerShape(30),
                                    color = colorResource(if (arrived) R.color.switch_positive_enabled else R.color.switch__disabled)
                            ) {
                                // ArrivalTextContent is built for this row and its result is
                                // invoked in place.
                                ArrivalTextContent(arrived,item)()
                            }
                        }
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen._40_5)))
                        // The departure column follows the arrival column's pattern, with its own
                        // click action and an extra end padding of _20.
                        Column(modifier = Modifier
                                .padding(
                                        start = dimensionResource(R.dimen._5),
                                        end = dimensionResource(R.dimen._20),
                                )
                                .clickable(onClick = { DepartureClickAction(coroutineScope, this@CheckInFragment, item)() }),
                                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Row(modifier=Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                // A departure switch that is already on is cleared. Turning it on
                                // takes the later of now and the arrival time, and it is refused
                                // with a toast when there is no arrival.
                                Switch(
                                        checked = departured,
                                        onCheckedChange = { makeNowCheckin(departured, item, false) },
                                        modifier = Modifier.padding(end = dimensionResource(R.dimen._5), bottom = dimensionResource(R.dimen._5)),
                                        colors = SwitchDefaults.colors(
                                                checkedThumbColor = Color(0xFFE25241),
                                                checkedTrackColor = Color(0xFFF6C9C8),
                                                uncheckedThumbColor = Color(0xFFFEFDFD),
                                                uncheckedTrackColor = Color(0xFFE0E0E0)
                                        )
                                )
                                Text(
                                        text = stringResource(id = R.string.leave),
                                        modifier = Modifier.align(Alignment.CenterVertically),
                                        color = Color.Black,
                                        style=ThemeTextStyle.h4()
                                )
                            }

                            // Pill behind the departure text, using the negative colour once a
                            // departure exists.
                            Surface(
                                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 0.dp, bottom = dimensionResource(R.dimen._10)),
                                    shape = RoundedCornerShape(30),
                                    color = colorResource(if (departured) R.color.switch_negatif_enabled else R.color.switch__disabled),

                                    ){
                                // DepartureTextContent is built for this row and its result is
                                // invoked in place.
                                DepartureTextContent(departured,item)()
                            }
                        }
                        Spacer(modifier = Modifier.width(dimensionResource(R.dimen._10)))
                        // An 80dp vertical divider separates the switches from the status icon.
                        Divider(
                                modifier = Modifier
                                        .height(80.dp)
                                        .width(2.dp),
                                color = lightGray)
                        Spacer(modifier = Modifier.width(10.dp))
                        // Tapping anywhere on the status column opens the detail screen for this
                        // child.
                        Column(
                                modifier = Modifier.clickable(onClick = {navigateTodetailView(item)}),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                        ){
                            // The branches are checked in order. Everything fine shows the
                            // happiness image; no checkIn, or morningWordSet false, shows the
                            // morning word prompt; a medical flag shows the medicament image;
                            // anything else lists the items that are not good. A comment that is
                            // null, "" or "." counts as no comment.
                            if(item.checkIn != null && item.checkIn?.morningWordSet == true && item.checkIn?.food == good && item.checkIn?.sleep == good
                                    && item.checkIn?.mood == good && (item.checkIn?.comment == null || item.checkIn?.comment == "." || item.checkIn?.comment == "" ) && item.checkIn?.hasMedical == false ){
                                // All is good
                                // Show smiley sun Happiness
                                Image(
                                        painter = painterResource(id = R.drawable.hapiness),
                                        contentDescription = "",
                                        modifier = Modifier
                                                .height(dimensionResource(id = R.dimen._height_mdm))
                                                .width(dimensionResource(id = R.dimen._width_mdm))
                                                .padding(5.dp),

                                )      // No morning word & medicament
                            } else if(item.checkIn == null){
                                MorningWord()
                            } else if(item.checkIn?.morningWordSet == false){
                                MorningWord()
                            } else if(item.checkIn?.hasMedical == true){
                                Image(
                                        painter = painterResource(id = R.drawable.medicament),
                                        contentDescription = "",
                                        modifier = Modifier
                                                .height(dimensionResource(id = R.dimen._height_mdm))
                                                .width(dimensionResource(id = R.dimen._width_mdm))
                                                .padding(5.dp),

                                )
                            } else {
                                // Counts what will be shown: each of food, sleep and mood that is
                                // not good, plus a comment that is neither empty nor "." . For
                                // example, food and mood off with the comment "ok" gives 3.
                                var numberOfAddedProperties = 0
                                if(item.checkIn?.food != good) numberOfAddedProperties++
                                if(item.checkIn?.sleep != good) numberOfAddedProperties++
                                if(item.checkIn?.mood != good) numberOfAddedProperties++
                                if(!item.checkIn?.comment.isNullOrEmpty() && item.checkIn?.comment != ".") numberOfAddedProperties++

                                Column(
                                        modifier = Modifier
                                                .width(dimensionResource(R.dimen._width_mdm))
                                                .height(if (numberOfAddedProperties <= 2) dimensionResource(R.dimen._100_20) else dimensionResource(R.dimen._width_mdm))
                                                .padding(top = 5.dp),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                ){
                                    // Icons shrink from 60dp to 55dp once there are two or more
                                    // items. The column uses the _100_20 height for up to two
                                    // items and the _width_mdm height beyond that.
                                    val iconSize = if(numberOfAddedProperties >= 2) 55.dp else 60.dp
                                    // More than two items wrap into two rows, food and sleep
                                    // first, then mood and the note. With a count of 3 from food,
                                    // mood and a comment, the first row holds food and the second
                                    // holds mood and the note, each at 55dp.
                                    if(numberOfAddedProperties > 2){
                                        Row(modifier=Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                            if(item.checkIn?.food != good) smallCheckinItem(item.checkIn?.food!!,iconSize,R.drawable.dejeuner)
                                            if(item.checkIn?.sleep != good) smallCheckinItem(item.checkIn?.sleep!!,iconSize,R.drawable.nigth)
                                        }
                                        Row(modifier=Modifier.padding(top = 5.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                            if(item.checkIn?.mood != good)  smallCheckinItem(item.checkIn?.mood!!,iconSize,R.drawable.mood)
                                            // The note passes -1, so no status badge is drawn over
                                            // it.
                                            if(!item.checkIn?.comment.isNullOrEmpty() && item.checkIn?.comment != ".") smallCheckinItem(-1,iconSize,R.drawable.note)
                                        }
                                    }else{
                                        // With two items or fewer, a single row holds them all.
                                        Row(modifier=Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                                            if(item.checkIn?.food != good) smallCheckinItem(item.checkIn?.food!!,iconSize,R.drawable.dejeuner)
                                            if(item.checkIn?.sleep != good)  smallCheckinItem(item.checkIn?.sleep!!,iconSize,R.drawable.nigth)
                                            if(item.checkIn?.mood != good)  smallCheckinItem(item.checkIn?.mood!!,iconSize,R.drawable.mood)
                                            if(!item.checkIn?.comment.isNullOrEmpty() && item.checkIn?.comment != ".") smallCheckinItem(-1,iconSize,R.drawable.note)
                                        }
                                    }
                                }
                            }
                        }
                        // A trailing weighted spacer takes up the width left at the end of the
                        // row.
                        Spacer(modifier = Modifier.weight(0.2f))
                    }
                    // A 2dp, almost transparent black strip separates each row from the next.
                    Surface(modifier = Modifier.height(2.dp).fillMaxWidth(), color = Color(0x08000000)){
                    }
                }

    }

    /**
     * Status icon shown when the child has no check-in yet or has no morning word set; it is sized
     * like the other status images.
     */
    @Composable
    fun MorningWord(){
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
        ){
            Image(
                    painter = painterResource(id = R.drawable.word_morning_btn),
                    contentDescription = "",
                    modifier = Modifier
                            .height(dimensionResource(id = R.dimen._height_mdm))
                            .width(dimensionResource(id = R.dimen._width_mdm))
                            .padding(5.dp))
        }
    }


    /**
     * Draws one status icon at iconSize, with a 30dp circular badge in its top-right corner chosen
     * from value: Medium gives one border image, any other value gives the other, and -1 draws no
     * badge. The default drawable applies only when it is omitted, and every caller in this class
     * passes one.
     */
    @Composable
    private fun smallCheckinItem(value: Int, iconSize: Dp, @DrawableRes drawable: Int = R.drawable.tired) {
        Box(){
            Column(
                    modifier = Modifier
                            .width(iconSize),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
            ){
                // The 10dp top and 5dp end padding shrink the picture inside its iconSize square.
                Image(
                        painter = painterResource(id = drawable),
                        contentDescription = "",
                        modifier = Modifier
                                .size(iconSize)
                                .padding(top = 10.dp, end = 5.dp)
                )
            }
            // The badge is drawn after the icon in the Box, so it sits on top of it.
            if (value != -1)
                Image(
                painter = painterResource(id = if (value == EDailyCheckInStatus.Medium.value) R.drawable.medieum_border else R.drawable.seek_border),
                contentDescription = "",
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.TopEnd)
                    .clip(CircleShape)
            )
        }
    }
}
