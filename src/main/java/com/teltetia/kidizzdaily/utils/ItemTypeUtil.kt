/*
 * Turns a daily-log item type string into what the daily screen shows for it. It gives a tinted
 * Item with a translated name, a see-through ARGB int, an opaque Compose Color, a drawable id, and
 * the Compose screen that records that kind of entry. Each lookup checks the string against the
 * EDailyLogItemType values in turn. The three color tables repeat the same RGB for each type, so
 * changing one type's color means editing each table. getItemViewFromType passes the caller's
 * shared state (current item, selected child ids, bottom sheet state, optional entry being edited)
 * through to the screen it picks.
 */
package com.teltetia.kidizzdaily.utils

import android.os.Build

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.network.dto.dailytransmission.EDailyLogItemType
import com.teltetia.kidizzdaily.ui.composant.items.TransmissionSelector
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyFragment
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.DrugTransmission
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.ActiviteTransmission
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.contact.AudioTransmission
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.contact.NoteTransmission
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.contact.BringTransmission
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.food.BiberonsTransmission
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.food.SnackTransmission
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing.HealthTransmission
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing.HygieneTransmission
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing.IncidentTransmission
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing.MoodTransmission

import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing.NapTransmission
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing.TemperatureTransmission

import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.serialization.InternalSerializationApi

/**
 * Holds no state; every member is a lookup keyed only by the type string, so results depend on
 * nothing but that argument and, for the two composables, the current composition.
 */
object ItemTypeUtil {

    /**
     * Marked composable because stringResource reads resources from the current composition, so
     * this can only be called from composable code; getColorFromType and getDrawableFromType give
     * the same color and icon without that limit.
     */
    @Composable
    fun getItemFromType(type:String): Item {
        // An empty or unknown string falls through to the Snack item, type included, so a caller
        // reading the returned type cannot tell an unmatched string from a real snack.
        return when(type){
            // The color packs alpha in the top byte: 0x3373CC65 is RGB 73CC65 at alpha 0x33, which
            // is 51 of 255, about 20 percent opacity, so the tint stays light behind the icon.
            EDailyLogItemType.Snack.value -> Item(color = 0x3373CC65, name = stringResource(id = R.string.goute), icon = R.drawable.gouter, type = EDailyLogItemType.Snack)
            EDailyLogItemType.Lunch.value -> Item(color = 0x3365CC94, name = stringResource(id = R.string.lunch), icon = R.drawable.dejeuner, type = EDailyLogItemType.Lunch)
            EDailyLogItemType.Bottle.value -> Item(color = 0x3365B9CC, name = stringResource(id = R.string.bibs), icon = R.drawable.biberons, type = EDailyLogItemType.Bottle)
            EDailyLogItemType.Changes.value -> Item(color = 0x333FD6F6, name = stringResource(id = R.string.Changes), icon = R.drawable.bebe,type = EDailyLogItemType.Changes)
            EDailyLogItemType.OnThePotty.value -> Item(color = 0x33A0C4FF, name = stringResource(id = R.string.OnThePotty), icon = R.drawable.pot,type = EDailyLogItemType.OnThePotty)
            EDailyLogItemType.Toilets.value -> Item(color = 0x33BDB2FF, name = stringResource(id = R.string.Toilets), icon = R.drawable.toilette,type = EDailyLogItemType.Toilets)
            EDailyLogItemType.Heals.value -> Item(color = 0x33FF52AF, name = stringResource(id = R.string.Soins), icon = R.drawable.hand,type = EDailyLogItemType.Heals)
            EDailyLogItemType.Nap.value -> Item(color = 0x33620EC4, name = stringResource(id = R.string.nap), icon = R.drawable.nigth,type = EDailyLogItemType.Nap)
            EDailyLogItemType.Note.value -> Item(color = 0x33F6CF02, name = stringResource(id = R.string.note), icon = R.drawable.note,type = EDailyLogItemType.Note)
            // AudioMessage and Temperature both use RGB F41D1D here and in both other color
            // tables, so these two types cannot be told apart by color alone.
            EDailyLogItemType.AudioMessage.value -> Item(color = 0x33F41D1D, name = stringResource(id = R.string.audio_message), icon = R.drawable.audio,type = EDailyLogItemType.AudioMessage)
            EDailyLogItemType.Mood.value -> Item(color = 0x33F1C453, name = stringResource(id = R.string.mood), icon = R.drawable.mood,type = EDailyLogItemType.Mood)
            EDailyLogItemType.Activities.value -> Item(color = 0x33EA7AF4, name = stringResource(id = R.string.activities), icon = R.drawable.activite,type = EDailyLogItemType.Activities)
            EDailyLogItemType.Incident.value -> Item(color = 0x33FE9800, name = stringResource(id = R.string.alerte), icon = R.drawable.alerte,type = EDailyLogItemType.Incident)
            EDailyLogItemType.Drug.value -> Item(color = 0x33FF5252, name = stringResource(id = R.string.medic), icon = R.drawable.medicament,type = EDailyLogItemType.Drug)
            EDailyLogItemType.Temperature.value -> Item(color = 0x33F41D1D, name = stringResource(id = R.string.temperature), icon = R.drawable.temp,type = EDailyLogItemType.Temperature)
            EDailyLogItemType.ToBring.value -> Item(color = 0x333578FF, name = stringResource(id = R.string.bring), icon = R.drawable.bring,type = EDailyLogItemType.ToBring)
            else -> Item(color = 0x3373CC65, name = stringResource(id = R.string.goute), icon = R.drawable.gouter, type = EDailyLogItemType.Snack)
        }
    }

