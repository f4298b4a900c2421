/*
 * Shows and edits one child's morning check-in (food, sleep, mood, medical state and a free-text
 * comment) as a Compose screen hosted in a fragment. onCreateView reads a DailyInOut from the
 * arguments and seeds one set of MutableState holders from its checkIn. It hands those same
 * holders to the header and to the lazy list, so every section edits shared values. The header's
 * back arrow calls update, which works out the arrival hour and minute and either shows a toast or
 * passes everything to CheckInViewModel.makeCheckInAndOut. A true value on the view model's sucess
 * LiveData then pops this destination. The medical temperature has no field of its own: it lives
 * as the first line of the comment string, which MedicItem writes and parses back.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut
import com.teltetia.kidizzdaily.network.dto.checkIn.EDailyCheckInStatus
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.theme.Background
import com.teltetia.kidizzdaily.ui.theme.LightGray
import com.teltetia.kidizzdaily.ui.theme.TeltetiaGreen
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.shared.PreFilledItems
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.selectorItems.SingleSelectorItem

/**
 * Hilt entry point, so both view models below are supplied through Hilt's ViewModel factory. The
 * Item, MedicItem and CommentaireItem composables are public members that other code holding this
 * fragment can call.
 */
@AndroidEntryPoint(Fragment::class)
class CheckInDetailFragment : Hilt_CheckInDetailFragment() {

    /**
     * Assigned only in onCreateView, from the "checkIn" argument. Reading it earlier, for example
     * from a composable run before the view exists, throws UninitializedPropertyAccessException.
     */
    lateinit var currentCheckIn: DailyInOut

    /**
     * Scoped to this fragment, so each visit gets a fresh instance, and its sucess LiveData is
     * observed only for this screen.
     */
    private val viewModel: CheckInViewModel by viewModels()

    /**
     * A Compose state so readers recompose when it flips. The openKeyboard observer sets it to
     * true or false and nothing in this class resets it otherwise.
     */
    val edittextState = mutableStateOf(false)

    /**
     * Scoped to the activity, so its openKeyboard LiveData is shared with the other fragments of
     * the same activity.
     */
    private val sharedViewModel : MainSharedViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Applies to the whole activity window, not just this fragment. With pan mode the window
        // shifts to keep the focused text field above the keyboard instead of resizing the layout.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        // A missing "checkIn" argument makes the !! throw NullPointerException here, before any
        // view is built.
        currentCheckIn = arguments?.getParcelable<DailyInOut>("checkIn")!!
        // A saved morning word closes this screen.
        viewModel.sucess.observe(viewLifecycleOwner) { success ->
            if (success) findNavController().popBackStack(R.id.checkInDetailFragment, true)
        }

