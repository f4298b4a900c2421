/*
 * Shows one day's list of children's daily entries, with a modal bottom sheet for adding entries
 * to one or several selected children. onCreateView sets the sheet height, stores the colour
 * array, runs the offline setup, registers the observers and requests the day's data, then hosts
 * Compose content: a ModalBottomSheetLayout around the main surface. Selection lives in
 * companion-object Compose state, and selectTransmission turns a tapped label into an Item and a
 * type code. ActionBottomSheet uses that type code to choose between the selector and an editor
 * for that type. Flags on the activity-scoped view model drive reload, publish, delete and
 * keyboard sizing, and the observers reset most of them once handled.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.DailyModel
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child
import com.teltetia.kidizzdaily.network.dto.dailytransmission.EDailyLogItemType
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.composant.items.TransmissionSelector
import com.teltetia.kidizzdaily.ui.theme.background
import com.teltetia.kidizzdaily.utils.ItemTypeUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope

/**
 * Hilt entry point with an explicit base class, so the fragment extends Hilt_DailyFragment and its
 * view models are supplied through Hilt.
 */
@AndroidEntryPoint(Fragment::class)
class DailyFragment : Hilt_DailyFragment() {

    /**
     * Scoped to this fragment and created lazily on first access, which happens in onCreateView.
     */
    internal val viewModel: DailyViewModel by viewModels()

    /**
     * Called from onCreateView before the observers are registered and before the first getDaily
     * request. It uses the private preferences file "TeltetiaDaily".
     */
    private fun initOffLineMode(){
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // may only run between attach and detach.
        val sharedPref: SharedPreferences = requireActivity().getSharedPreferences("TeltetiaDaily", Context.MODE_PRIVATE)
        // The stored flag is read, but the offline initialisation always runs
        sharedPref.getBoolean("isOffLineModeInitialized", false)

        // Logged at error level on every call, because nothing above branches on the flag.
        Log.e("OFFLINE MODE", "DOES NOT EXIST")
        // The view model sets up offline mode before the flag is written.
        viewModel.initOffLineMode()
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // later read in the same process already sees true.
        with(sharedPref.edit()) {
            putBoolean("isOffLineModeInitialized", true)
            apply()
        }
    }

