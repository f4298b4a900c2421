package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing

import androidx.compose.runtime.MutableState
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Faeces

/**
 * Updates the faeces state to [Faeces.Soft].
 *
 * @property facesState Holds the currently selected [Faeces] value as an [Int].
 */
internal class SetFacesSoftAction(
    private val facesState: MutableState<Int?>
) : () -> Unit {

    /**
     * Sets the [facesState] to [Faeces.Soft].
     */
    override fun invoke() {
        // The value is set unconditionally, with no check of the "Selles" state.
        facesState.value = Faeces.Soft.value
    }

}
