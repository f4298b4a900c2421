package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing

import androidx.compose.runtime.MutableState
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Faeces

/**
 * Handles the change in the "Selles" state and updates the corresponding
 * "Faces" state accordingly.
 *
 * Invoked whenever the "Selles" value changes.
 *
 * @property sellesState The mutable state holding
 * whether "Selles" is enabled (`true`) or disabled (`false`).
 *
 * @property facesState The mutable state holding
 * the current "Faces" value as an [Int].
 */
internal class SellesChangeHandler(
    private val sellesState: MutableState<Boolean>,
    private val facesState: MutableState<Int?>
) : (Boolean) -> Unit {

    /**
     * Updates the "Faces" state based on the new "Selles" state.
     *
     * If "Selles" is disabled, the "Faces" value is reset to [Faeces.None].
     *
     * @param selles The new state of "Selles" (`true` = enabled, `false` = disabled).
     */
    override fun invoke(selles: Boolean) {
        sellesState.value = selles

        // Each call with false writes [Faeces.None] again, even if it is already set.
        if (!sellesState.value)
            facesState.value = Faeces.None.value
    }

}