        // The whole UI of the fragment is this ComposeView; no XML layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                // Tied to the composition, so the scroll coroutine launched from the observer is
                // cancelled when the ComposeView leaves composition.
                val coroutineScope = rememberCoroutineScope()
                // The same list state is given to the LazyColumn below, which is what lets the
                // keyboard observer scroll that list.
                val state = rememberLazyListState()
                // Registered once for this composition, tied to viewLifecycleOwner.
                LaunchedEffect(Unit) {
                    // Each true emission sets edittextState and, 100 ms later, animates the list
                    // to item index 12. A false emission only clears edittextState and leaves the
                    // scroll position alone. The scroll is launched in the remembered scope
                    // because the observer callback itself cannot suspend.
                    sharedViewModel.openKeyboard.observe(viewLifecycleOwner) { opened ->
                        if (opened) {
                            edittextState.value = true
                            Log.e("OPEN","OPEN NEXXWW")
                            coroutineScope.launch {
                                delay(100)
                                state.animateScrollToItem(12)
                            }
                        } else  edittextState.value = false
                    }
                }
                // The 50 dp bottom padding is applied to the whole column, header and list
                // together.
                Column(modifier = Modifier
                    .padding(bottom = 50.dp)
                    .background(Color.White)) {

                    // remember reads currentCheckIn only on first composition. Later
                    // recompositions keep the edited value, and a null checkIn or a null food
                    // field starts the selector at Good. The sleep and mood holders below follow
                    // the same rule.
                    val foodAmount = remember {
                        mutableStateOf(
                            currentCheckIn.checkIn?.food ?: EDailyCheckInStatus.Good.value
                        )
                    }
                    val sleepAmount = remember {
                        mutableStateOf(
                            currentCheckIn.checkIn?.sleep ?: EDailyCheckInStatus.Good.value
                        )
                    }
                    val moodAmount = remember {
                        mutableStateOf(
                            currentCheckIn.checkIn?.mood ?: EDailyCheckInStatus.Good.value
                        )
                    }
                    // "." stands for an empty comment
                    val comment = remember {
                        // Both null and "." open as an empty field. Any other stored text is kept
                        // whole, including a temperature first line that MedicItem will parse back
                        // out.
                        mutableStateOf(
                            if (currentCheckIn.checkIn?.comment == null || currentCheckIn.checkIn?.comment == ".") ""
                            else currentCheckIn.checkIn?.comment!!
                        )
                    }
                    val health = remember {
                        // Only an explicit true turns the switch on; both false and null start it
                        // off.
                        mutableStateOf(currentCheckIn.checkIn?.hasMedical == true)
                    }

                    val dismiss = remember {
                        mutableStateOf(false)
                    }
                    // These are the same state objects passed to the list below. Edits made in the
                    // list items therefore show up in what the header's back arrow sends.
                    CheckInDetailHeader(foodAmount, sleepAmount, moodAmount, comment, health)

                    Spacer(modifier = Modifier.height(3.dp))
                    // The lazy content gets the fragment, the ComposeView and the same holders as
                    // the header. Note the argument order here is mood, food, sleep, health,
                    // comment, unlike the header's food, sleep, mood, comment, health.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxHeight()
                            .background(LightGray), state = state,
                        content = CheckInDetailLazyContent(this@CheckInDetailFragment, this@apply, moodAmount, foodAmount, sleepAmount, health, comment)
                    )

                }
            }
        }
    }

    /**
     * All three selectors write into the one state passed as amount. Choosing one replaces the
     * value with Bad, Medium or Good, so only one of them can be selected.
     */
    @Composable
    fun Item(drawableRessource : Int, question: String, title: String, badLabel: String, mediumLabel: String, goodLabel: String, badIcon: Int, mediumIcon: Int, goodIcon: Int, amount: MutableState<Int>) {
        // Lays out one question block: the question text, an icon with its title under it, then a
        // row of three selectors bound to the one amount state.
        Box(modifier = Modifier.background(Color.White)){
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen._20))
            ) {
                // The explicit color argument takes precedence over the color inside the style, so
                // the question renders black.
                Text(
                    question,
                    color = Color.Black,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = dimensionResource(id = R.dimen._s16).value.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.SansSerif,
                    )
                )
                Spacer(modifier = Modifier.height(10.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen._20))
                            .fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    )
                    {
                        Box() {
                            Image(
                                painter = painterResource(id = drawableRessource),
                                contentDescription = "icon",
                                modifier = Modifier
                                    .size(dimensionResource(R.dimen.item_removable))
                                    .padding(
                                        top = 5.dp,
                                        bottom = dimensionResource(R.dimen._5)
                                    )
                            )
                        }

                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            title,
                            modifier = Modifier.padding(top = 0.dp),
                            color = Color.Black,
                            style = ThemeTextStyle.h3()
                        )
                    }

                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ) {

                    // This leading spacer is one of four children, so SpaceEvenly spreads the gaps
                    // across it and the three selectors, shifting them away from the start edge.
                    Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._40_15)))

                    // Each selector gets its own label and icon plus the numeric value it stands
                    // for. Only that value distinguishes the three calls.
                    SingleSelectorItem(
                        badLabel,
                        badIcon,
                        EDailyCheckInStatus.Bad.value,
                        amount
                    )

                    SingleSelectorItem(
                        mediumLabel,
                        mediumIcon,
                        EDailyCheckInStatus.Medium.value,
                        amount
                    )

                    SingleSelectorItem(
                        goodLabel,
                        goodIcon,
                        EDailyCheckInStatus.Good.value,
                        amount
                    )

                }
            }
        }

    }

    /**
     * Medical section: a yes/no switch for health and, when it is on, a temperature field plus
     * medication and illness choices, all stored in the one comment string. The temperature is
     * kept as a first line of the form "<temperature label> : <value> C°\n", for example "<label>
     * : 37.5 C°\n".
     */
    @Composable
    fun MedicItem(health: MutableState<Boolean>, comment: MutableState<String>) {
        // Local to this composable and not saved. If the item leaves composition, for instance by
        // scrolling out of the lazy list, it returns to 37.5. The parsing branch below then
        // restores it from the comment if the comment still starts with the label.
        val temperature = remember {
            mutableStateOf("37.5")
        }

        Box(modifier = Modifier.background(Color.White)){
            // Only the checked thumb uses the theme's TeltetiaGreen; the other three colors are
            // literal values.
            val healthSwitchColors = SwitchDefaults.colors(
                checkedThumbColor = TeltetiaGreen,
                checkedTrackColor = Color(0x3315D18D),
                uncheckedThumbColor = Color(0xFFD11542),
                uncheckedTrackColor = Color(0xFFF6D0D9)
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen._20))
            ) {

                // Fragment.getString is called during composition, so it relies on the fragment
                // still being attached while this composes.
                Text(
                    getString(R.string.daily_morningWord_hasMedicalTitle),
                    color = Color.Black,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = dimensionResource(id = R.dimen._s16).value.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.SansSerif,
                    )
                )
                Spacer(modifier = Modifier.height(20.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier
                            .padding(top = 20.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    )
                    {
                            Box {
                                Image(
                                    painter = painterResource(id = R.drawable.medicament),
                                    contentDescription = "icon",
                                    modifier = Modifier
                                        .size(dimensionResource(R.dimen.item_removable))
                                        .padding(

                                            bottom = dimensionResource(R.dimen._5)
                                        )
                                )
                            }

                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            getString(R.string.medic),
                            modifier = Modifier.padding(top = 0.dp),
                            color = Color.Black,
                            style = ThemeTextStyle.h3()
                        )
                    }

                }


                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen._100_15)))

                // The clickable column wraps the switch, its label and the row under them. Tapping
                // anywhere there toggles health, while dragging or tapping the Switch itself sets
                // it through onCheckedChange.
                Column(
                    modifier = Modifier.clickable { health.value = !health.value },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier.padding(start = dimensionResource(id = R.dimen._10), top = dimensionResource(id = R.dimen._10)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {

                        Switch(
                            checked = health.value,
                            onCheckedChange = {
                                health.value = it
                            },
                            colors = healthSwitchColors
                        )

                        // The yes/no label follows health.value directly, so it changes on the
                        // same recomposition as the switch.
                        Text(
                            if(health.value) getString(R.string.oui) else getString(
                                R.string.non),
                            modifier = Modifier.padding(start = dimensionResource(R.dimen._10)),
                            color = Color.Black,
                            style = ThemeTextStyle.h3Bold()
                        )
                    }

                    // With health on, the temperature row appears. With it off, only the
                    // daily_morningWord_foodStatus_good string is shown, and the comment is left
                    // as it was, including any temperature line.
                    if (health.value) {

                        Row(
                            modifier = Modifier.padding(dimensionResource(R.dimen._10)),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Seed the comment with the temperature, or read the temperature back from it
                            if (comment.value.isNullOrEmpty()){
                                // This writes state during composition: an empty comment becomes,
                                // for example, "<label> : 37.5 C°\n". That write schedules another
                                // recomposition, and on it the comment starts with the label, so
                                // the parsing branch runs instead. From then on the comment is no
                                // longer empty.
                                comment.value = resources.getString(R.string.daily_type_temperature) + " : " + temperature.value + " C°\n"
                            }
                            else if (comment.value.startsWith(resources.getString(R.string.daily_type_temperature))){
                                // Example: "<label> : 38.2 C°\nRhume" splits into "<label> : 38.2
                                // " and "\nRhume". Stripping the "<label> : " prefix and all
                                // spaces leaves "38.2". Text that starts with the label but has no
                                // "C°" gives a single part, and the temperature keeps its current
                                // value.
                                val list = comment.value.split("C°")
                                if (list.size >= 2) temperature.value =list[0].replace(resources.getString(R.string.daily_type_temperature) + " : ","").replace(" ","")
                            }

                            // The old line is built from the previous temperature before it is
                            // replaced. Example: typing "38" over "37.5" turns "<L> : 37.5
                            // C°\nRhume" into "<L> : 38 C°\nRhume". If the comment no longer
                            // starts with exactly that old line, removePrefix removes nothing and
                            // the new line is put in front of the whole old text. The number
                            // keyboard type does not restrict input, so any string is accepted.
                            OutlinedTextField(
                                value = temperature.value,
                                onValueChange = {
                                    // Rewrites only the temperature line at the start; the chips and notes after it stay.
                                    val line = resources.getString(R.string.daily_type_temperature) + " : " + temperature.value + " C°\n"
                                    temperature.value = it
                                    comment.value = resources.getString(R.string.daily_type_temperature) + " : " + temperature.value + " C°\n" + comment.value.removePrefix(line)
                                },

                                modifier = Modifier.width(dimensionResource(R.dimen._160_90)),
                                textStyle = ThemeTextStyle.h1(),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                colors = TextFieldDefaults.textFieldColors(textColor = Background, backgroundColor = Color.White)
                            )
                            // The unit is shown as a separate label; it is only part of the stored
                            // text through the line built above.
                            Text(text = "C°", modifier = Modifier.padding(start=dimensionResource(R.dimen._10_5), end=dimensionResource(R.dimen._5)), style = ThemeTextStyle.h1())
                        }

                    } else {
                        Text(
                            getString(R.string.daily_morningWord_foodStatus_good),
                            modifier = Modifier.padding(start = dimensionResource(R.dimen._10)),
                            style = ThemeTextStyle.h3()
                        )
                    }
                }

                // The medication and illness choices are composed only while health is on.
                if (health.value) {
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        "Médicaments",
                        modifier = Modifier.padding(
                            start = 2.dp,
                            end = 2.dp
                        ),
                        style = ThemeTextStyle.h3_black()
                    )
                    // Medication labels come from string resources via stringResource, read on
                    // each recomposition of this block.
                    val medications = listOf(
                        stringResource(R.string.Doliprane),
                        stringResource(R.string.Biocidant),
                        stringResource(R.string.cream),
                        stringResource(R.string.Ventolin),
                        stringResource(R.string.Amoxicillin),
                        stringResource(R.string.Antibiotic),
                    )
                    // Uses the same comment state whose first line the temperature field rewrites.
                    PreFilledItems(medications, comment, Color(0xFFFF5252))
                    Spacer(modifier = Modifier.height(20.dp))
                    Text(
                        "Maladies",
                        modifier = Modifier.padding(
                            start = 2.dp,
                            end = 2.dp
                        ),
                        style = ThemeTextStyle.h3_black()
                    )
                    // Unlike the medications, these illness labels are literal strings and are not
                    // read from resources.
                    val illnesses = listOf(
                        "Diarrhée",
                        "Rhume",
                        "Pieds-mains-bouche",
                        "Fièvre",
                        "Otite",
                        "Reflux gastro œsophagien",
                        "Angine",
                        "Bronchiolite",
                    )

                    // Same comment state as the medications; only the label list and the color
                    // differ.
                    PreFilledItems(illnesses, comment, colorResource(R.color.orange))
                }
            }


        }

    }

    /**
     * Free-text note bound to the same comment string as MedicItem, so it shows the temperature
     * line and any text written there. Editing or deleting that first line here stops MedicItem
     * from matching it, and MedicItem then keeps its own temperature value.
     */
    @Composable
    fun CommentaireItem(comment: MutableState<String>) {
        Box(modifier = Modifier.background(Color.White)){
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(id = R.dimen._20))
            ) {
                Text(
                    getString(R.string.daily_morningWord_commentTitle),
                    color = Color.Black,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = dimensionResource(id = R.dimen._s16).value.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.SansSerif,
                    )
                )
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen._20)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    )
                    {
                        Box() {
                            Image(
                                painter = painterResource(id = R.drawable.note),
                                contentDescription = "icon",
                                modifier = Modifier
                                    .size(dimensionResource(R.dimen.item_removable))
                                    .padding(
                                        bottom = dimensionResource(R.dimen._5)
                                    )
                            )
                        }

                        Spacer(modifier = Modifier.height(10.dp))
                        Text(
                            getString(R.string.note),
                            modifier = Modifier.padding(top = 0.dp),
                            color = Color.Black,
                            style = ThemeTextStyle.h3()
                        )
                    }

                }

                Spacer(modifier = Modifier.width(40.dp))
                // Every keystroke replaces comment.value whole, and that value is what update
                // sends. The placeholder shows only while the comment is empty. The height is
                // fixed and maxLines is 4, so longer text scrolls inside the field. The microphone
                // image has no click handler.
                OutlinedTextField(
                    placeholder = {
                        Text(
                            getString(R.string.daily_morningWord_formSubtitle),
                            color = Color.Gray,
                            fontSize = dimensionResource(id = R.dimen._s14).value.sp
                        )
                    },
                    colors = TextFieldDefaults.outlinedTextFieldColors(cursorColor = Background, focusedBorderColor = Color(0xFFF9F9F9),
                        unfocusedBorderColor = Color(0xFFF9F9F9)),
                    value = comment.value,
                    onValueChange = {
                        comment.value = it
                    },
                    maxLines = 4,
                    trailingIcon = {
                        Image(
                            painter = painterResource(id = R.drawable.ic_mikeblack),
                            contentDescription = null,
                            modifier = Modifier
                                .size(dimensionResource(id = R.dimen._40))
                                .background(Color.White)
                        )

                    },
                    modifier = Modifier.fillMaxWidth().height(dimensionResource(R.dimen._100)).padding(top=dimensionResource(R.dimen._20)).onFocusChanged { }
                        .background(Color(0xFFFCFCFC), RoundedCornerShape(dimensionResource(R.dimen._10))),
                    textStyle = TextStyle(Color.Black),
                    shape = RoundedCornerShape(dimensionResource(R.dimen._10)),
                )
            }

        }

    }

    /**
     * Top bar holding the save-and-leave arrow and the child's full name. The clickable area is
     * the 60 dp high box around the icon, not the icon alone.
     */
    @Composable
    private fun CheckInDetailHeader(foodAmount: MutableState<Int>, sleepAmount: MutableState<Int>, moodAmount: MutableState<Int>, comment: MutableState<String>, health: MutableState<Boolean>) {
        Surface(modifier = Modifier.padding(bottom = 5.dp), elevation = 5.dp) {
            Row(
                modifier = Modifier.padding(end = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back arrow sends the morning word through update; this destination is
                // popped once the save succeeds (see the sucess observer).
                Box(modifier = Modifier
                    .padding(start = dimensionResource(R.dimen._10))
                    .height(60.dp)
                    .clickable { update(health, comment, moodAmount, foodAmount, sleepAmount) }){

                    Icon(
                        painter = painterResource(R.drawable.arrow_6),
                        contentDescription = "back",
                        modifier = Modifier
                            .padding(
                                start = dimensionResource(R.dimen._25),
                                top = dimensionResource(R.dimen._10),
                                end = dimensionResource(R.dimen._25),
                                bottom = dimensionResource(R.dimen._10)
                            )
                            .width(dimensionResource(R.dimen._40))
                            .height(dimensionResource(R.dimen._25))
                            .align(Alignment.CenterStart), tint = colorResource(id = R.color.primary_light)
                    )
                }


                // The name is built by joining firstname and lastname with one space, read from
                // currentCheckIn on each recomposition.
                Text(
                    currentCheckIn.firstname + " " + currentCheckIn.lastname,
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen._20)
                    ),
                    style = TextStyle(
                        fontSize = dimensionResource(id = R.dimen._s22).value.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif,
                    ),
                    color = Color.Black
                )

                // The weighted spacer takes the remaining width, so the arrow and name stay at the
                // start of the row.
                Spacer(modifier = Modifier.weight(1f))
            }

        }
    }

    /**
     * Collects the state holders into one save call. It returns without result; success is
     * reported only through the view model's sucess LiveData, so a failed or blocked save leaves
     * this screen open.
     */
    fun update(
        health: MutableState<Boolean>,
        comment: MutableState<String>,
        moodAmount: MutableState<Int>,
        foodAmount: MutableState<Int>,
        sleepAmount: MutableState<Int>
    ) {
        val arrival = currentCheckIn.checkIn?.arrival
        val hourIn: String
        val minuteIn: String
        // arrival is expected as "HH:mm". "08:30" gives "08" and "30". A non-empty value without
        // ":" makes arrivalParts[1] throw.
        if (arrival.isNullOrEmpty()) {
            // The current time is not zero-padded: at 8:05 this gives "8" and "5", whereas a
            // stored "08:30" gives "08" and "30".
            hourIn = Calendar.getInstance().get(Calendar.HOUR_OF_DAY).toString()
            minuteIn = Calendar.getInstance().get(Calendar.MINUTE).toString()
        } else{
            val arrivalParts = arrival.split(":")
            hourIn = arrivalParts[0]
            minuteIn = arrivalParts[1]
        }


        // Health switched on with an empty comment blocks the save: a long toast asks for
        // observations, nothing is sent and the screen stays.
        if (health.value && comment.value.isNullOrEmpty()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.add_observations),
                Toast.LENGTH_LONG
            ).show()
        } else {
            // Passes the date selected on the current session user, the arrival time worked out
            // above, a literal true, the check-in being edited and the current values of the state
            // holders, in the order mood, food, sleep, health, comment.
            viewModel.makeCheckInAndOut(
                Session.currentUser.dateSelected,
                hourIn,
                minuteIn,
                true,
                currentCheckIn,
                moodAmount.value,
                foodAmount.value,
                sleepAmount.value,
                health.value,
                comment.value
            )
        }

    }
}