    /**
     * Read once when the fragment is constructed. Later calls to getDaily use this captured
     * object's dateSelected, not whatever Session.currentUser holds at that moment.
     */
    private val currentUser = Session.currentUser
    private val currentItem = mutableStateOf(Item(863226981, "Gouté", R.drawable.gouter, EDailyLogItemType.Lunch))
    /**
     * Fraction of the available height used by the sheet's white surface in ActionBottomSheet.
     * Values come from integer resources divided by 100: a resource of 78 gives 0.78. Compose
     * state, so changing it recomposes the sheet with the new height.
     */
    var size = mutableStateOf(.78f)
    /**
     * Needs bottomState to be assigned first, which setContent does just before calling this. The
     * LaunchedEffect is keyed on the settled sheet value, so it restarts each time the sheet
     * settles in a new state. Hidden hides the keyboard and shows the activity's bottom bar, and
     * either open state hides the bar. With skipHalfExpanded set, the half-expanded branch only
     * repeats the expanded behaviour.
     */
    @Composable
    private fun listenForBottomChange() {
        LaunchedEffect(bottomState.currentValue) {
            when (bottomState.currentValue) {
                ModalBottomSheetValue.Hidden -> {
                    // postValue hands the value to the main thread later, while showBottom is
                    // called directly.
                    sharedViewModel.hideKeyboard.postValue(true)
                    sharedViewModel.showBottom(true)
                }
                ModalBottomSheetValue.Expanded -> {
                    sharedViewModel.showBottom(false)
                }
                ModalBottomSheetValue.HalfExpanded -> {
                    sharedViewModel.showBottom(false)
                }
            }
        }

    }
    /**
     * Uses viewLifecycleOwner, so it must run during or after onCreateView. Observers are removed
     * when the view is destroyed. A LiveData that already holds a value delivers it to a new
     * observer as soon as that observer becomes active, which is why most branches below reset
     * their flag after acting.
     */
    private fun initObservers() {
        // On false, shows the "will publish when back online" toast once, then sets the flag to
        // true so a recreated view does not show it again.
        viewModel.publishOffline.observe(viewLifecycleOwner){data ->
            if (!data){
                Toast.makeText(requireContext(), "La publication sera effectuée dés que vous retrouverez internet", Toast.LENGTH_LONG).show()
                viewModel.publishOffline.value = true
            }
        }
        // The keyboard state switches the sheet between the two height resources: a _full_open of
        // 95 would give 0.95, and an _open of 78 would give 0.78.
        sharedViewModel.openKeyboard.observe(viewLifecycleOwner){data ->
            if (data){
                size.value = (resources.getInteger(R.integer._full_open)).toFloat() / 100
            }else{
                size.value = (resources.getInteger(R.integer._open)).toFloat() / 100

            }
        }
        // Exactly one selected child and a non-null uid use the single-child deletion. For
        // example, selection {12} with uid "abc" calls deleteTransmissionFromDailylist(12, "abc").
        // Every other case goes to the multiple-child call with the whole selection set, including
        // a null uid and zero or several selected children.
        sharedViewModel.deleteUId.observe(viewLifecycleOwner){data ->
            if (selectedChildsIds.value.size == 1 && data != null){
                viewModel.deleteTransmissionFromDailylist(
                    selectedChildsIds.value.elementAt(0),
                    data
                )
            }else{
                viewModel.deleteMultipleTransmissionFromDailylist(
                    selectedChildsIds.value,
                    data
                )
            }
            // Cleared once used, so a rebuilt view does not get the same uid again.
            if (data != null) sharedViewModel.deleteUId.value = null
        }
        // A reload clears both selection sets and the multi-child item list, then requests the
        // day's list and items for the captured user's date. It resets the flag so re-observation
        // does not reload again.
        sharedViewModel.reload.observe(viewLifecycleOwner){data ->
            if (data){
                selectedChildsIds.value = setOf()
                selectedChilds.value = setOf()
                viewModel.mutlipleChildTransmissionItems.value = arrayListOf()
                viewModel.getDaily(currentUser.dateSelected)
                viewModel.getDailyItems()
                sharedViewModel.reload.value = false
            }
        }

        // Both publish flags are reset by posting before the request is sent. The selection
        // becomes a list in the set's iteration order, which is insertion order for setOf.
        sharedViewModel.publish.observe(viewLifecycleOwner){data ->
            if (data){
                sharedViewModel.publish.postValue(false)
                sharedViewModel.singlePublish.postValue(false)
                viewModel.publishTransmisison(selectedChildsIds.value.toList())
            }
        }

        // Shows the network error toast once per error, then sets the flag back to false so it is
        // not shown again on re-observation.
        viewModel.networkError.observe(viewLifecycleOwner){data ->
            if (data){
                Toast.makeText(requireContext(), getString(R.string.network_error), Toast.LENGTH_LONG).show()
                viewModel.networkError.value = false
            }
        }
    }

    /**
     * Assigned inside setContent. rememberModalBottomSheetState returns the same remembered
     * instance on each recomposition, so reassigning it does not reset the sheet. Reading either
     * lateinit property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var bottomState: ModalBottomSheetState
    lateinit var scope: CoroutineScope
    /**
     * Scoped to the activity, so every fragment of that activity sees the same flags: reload,
     * publish, deleteUId, openKeyboard, stopAudioFile and so on.
     */
    internal val sharedViewModel: MainSharedViewModel by activityViewModels()
    /**
     * Opens the detail screen for one daily entry and requires its child to be non-null, since
     * each child!! throws otherwise. It narrows the selection to that child, resets the type code
     * to Nothing and stores the entry as currentDaily. It then finds the NavHostFragment
     * registered under nav_host_fragment in the activity's fragment manager; the cast throws if
     * there is none. The bundle always carries "daily" and adds "checkIn" only when
     * findCurrentCheckIn returns one for the child's id.
     */
    var navigateTodetailView: (DailyModel) -> Unit = {
        selectedChildsIds.value = setOf(it.child!!.id)
        selectedChilds.value = setOf(it.child!!)

        viewModel.transmissionType.value = EDailyLogItemType.Nothing.value
        viewModel.currentDaily.value = it
        val navHostFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        viewModel.currentDaily.value = it
        val bundle = bundleOf(
            "daily" to viewModel.currentDaily.value,
        )
        val checkIn = viewModel.findCurrentCheckIn(it.child!!.id)
        if (checkIn != null)
            bundle.putParcelable("checkIn", checkIn)
        navHostFragment.navController.navigate(
            R.id.action_transmission_to_dailyDetailFragment,
            bundle
        )
    }