    // ARGB colors with a 0x33 alpha
    fun getColorFromType(type: String):Int{
        // Each value equals the color field that getItemFromType builds for the same type; the
        // fallback is again the Snack color 0x3373CC65.
        return when(type){
            EDailyLogItemType.Snack.value -> 0x3373CC65
            EDailyLogItemType.Lunch.value -> 0x3365CC94
            EDailyLogItemType.Bottle.value -> 0x3365B9CC
            EDailyLogItemType.Changes.value -> 0x333FD6F6
            EDailyLogItemType.OnThePotty.value -> 0x33A0C4FF
            EDailyLogItemType.Toilets.value -> 0x33BDB2FF
            EDailyLogItemType.Heals.value -> 0x33FF52AF
            EDailyLogItemType.Nap.value -> 0x33620EC4
            EDailyLogItemType.Note.value -> 0x33F6CF02
            EDailyLogItemType.AudioMessage.value -> 0x33F41D1D
            EDailyLogItemType.Mood.value -> 0x33F1C453
            EDailyLogItemType.Activities.value -> 0x33EA7AF4
            EDailyLogItemType.Incident.value -> 0x33FE9800
            EDailyLogItemType.Drug.value -> 0x33FF5252
            EDailyLogItemType.Temperature.value -> 0x33F41D1D
            EDailyLogItemType.ToBring.value -> 0x333578FF
            else -> 0x3373CC65
        }
    }

    /**
     * Gives the same RGB as getColorFromType with the alpha byte raised from 0x33 to 0xFF, for
     * places that need the full-strength color instead of the tint.
     */
    fun getColorNoAlphaFromType(type: String):Color{
        // Color takes a 0xAARRGGBB Long here, so 0xFF73CC65 is fully opaque green. Unmatched
        // strings get ToBring's blue 3578FF, whereas the other lookups fall back to Snack's green.
        return when(type){
            EDailyLogItemType.Snack.value -> Color(0xFF73CC65)
            EDailyLogItemType.Lunch.value -> Color(0xFF65CC94)
            EDailyLogItemType.Bottle.value -> Color(0xFF65B9CC)
            EDailyLogItemType.Changes.value -> Color(0xFF3FD6F6)
            EDailyLogItemType.OnThePotty.value -> Color(0xFFA0C4FF)
            EDailyLogItemType.Toilets.value -> Color(0xFFBDB2FF)
            EDailyLogItemType.Heals.value -> Color(0xFFFF52AF)
            EDailyLogItemType.Nap.value -> Color(0xFF620EC4)
            EDailyLogItemType.Note.value -> Color(0xFFF6CF02)
            EDailyLogItemType.AudioMessage.value -> Color(0xFFF41D1D)
            EDailyLogItemType.Mood.value -> Color(0xFFF1C453)
            EDailyLogItemType.Activities.value -> Color(0xFFEA7AF4)
            EDailyLogItemType.Incident.value -> Color(0xFFFE9800)
            EDailyLogItemType.Drug.value -> Color(0xFFFF5252)
            EDailyLogItemType.Temperature.value -> Color(0xFFF41D1D)
            EDailyLogItemType.ToBring.value -> Color(0xFF3578FF)
            else -> Color(0xFF3578FF)
        }
    }

