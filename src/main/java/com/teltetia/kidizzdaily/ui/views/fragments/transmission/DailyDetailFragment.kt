/*
 * Displays one child's daily transmission as Compose content inside a fragment: a header with
 * status badges and a modal bottom sheet for adding or editing log items. onCreateView reads the
 * daily model and optional check-in from the arguments and registers the LiveData observers. It
 * then builds the composition, which creates the coroutine scope and the sheet state that those
 * observers use later. View-model events reach the observers and are written into Compose state
 * (currentDailyModel, size, the local published flag), which the header and the edit sheet read
 * when they recompose. Choosing an item in the sheet goes through transmissionFunction, which
 * stores an Item whose type selects the sheet's content.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.DailyModel
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut
import com.teltetia.kidizzdaily.network.dto.dailytransmission.EDailyLogItemType
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.theme.background
import com.teltetia.kidizzdaily.ui.theme.teltetiaGreen
import com.teltetia.kidizzdaily.utils.ItemTypeUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class DailyDetailFragment : Hilt_DailyDetailFragment() {
    /**
     * Scoped to this fragment, so it holds the current item, the item being edited and the publish
     * results for this screen only.
     */
    internal val viewModel: DailyViewModel by viewModels()
    /**
     * Compose state read by the header and the edit sheet; it is replaced with a new instance
     * instead of being changed in place, so each assignment is seen by the composition.
     */
    internal val currentDailyModel: MutableState<DailyModel> = mutableStateOf(DailyModel())
    private val currentUser = Session.currentUser
    internal var currentCheckIn: DailyInOut? = null
    /**
     * onCreateView sets this to exactly one id, that of the displayed child, and the delete
     * observer reads its first element as that child.
     */
    internal val selectedChildsIds: MutableState<Set<Int>> = mutableStateOf(setOf())
    /**
     * Scoped to the activity, so keyboard, delete, publish and audio signals are shared with other
     * screens of the same activity.
     */
    internal val sharedViewModel: MainSharedViewModel by activityViewModels()
    /**
     * Assigned during composition, so it stays uninitialized until the first composition runs;
     * observers check isInitialized before launching on it.
     */
    internal lateinit var corroutineScope: CoroutineScope
    @ExperimentalMaterialApi
    lateinit var bottomState: ModalBottomSheetState
    /**
     * Fraction of the available height given to the edit sheet's surface; the keyboard observer
     * replaces it with an integer resource divided by 100, so a resource value of 78 gives 0.78.
     */
    var size = mutableStateOf(0.78F)

    // Maps the label of the selected item to its log item type
    private val transmissionFunction: (Int, String, Int) -> Unit =
        { color, label, icon ->
            val type: EDailyLogItemType? = when (label) {
                // Labels are compared with localized strings, so a label matches only when it is
                // the same resource string in the current locale; the first matching branch wins.
                getString(R.string.alerte) -> EDailyLogItemType.Incident
                getString(R.string.daily_type_note) -> EDailyLogItemType.Note
                getString(R.string.daily_type_audio_message) -> EDailyLogItemType.AudioMessage
                getString(R.string.temperature) -> EDailyLogItemType.Temperature
                getString(R.string.daily_type_snack) -> EDailyLogItemType.Snack
                getString(R.string.daily_type_lunch) -> EDailyLogItemType.Lunch
                getString(R.string.daily_type_bottle) -> EDailyLogItemType.Bottle
                getString(R.string.daily_type_activities) -> EDailyLogItemType.Activities
                getString(R.string.daily_type_mood) -> EDailyLogItemType.Mood
                getString(R.string.medic) -> EDailyLogItemType.Drug
                getString(R.string.daily_type_to_bring) -> EDailyLogItemType.ToBring
                getString(R.string.daily_type_heals) -> EDailyLogItemType.Heals
                getString(R.string.daily_type_nap) -> EDailyLogItemType.Nap
                getString(R.string.daily_type_toilets) -> EDailyLogItemType.Toilets
                getString(R.string.daily_type_on_the_potty) -> EDailyLogItemType.OnThePotty
                getString(R.string.daily_type_changes) -> EDailyLogItemType.Changes
                else -> null
            }
            type?.let {
                // An unmatched label leaves currentItem unchanged; a match replaces it, and the
                // sheet then shows the view for the new type.
                viewModel.currentItem.value = Item(color, label, icon, type)
            }
        }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Requires a "daily" parcelable argument whose child is set (see the next lines); if
        // either is missing, a NullPointerException is thrown here or two lines below.
        currentDailyModel.value = arguments?.getParcelable<DailyModel>("daily")!!
        currentCheckIn = arguments?.getParcelable("checkIn")
        // Starts the selection with only the displayed child, so deletes and item views act on
        // that child.
        selectedChildsIds.value = setOf(currentDailyModel.value.child!!.id)
        // Local state, not a field: the observers and the sheet layout share this one instance,
        // and a recreated view starts at false until publishSucced delivers its last value.
        val publishedSucced = mutableStateOf(false)
        val context = requireContext()
        val sheet = ComposeView(context)
        // Observers are registered before the Compose content exists. A recreated view gets the
        // view model's last values before its first composition, so the ones that launch on
        // corroutineScope skip the sheet until that composition has assigned it.
        initObservers(publishedSucced)

        sheet.setContent {
            // This scope belongs to the composition and is cancelled when the composition leaves,
            // so coroutines that observers launch on it end with the view.
            corroutineScope = rememberCoroutineScope()
            bottomState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            // Keyed on the settled sheet value, so DetailSheetStateSync runs again and the previous
            // run is cancelled each time the sheet reaches a new state.
            LaunchedEffect(key1 = bottomState.currentValue) {
                DetailSheetStateSync(this@DailyDetailFragment)(this)
            }
            Surface(color = Color.White) {
                // The sheet ComposeView is passed along so the layout can work with its hosting
                // view.
                DailyDetailSheetLayout(this@DailyDetailFragment, publishedSucced, sheet)()
            }
        }
        return sheet
    }


    @Composable
    internal fun HeaderCompose(
        publishedSucced: MutableState<Boolean>
    ) {
        Surface {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                Box(
                    Modifier
                        .padding(start = dimensionResource(id = R.dimen._10))
                        .clickable {
                            // The back action is delegated; the icon is only the tap target.
                            DetailHeaderBackAction(this@DailyDetailFragment)()
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        painterResource(id = R.drawable.arrow_6),
                        contentDescription = "back",
                        Modifier
                            .padding(
                                start = dimensionResource(id = R.dimen._25),
                                top = dimensionResource(id = R.dimen._10),
                                end = dimensionResource(id = R.dimen._25),
                                bottom = dimensionResource(id = R.dimen._10)
                            )
                            .width(dimensionResource(id = R.dimen._40))
                            .height(dimensionResource(id = R.dimen._25)),
                        tint = colorResource(id = R.color.primary_light)
                    )
                }
                Text(
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen._20)),
                    text = "${currentDailyModel.value.child!!.firstname} ${currentDailyModel.value.child!!.lastname}",
                    color = Color.Black,
                    style = TextStyle(
                        fontSize = dimensionResource(id = R.dimen._s22).value.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif
                    )
                )
                Spacer(modifier = Modifier.weight(1F))
                Spacer(modifier = Modifier.width(10.dp))
                // The sent badge shows if the model was already published or a publish succeeded
                // during this view's life.
                if (currentDailyModel.value.published == true || publishedSucced.value) {
                    Surface(modifier = Modifier.clip(RoundedCornerShape(15.dp)), color = teltetiaGreen) {
                        DetailHeaderSendLabel(this@DailyDetailFragment)()
                    }
                }
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._10)))
                if (currentDailyModel.value.seen) {
                    Surface(modifier = Modifier.clip(RoundedCornerShape(15.dp)), color = teltetiaGreen) {
                        DetailHeaderSeenLabel(this@DailyDetailFragment)()
                    }
                }
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._30)))
                Image(
                    painter = painterResource(id = R.drawable.add),
                    contentDescription = "add",
                    Modifier
                        .size(dimensionResource(id = R.dimen._avatarItem))
                        .padding(
                            start = dimensionResource(id = R.dimen._15),
                            top = dimensionResource(id = R.dimen._10),
                            end = dimensionResource(id = R.dimen._15),
                            bottom = dimensionResource(id = R.dimen._10)
                        )
                        .clickable {
                            // Tapping the add icon runs the add action on this fragment.
                            DetailHeaderAddAction(this@DailyDetailFragment)()
                        }
                )

            }
        }
    }

    private fun initObservers(publishedSucced: MutableState<Boolean>) {

        // The toast appears when the value is false; setting it to true afterwards stops a
        // redelivered value from showing the toast again.
        viewModel.publishOffline.observe(viewLifecycleOwner) {
            if (!it) {
                Toast.makeText(
                    requireContext(),
                    "La publication se fera dés que vous retrouverez internet",
                    Toast.LENGTH_LONG
                ).show()
                viewModel.publishOffline.value = true
            }
        }

        viewModel.publishSucced.observe(viewLifecycleOwner) {
            publishedSucced.value = it
        }

        // true selects the full-open height resource and false the normal open one; both are
        // percentages turned into fractions.
        sharedViewModel.openKeyboard.observe(viewLifecycleOwner) {
            if (it) {
                size.value = resources.getInteger(R.integer._full_open).toFloat() / 100
            } else {
                size.value = resources.getInteger(R.integer._open).toFloat() / 100
            }

        }
        // Null or empty values are ignored. After a delete the value is reset to null, so LiveData
        // redelivering the last value to a new observer does not run the delete twice.
        sharedViewModel.deleteUId.observe(viewLifecycleOwner) { uId ->
            if (!uId.isNullOrEmpty()) {
                val childId = selectedChildsIds.value.elementAt(0)
                viewModel.deleteTransmission(childId, uId)
                sharedViewModel.deleteUId.value = null
            }
        }
        // A non-null log means the edit succeeded: a new model keeps the child, published and seen
        // flags and takes the returned log as its transmission. A null log shows a failure toast.
        viewModel.currentdailyLogItem.observe(viewLifecycleOwner) { log ->
            if (log != null) {
                val model = DailyModel()
                model.child = this.currentDailyModel.value.child
                model.transmission = log
                model.published = this.currentDailyModel.value.published
                model.seen = this.currentDailyModel.value.seen
                currentDailyModel.value = model

                // If the composition has not assigned the scope yet, the model is still updated
                // but the sheet is not asked to hide.
                if (::corroutineScope.isInitialized)
                    corroutineScope.launch { DetailHideSheet(this@DailyDetailFragment)(this) }
            } else {
                Toast.makeText(
                    requireContext(),
                    "La modification a échoué",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // The toast shows only for true, and resetting the flag to false makes each network error
        // appear once.
        viewModel.networkError.observe(viewLifecycleOwner) {
            if (it) {
                Toast.makeText(
                    requireContext(),
                    "Problème réseau, merci de ré-essayer plus tard",
                    Toast.LENGTH_LONG
                ).show()
                viewModel.networkError.value = false
            }
        }

        // Both publish flags are cleared before publishing, so a redelivered or repeated true does
        // not publish the same child again.
        sharedViewModel.singlePublish.observe(viewLifecycleOwner) {
            if (it) {
                sharedViewModel.publish.postValue(false)
                sharedViewModel.singlePublish.postValue(false)
                // Publishes only the displayed child, identified by the id from the argument
                // model.
                viewModel.publishTransmisison(listOf(currentDailyModel.value.child!!.id))
            }
        }
        // Any non-null value opens the sheet for editing; null values are ignored.
        viewModel.showEdition.observe(viewLifecycleOwner) {
            if (it != null) {

                if (::corroutineScope.isInitialized)
                    corroutineScope.launch { DetailExpandSheet(this@DailyDetailFragment)(this) }
            }
        }

    }

    @Composable
    internal fun EditActionSheet() {
        Box(
            Modifier
                .background(Color.Transparent)
                .padding(top = dimensionResource(R.dimen._10)),
            contentAlignment = Alignment.TopCenter
        ) {
            // Its height follows size.value, so keyboard changes resize the sheet while it is
            // open.
            Surface(
                modifier = Modifier
                    .fillMaxHeight(size.value)
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen._25))
                    .background(
                        shape = RoundedCornerShape(
                            topStart = dimensionResource(id = R.dimen._20),
                            topEnd = dimensionResource(id = R.dimen._20)
                        ), color = Color.Transparent
                    ),
                shape = RoundedCornerShape(
                    topStart = dimensionResource(id = R.dimen._20),
                    topEnd = dimensionResource(id = R.dimen._20)
                ),
                color = Color.White
            ) {

                ComposableSingletonsDailyDetailFragmentKt.emptyContent()
            }
            // The name badge shows only while no real item type is selected; with an empty child
            // it falls back to the word Transmission.
            if (viewModel.currentItem.value.type == EDailyLogItemType.Nothing){
                Column(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen._50))
                        .border(4.dp, Color.White, RoundedCornerShape(50))
                        .background(background, RoundedCornerShape(50))
                        .wrapContentWidth(),
                    verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = currentDailyModel.value.child?.run {
                            "$firstname $lastname"
                        } ?: "Transmission",
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen._40),
                            end = dimensionResource(id = R.dimen._40)
                        ),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = ThemeTextStyle.h3()
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen._20),
                        top = dimensionResource(id = R.dimen._60),
                        end = dimensionResource(id = R.dimen._20)
                    ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // ItemTypeUtil chooses the content from the current item's type value and receives
                // the selection callback, the shared state and the sheet state. The editing item
                // is passed only when its uuid differs from "00"; otherwise null is passed.
                ItemTypeUtil.getItemViewFromType(
                    viewModel.currentItem.value.type.value,
                    transmissionFunction, viewModel.currentItem,
                    currentUser,
                    viewModel,
                    sharedViewModel, selectedChildsIds, bottomState,
                    if (viewModel.editingLogItem?.value?.uuid != "00")
                        viewModel.editingLogItem else null, null, false
                )
            }
        }
    }

    override fun onResume() {
        // Every lifecycle callback from resume to destroy posts a stop request before calling
        // super. postValue delivers it later on the main thread, not during this call.
        sharedViewModel.stopAudioFile.postValue(true)
        super.onResume()
    }

    override fun onPause() {
        // Pausing stops any audio that is still playing.
        sharedViewModel.stopAudioFile.postValue(true)
        super.onPause()
    }

    override fun onStop() {
        // Posted again on stop, in case the earlier request has not reached an observer yet.
        sharedViewModel.stopAudioFile.postValue(true)
        super.onStop()
    }

    override fun onDestroy() {
        // Posted once more on destroy, even if the earlier callbacks already sent the request.
        sharedViewModel.stopAudioFile.postValue(true)
        super.onDestroy()
    }

}