    /**
     * Order matters here. size and ressourseArray are set before any composition reads them, and
     * the offline setup runs before the first data request. Observers are registered before the
     * requests are sent.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        size.value = (resources.getInteger(R.integer._open)).toFloat() / 100
        // The colour string array is kept on the view model so later lookups do not need a
        // Context.
        viewModel.ressourseArray = resources.getTextArray(R.array.colorsArray)
        initOffLineMode()
        // apply runs its block at once, so the observers and both requests start while the view is
        // being created, not when it is first composed.
        return ComposeView(requireContext()).apply {
            initObservers()
            viewModel.getDaily(currentUser.dateSelected)
            viewModel.getDailyItems()
            // The sheet starts hidden and skips the half-expanded state, so it moves only between
            // Hidden and Expanded.
            setContent {
                bottomState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
                listenForBottomChange()
                // The sheet has a transparent background and no elevation, so only what its
                // content draws is visible. The scrim colour comes from resources.
                ModalBottomSheetLayout(
                    sheetContent = { with(DailySheetContent(this@DailyFragment)) { Content() } },
                    sheetState = bottomState,
                    sheetElevation = 0.dp,
                    sheetBackgroundColor = Color.Transparent,
                    scrimColor = colorResource(id = R.color.scrimColor)
                ) {
                    // Constructs the surface content holder with this fragment and invokes it as a
                    // function to emit the main screen.
                    DailyFragmentSurfaceContent(this@DailyFragment)()
                }
            }
        }
    }

    /**
     * Maps a tapped label to a log type by comparing it with the localised string resources, so
     * the labels passed in must match those strings exactly. The type code is first reset to
     * Nothing. A label that matches no branch leaves it at Nothing and leaves currentItem
     * unchanged, so ActionBottomSheet shows the selector again. Each getString call needs the
     * fragment to be attached. The colour and icon are passed into the Item unchanged.
     */
    private val selectTransmission =
        { color: Int, text: String, icon: Int ->
            viewModel.transmissionType.value = EDailyLogItemType.Nothing.value
            when {
                // The alerte label creates an Incident item.
                text == getString(R.string.alerte) -> {
                    viewModel.currentItem.value = Item(
                        color,
                        text,
                        icon,
                        EDailyLogItemType.Incident
                    )
                    viewModel.transmissionType.value =
                        EDailyLogItemType.Incident.value
                }

                text == getString(R.string.daily_type_note) -> {
                    viewModel.currentItem.value =
                        Item(
                            color,
                            text,
                            icon,
                            EDailyLogItemType.Note
                        )
                    viewModel.transmissionType.value =
                        EDailyLogItemType.Note.value
                }

                text == getString(R.string.daily_type_audio_message) -> {
                    viewModel.currentItem.value = Item(
                        color,
                        text,
                        icon,
                        EDailyLogItemType.AudioMessage
                    )
                    viewModel.transmissionType.value =
                        EDailyLogItemType.AudioMessage.value
                }

                text == getString(R.string.temperature) -> {
                    viewModel.currentItem.value = Item(
                        color,
                        text,
                        icon,
                        EDailyLogItemType.Temperature
                    )
                    viewModel.transmissionType.value =
                        EDailyLogItemType.Temperature.value
                }

                // Three food labels share this branch, and the inner checks pick the exact type.
                // If two of these resources held the same text, the later check would overwrite
                // the earlier one.
                text == getString(R.string.daily_type_snack) ||
                        (text == getString(R.string.daily_type_lunch)) ||
                        text == getString(R.string.daily_type_bottle) -> {
                    if (text == getString(R.string.daily_type_snack)) {
                        viewModel.currentItem.value = Item(
                            color,
                            text,
                            icon,
                            EDailyLogItemType.Snack
                        )
                        viewModel.transmissionType.value =
                            EDailyLogItemType.Snack.value
                    }
                    if (text == getString(R.string.daily_type_lunch)) {
                        viewModel.currentItem.value = Item(
                            color,
                            text,
                            icon,
                            EDailyLogItemType.Lunch
                        )
                        viewModel.transmissionType.value =
                            EDailyLogItemType.Lunch.value
                    }
                    if (text == getString(R.string.daily_type_bottle)) {
                        viewModel.currentItem.value = Item(
                            color,
                            text,
                            icon,
                            EDailyLogItemType.Bottle
                        )
                        viewModel.transmissionType.value =
                            EDailyLogItemType.Bottle.value
                    }
                }

                text == getString(R.string.daily_type_activities) -> {
                    viewModel.currentItem.value = Item(
                        color,
                        text,
                        icon,
                        EDailyLogItemType.Activities
                    )
                    viewModel.transmissionType.value =
                        EDailyLogItemType.Activities.value
                }

                text == getString(R.string.daily_type_mood) -> {
                    viewModel.currentItem.value = Item(
                        color,
                        text,
                        icon,
                        EDailyLogItemType.Mood
                    )
                    viewModel.transmissionType.value =
                        EDailyLogItemType.Mood.value
                }

                // The medic label creates a Drug item.
                text == getString(R.string.medic) -> {
                    viewModel.currentItem.value = Item(
                        color,
                        text,
                        icon,
                        EDailyLogItemType.Drug
                    )
                    viewModel.transmissionType.value =
                        EDailyLogItemType.Drug.value
                }

                text == getString(R.string.daily_type_to_bring) -> {
                    viewModel.currentItem.value = Item(
                        color,
                        text,
                        icon,
                        EDailyLogItemType.ToBring
                    )
                    viewModel.transmissionType.value =
                        EDailyLogItemType.ToBring.value
                }

                text == getString(R.string.daily_type_heals) -> {
                    viewModel.currentItem.value = Item(
                        color,
                        text,
                        icon,
                        EDailyLogItemType.Heals
                    )
                    viewModel.transmissionType.value =
                        EDailyLogItemType.Heals.value
                }

                text == getString(R.string.daily_type_nap) -> {
                    viewModel.currentItem.value = Item(
                        color,
                        text,
                        icon,
                        EDailyLogItemType.Nap
                    )
                    viewModel.transmissionType.value =
                        EDailyLogItemType.Nap.value
                }

                // The three hygiene labels share one branch. logType starts as Changes and is
                // overwritten by whichever label check matches.
                text == getString(R.string.daily_type_changes) ||
                        text == getString(R.string.daily_type_on_the_potty) ||
                        text == getString(R.string.daily_type_toilets) -> {
                    var logType : EDailyLogItemType = EDailyLogItemType.Changes
                    if (text == getString(R.string.daily_type_changes)) {
                        logType = EDailyLogItemType.Changes
                    }
                    if (text == getString(R.string.daily_type_on_the_potty)) {
                        logType = EDailyLogItemType.OnThePotty

                    }
                    if (text == getString(R.string.daily_type_toilets)) {
                        logType = EDailyLogItemType.Toilets
                    }
                    // A single Item is built once the type is settled, so this branch sets
                    // currentItem only once.
                    viewModel.currentItem.value = Item(
                        color,
                        text,
                        icon,
                        logType
                    )
                    viewModel.transmissionType.value =
                        logType.value
                }
            }
        }