    /**
     * Returns the same drawable that getItemFromType puts in icon for each type, without needing a
     * composition; unmatched strings get the Snack drawable.
     */
    fun getDrawableFromType(type:String):Int{
        return when(type){
            EDailyLogItemType.Snack.value -> R.drawable.gouter
            EDailyLogItemType.Lunch.value -> R.drawable.dejeuner
            EDailyLogItemType.Bottle.value ->  R.drawable.biberons
            EDailyLogItemType.Changes.value -> R.drawable.bebe
            EDailyLogItemType.OnThePotty.value -> R.drawable.pot
            EDailyLogItemType.Toilets.value -> R.drawable.toilette
            EDailyLogItemType.Heals.value ->  R.drawable.hand
            EDailyLogItemType.Nap.value -> R.drawable.nigth
            EDailyLogItemType.Note.value -> R.drawable.note
            EDailyLogItemType.AudioMessage.value -> R.drawable.audio
            EDailyLogItemType.Mood.value -> R.drawable.mood
            EDailyLogItemType.Activities.value -> R.drawable.activite
            EDailyLogItemType.Incident.value -> R.drawable.alerte
            EDailyLogItemType.Drug.value -> R.drawable.medicament
            EDailyLogItemType.Temperature.value -> R.drawable.temp
            EDailyLogItemType.ToBring.value -> R.drawable.bring

            else ->  R.drawable.gouter
        }
    }

