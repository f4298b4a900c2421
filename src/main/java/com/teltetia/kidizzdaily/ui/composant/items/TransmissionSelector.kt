/*
 * Builds the entry-type picker as a vertical stack of horizontal lazy rows. Each item is an item
 * class whose LazyItemScope invoke draws one ItemAction wired to selectFct. When multiple is set,
 * a chip row built from bottomName comes first, and those chips receive bottomName and
 * selectedIds. A LaunchedEffect reruns the empty check whenever that set changes. The order of the
 * rows and of the items inside them fixes the on-screen order.
 */
package com.teltetia.kidizzdaily.ui.composant.items

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Child
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel

/**
 * The entry types, in rows: meals, changes, care, the rest. A tap hands the type's key, its label
 * and its icon to selectFct. With multiple, the selected children are shown first as chips, and
 * removing the last one closes the sheet.
 */
@Composable
fun TransmissionSelector(
    viewModel: DailyViewModel,
    selectFct: (Int, String, Int) -> Unit,
    sharedViewModel: MainSharedViewModel,
    bottomName: MutableState<Set<Child>>,
    selectedIds: MutableState<Set<Int>>,
    state: ModalBottomSheetState,
    multiple: Boolean
) {
    Column {
        if (multiple) {
            // The effect restarts whenever bottomName holds a set that is not equal to the
            // previous one, so the check always sees the latest selection.
            LaunchedEffect(bottomName.value) { SelectionEmptyHider(bottomName, state).hideIfEmpty() }
            // The set is copied to a list so chips can be indexed by position; their order follows
            // the set's iteration order.
            val children = bottomName.value.toList()
            LazyRow {
                // Giving each chip a key from the children list, rather than relying on position,
                // lets LazyRow keep each chip's state with its child when an earlier one is
                // removed.
                items(children.size, key = TransmissionItemKey(TransmissionSelectorChildKey, children)) {
                    with(TransmissionChildItem(children, selectedIds, bottomName)) { Content(it) }
                }
            }
        }
        // Each item in these rows gets the same selectFct and viewModel; the item class supplies
        // the key, the label and the icon.
        LazyRow {
            item { with(TransmissionSelectorBottleItem(selectFct, viewModel)) { invoke() } }
            item { with(TransmissionSelectorLunchItem(selectFct, viewModel)) { invoke() } }
            item { with(TransmissionSelectorSnackItem(selectFct, viewModel)) { invoke() } }
        }
        LazyRow {
            item { with(TransmissionSelectorChangesItem(selectFct, viewModel)) { invoke() } }
            item { with(TransmissionSelectorPottyItem(selectFct, viewModel)) { invoke() } }
            item { with(TransmissionSelectorToiletsItem(selectFct, viewModel)) { invoke() } }
        }
        LazyRow {
            item { with(TransmissionSelectorHealsItem(selectFct, viewModel)) { invoke() } }
            item { with(MedicItemAction(selectFct, viewModel)) { invoke() } }
            item { with(TemperatureItemAction(selectFct, viewModel)) { invoke() } }
            item { with(NapItemAction(selectFct, viewModel)) { invoke() } }
            item { with(MoodItemAction(selectFct, viewModel)) { invoke() } }
        }
        LazyRow {
            item { with(ActivitiesItemAction(selectFct, viewModel)) { invoke() } }
            item { with(ToBringItemAction(selectFct, viewModel)) { invoke() } }
            item { with(NoteItemAction(selectFct, viewModel)) { invoke() } }
            item { with(AudioMessageItemAction(selectFct, viewModel)) { invoke() } }
            item { with(AlerteItemAction(selectFct, viewModel)) { invoke() } }
        }
    }
}