    /**
     * Banner for a multi-child selection. A shadow image sits under a white panel that opens the
     * sheet when tapped. The panel shows an "all" chip when the number of selected ids equals the
     * size of the filtered list, and otherwise a row of the selected children. Only counts are
     * compared: 5 selected ids against 5 filtered entries shows the chip even if the ids differ.
     */
    @Composable
    internal fun DailyForChildren(
        scope: CoroutineScope,
        state: ModalBottomSheetState
    ) {
        // With zero or one selected child nothing is composed here.
        if (selectedChilds.value.size > 1) {
            Box(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen._180))
                    .fillMaxWidth()
            ) {
                Image(
                    painter = painterResource(id = R.drawable.shadow),
                    contentDescription = stringResource(id = R.string.shadow),
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                )
                Column(
                    Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(1f)
                ) {
                    Spacer(modifier = Modifier.height(40.dp))
                    // Each tap builds a ShowBottomSheetAction with the given scope and sheet state
                    // and invokes it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { ShowBottomSheetAction(scope, this@DailyFragment, state)() }
                            .fillMaxHeight(1f)
                            .background(
                                color = Color.White
                            )
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(
                                    start = dimensionResource(id = R.dimen._40),
                                    top = 20.dp,
                                    end = dimensionResource(id = R.dimen._40),
                                    bottom = 20.dp
                                )
                        ) {
                            // Pulsing scale for the "add" icon
                            val addScale by rememberInfiniteTransition().animateFloat(
                                initialValue = 1f,
                                targetValue = 1.1f,
                                animationSpec = infiniteRepeatable(
                                    animation = tween(500),
                                    repeatMode = RepeatMode.Reverse
                                )
                            )
                            // The icon's scale runs from 1.0 to 1.1 over 500 ms and back over 500
                            // ms, a 1000 ms cycle that repeats while the banner is shown.
                            Image(
                                painter = painterResource(id = R.drawable.add),
                                contentDescription = "add",
                                Modifier
                                    .size(dimensionResource(id = R.dimen._70))
                                    .scale(addScale)
                                    .padding(top = 5.dp)
                            )
                            Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._20)))
                            Column() {
                                Text(
                                    text = stringResource(id = R.string.add_daily_title),
                                    modifier = Modifier
                                        .padding(start = 8.dp),
                                    color = Color.Black,
                                    style = ThemeTextStyle.h2()

                                )
                                if (selectedChildsIds.value.size == viewModel.dailyListFiltered.value.size) {
                                    Surface(
                                        modifier = Modifier
                                            .padding(16.dp)
                                            .clip(RoundedCornerShape(15.dp)),
                                        color = background
                                    ) {
                                        // Tapping the chip runs ClearSelectionAction on this
                                        // fragment.
                                        Row(modifier = Modifier
                                            .padding()
                                            .clickable { ClearSelectionAction(this@DailyFragment)() }
                                        ) {
                                            Text(
                                                text = stringResource(id = R.string.all),
                                                modifier = Modifier.padding(
                                                    start = dimensionResource(id = R.dimen._15),
                                                    top = 2.dp,
                                                    end = dimensionResource(id = R.dimen._10),
                                                    bottom = 2.dp
                                                ),
                                                color = Color.White,
                                                maxLines = 1,
                                                style = ThemeTextStyle.h4()
                                            )
                                            Icon(
                                                imageVector = Icons.Filled.Cancel,
                                                contentDescription = "",
                                                tint = Color.White,
                                                modifier = Modifier
                                                    .padding(
                                                        end = 0.dp
                                                    )
                                            )
                                        }
                                    }
                                    Spacer(modifier = Modifier.width(5.dp))

                                } else {
                                    // Each item gets a key from ChildItemKey, so Compose can track
                                    // items by key rather than by position when the selection
                                    // changes.
                                    LazyRow(modifier = Modifier.padding(start = 8.dp, top = 16.dp)) {
                                        // Rebuilt on every recomposition of this row, in the set's
                                        // iteration order.
                                        val children = selectedChilds.value.toList()
                                        items(
                                            count = children.size,
                                            key = ChildItemKey(ChildIdSelector, children)
                                        ) {
                                            with(ChildLazyItem(children, this@DailyFragment)) { Item(it) }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Header row with a select-all switch, an "all" label and a search field. The switch is on
     * when the number of selected ids equals the filtered list size, and HeaderSelectAllToggle
     * handles its changes.
     */
    @Composable
    internal fun HeaderCompose(scope: CoroutineScope) {
        // remember keeps the query across recompositions but not across recreation of the view or
        // a configuration change, so the query then starts empty again.
        var state = remember { mutableStateOf(TextFieldValue("")) }
        Surface(modifier = Modifier.padding(bottom = 5.dp), elevation = 3.dp) {
            Row(
                modifier = Modifier.padding(
                    start = 10.dp,
                    top = dimensionResource(id = R.dimen._5),
                    end = 10.dp,
                    bottom = dimensionResource(id = R.dimen._5)
                ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Switch(
                    checked = selectedChildsIds.value.size == viewModel.dailyListFiltered.value.size,
                    onCheckedChange = HeaderSelectAllToggle(this@DailyFragment, scope)
                )
                Text(
                    text = stringResource(id = R.string.all), modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen._10),
                        end = dimensionResource(id = R.dimen._10),
                    ), color = Color.Black,
                    style = ThemeTextStyle.h3()
                )
                Fields.SearchView(state)
            }
            // Runs during composition, not in an effect. Each edit to the query recomposes this
            // block, and searchDaily is called with the new value.
            viewModel.searchDaily(state.value)
        }
    }

    /**
     * Layers drawn in a Box aligned to the top centre. The first is a white surface with rounded
     * top corners whose height is the fraction in size. The second is a title pill shown while no
     * type is chosen. The third is a column holding either the selector or the editor for the
     * chosen type. Because size.value is read here, a keyboard change resizes the sheet.
     */
    @Composable
    fun ActionBottomSheet() {
        Box(
            modifier = Modifier.background(Color.Transparent),
            contentAlignment = Alignment.TopCenter
        ) {
                // The surface is an empty backdrop. Its fillMaxHeight takes size.value of the
                // available height, for example 0.78.
                Surface(
                    modifier = Modifier
                        .fillMaxHeight(size.value)
                        .fillMaxWidth()
                        .padding(top = dimensionResource(id = R.dimen._25))
                        .background(
                            Color.Transparent, RoundedCornerShape(
                                topStart = dimensionResource(id = R.dimen._20),
                                topEnd = dimensionResource(id = R.dimen._20)
                            )
                        ),
                    shape = RoundedCornerShape(
                        topStart = dimensionResource(id = R.dimen._20),
                        topEnd = dimensionResource(id = R.dimen._20)
                    ), color = Color.White, elevation = 0.dp
                ) {
                }
                // The pill shows the current entry's child name as "firstname lastname" when there
                // is one, and otherwise the generic transmission title.
                if (viewModel.transmissionType.value == EDailyLogItemType.Nothing.value) {

                    Column(
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen._50))
                            .border(4.dp, Color.White, RoundedCornerShape(50))
                            .background(background, RoundedCornerShape(50))
                            .wrapContentWidth(), verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = if (viewModel.currentDaily.value.child != null)
                                (viewModel.currentDaily.value.child!!.firstname +
                                        " " + viewModel.currentDaily.value.child!!.lastname)
                            else stringResource(id = R.string.transmission),
                            modifier = Modifier.padding(
                                start = dimensionResource(id = R.dimen._40),
                                end = dimensionResource(id = R.dimen._40)
                            ),
                            color = Color.White, textAlign = TextAlign.Center,
                            style = ThemeTextStyle.h3()
                        )
                    }
                }

            // The top padding places the content below the pill.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen._20),
                        top = dimensionResource(id = R.dimen._50),
                        end = dimensionResource(id = R.dimen._20)
                    )
            ) {
                // The Nothing type code shows the multi-child selector. Any other type code opens
                // its editor, and the !! on transmissionType throws if the value is null.
                if (viewModel.transmissionType.value == EDailyLogItemType.Nothing.value) {
                    TransmissionSelector(
                        viewModel,
                        selectFct = selectTransmission,
                        sharedViewModel,
                        bottomName = selectedChilds,
                        selectedIds = selectedChildsIds,
                        state = bottomState, multiple = true
                    )
                } else {
                    // An editing item is passed only when its uuid is not "00", otherwise null is
                    // passed. The !! on editingLogItem throws if the holder itself is null.
                    ItemTypeUtil.getItemViewFromType(
                        type = viewModel.transmissionType.value!!,
                        selectTransmission = selectTransmission,
                        currentItem = viewModel.currentItem,
                        currentUser = currentUser,
                        viewModel,
                        sharedViewModel,
                        selectedChildsIds = selectedChildsIds,
                        bottomState = bottomState,
                        if (viewModel.editingLogItem!!.value.uuid != "00")
                            viewModel.editingLogItem else null,
                        selectedChilds, false
                    )
                }
            }
        }
    }

    /**
     * Static Compose state shared by every instance of this fragment. It survives view recreation,
     * and composables that read .value recompose when it changes. It is cleared by the reload
     * observer and narrowed to one child by navigateTodetailView.
     */
    companion object {
        val selectedChildsIds = mutableStateOf(emptySet<Int>())
        val selectedChilds = mutableStateOf(emptySet<Child>())
    }

    /**
     * Needs item.child to be non-null. The -1 fallback covers only the colour check, and child!!
     * throws NullPointerException when the child is missing. Selected children get the highlight
     * colour, and all others get white.
     */
    @Composable
    fun DailyItem(item : DailyModel){
        // The scope belongs to this row and is cancelled when the row leaves composition.
        val scope = rememberCoroutineScope()
        val child = item.child
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            color = when (selectedChildsIds.value.contains(item.child?.id ?: -1)) {
                false -> Color.White
                true -> Color(color = 0xFFE8F8FF)
            }
        ) {
            // The full row: checkbox, avatar, name, badges, entries, add and the arrow to the detail.
            DailyItemContent(child!!, item, this@DailyFragment, scope)

        }
    }

    /**
     * Each lifecycle hook posts stopAudioFile before calling super, so audio is stopped on resume,
     * pause, stop and destroy. Posts made before the main thread handles them collapse into one
     * delivery. On resume this also stops audio started on another screen.
     */
    override fun onResume() {
        sharedViewModel.stopAudioFile.postValue(true)
        super.onResume()
    }

    override fun onPause() {
        sharedViewModel.stopAudioFile.postValue(true)
        super.onPause()
    }

    override fun onStop() {
        sharedViewModel.stopAudioFile.postValue(true)
        super.onStop()
    }

    override fun onDestroy() {
        sharedViewModel.stopAudioFile.postValue(true)
        super.onDestroy()
    }

}