    /**
     * The opt-in accepts the ObsoleteCoroutinesApi and InternalSerializationApi requirements for
     * the calls made inside this function, so its callers are not asked to opt in themselves.
     */
    @OptIn(ObsoleteCoroutinesApi::class, InternalSerializationApi::class)
    @Composable
    fun getItemViewFromType(
        type:String,
        selectTransmission: (itemType:Int, service:String, place: Int) -> Unit,
        currentItem: MutableState<Item>,
        currentUser: UserSession,
        viewModel: DailyViewModel,
        sharedViewModel: MainSharedViewModel,
        selectedChildsIds:MutableState<Set<Int>>,
        bottomState : ModalBottomSheetState,
        editingLogItem: MutableState<DailyLogJsonbItem>? = null,
        selectedChilds: MutableState<Set<Child>>? = null,
        header:Boolean = true
    ){
        // There is no else branch, so a type string that matches none of these values emits no UI
        // at all instead of a default screen.
        when(type){
            // The Nothing type shows the type picker. It is handed DailyFragment.selectedChilds
            // and DailyFragment.selectedChildsIds rather than this function's selectedChildsIds
            // and selectedChilds parameters, and it is the only branch that uses header.
            EDailyLogItemType.Nothing.value -> TransmissionSelector(
                viewModel,
                selectTransmission,
                sharedViewModel,
                DailyFragment.selectedChilds,
                DailyFragment.selectedChildsIds,
                bottomState,
                header
            )

            // Snack and Lunch share one screen, which can only tell them apart through
            // currentItem. Reading selectedChildsIds.value here subscribes this composable to it,
            // so a change to the selection recomposes and passes a fresh list copy to the screen.
            EDailyLogItemType.Snack.value, EDailyLogItemType.Lunch.value  -> SnackTransmission(
                currentItem,
                currentUser,
                viewModel,
                sharedViewModel,
                selectedChildsIds.value.toList(),
                bottomState,
                editingLogItem
            )

            // The three hygiene types, Changes, Toilets and OnThePotty, share one screen; as with
            // meals, currentItem carries which of them is being recorded.
            EDailyLogItemType.Changes.value, EDailyLogItemType.Toilets.value, EDailyLogItemType.OnThePotty.value -> HygieneTransmission(
                currentItem,
                currentUser,
                viewModel,
                sharedViewModel,
                selectedChildsIds.value.toList(),
                bottomState,
                editingLogItem
            )
            // Heals goes to its own screen with the same arguments as the others: current item,
            // user, both view models, a list copy of the child ids, sheet state and the optional
            // entry being edited.
            EDailyLogItemType.Heals.value -> HealthTransmission(
                currentItem,
                currentUser,
                viewModel,
                sharedViewModel,
                selectedChildsIds.value.toList(),
                bottomState,
                editingLogItem
            )
            // Bottle uses the same argument order as the other screens; editingLogItem stays null
            // unless the caller is editing an existing entry.
            EDailyLogItemType.Bottle.value -> BiberonsTransmission(
                currentItem,
                currentUser,
                viewModel,
                sharedViewModel,
                selectedChildsIds.value.toList(),
                bottomState,
                editingLogItem
            )

            // Mood is the only screen here that is not given bottomState, so it has no access to
            // the bottom sheet state.
            EDailyLogItemType.Mood.value -> MoodTransmission(currentItem, currentUser, viewModel, sharedViewModel, selectedChildsIds.value.toList(),editingLogItem)

            // Activities follows the common argument list; the ids are copied with toList, so the
            // screen cannot change the caller's set through it.
            EDailyLogItemType.Activities.value -> ActiviteTransmission(
                currentItem,
                currentUser,
                viewModel,
                sharedViewModel,
                selectedChildsIds.value.toList(),
                bottomState,
                editingLogItem
            )

            // ToBring goes to its own screen with the common arguments.
            EDailyLogItemType.ToBring.value -> BringTransmission(
                currentItem,
                currentUser,
                viewModel,
                sharedViewModel,
                selectedChildsIds.value.toList(),
                bottomState,
                editingLogItem
            )

            // Note uses the same arguments as the other screens.
            EDailyLogItemType.Note.value -> NoteTransmission(
                currentItem,
                currentUser,
                viewModel,
                sharedViewModel,
                selectedChildsIds.value.toList(),
                bottomState,
                editingLogItem
            )

            // Incident uses the same arguments as the other screens.
            EDailyLogItemType.Incident.value -> IncidentTransmission(
                currentItem,
                currentUser,
                viewModel,
                sharedViewModel,
                selectedChildsIds.value.toList(),
                bottomState,
                editingLogItem
            )

            // Drug uses the same arguments as the other screens.
            EDailyLogItemType.Drug.value -> DrugTransmission(
                currentItem,
                currentUser,
                viewModel,
                sharedViewModel,
                selectedChildsIds.value.toList(),
                bottomState,
                editingLogItem
            )

            // Temperature gets its own screen even though it shares a color with AudioMessage.
            EDailyLogItemType.Temperature.value -> TemperatureTransmission(
                currentItem,
                currentUser,
                viewModel,
                sharedViewModel,
                selectedChildsIds.value.toList(),
                bottomState,
                editingLogItem
            )

            // Nap follows the common argument list, with ids copied from the selected set at this
            // composition.
            EDailyLogItemType.Nap.value -> NapTransmission(
                currentItem,
                currentUser,
                viewModel,
                sharedViewModel,
                selectedChildsIds.value.toList(),
                bottomState,
                editingLogItem
            )

            // AudioTransmission is only composed on API level 26 (Android O) and above; on older
            // devices the if has no else, so the AudioMessage type shows nothing.
            EDailyLogItemType.AudioMessage.value -> if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // Unlike the other screens, this one receives the ids as a mutable list copy;
                // changes to that list do not reach the caller's set.
                AudioTransmission(
                currentItem,
                currentUser,
                viewModel,
                sharedViewModel,
                selectedChildsIds.value.toMutableList(),
                bottomState,
                editingLogItem
            )
        }
    }

}
