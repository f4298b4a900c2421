/*
 * Adds four stool-consistency choices to a lazy grid, one cell each, all sharing two MutableState
 * holders: `faces` holds the selected value and `currentItem` supplies the type used for the
 * highlight colour. Normal and tough cells are handed to NormalFaecesItem and ToughFaecesItem
 * objects, invoked inside each item's scope. The soft and liquid cells are built here as rounded
 * buttons. Each of these two buttons writes its Faeces value into `faces` and reads it back to
 * pick its own colours.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.wellbeing

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.network.dto.dailytransmission.Faeces
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.utils.ItemTypeUtil

/**
 * Implementing Function1<LazyGridScope, Unit> lets an instance be passed wherever a LazyGridScope
 * content lambda is expected.
 */
internal class HygieneGridContent(
    private val currentItem: MutableState<Item>,
    private val faces: MutableState<Int?>,
) : Function1<LazyGridScope, Unit> {
    /**
     * Cells are added in call order, so the grid shows normal, tough, soft, then liquid.
     */
    override fun invoke(lazyGridScope: LazyGridScope) {
        lazyGridScope.item { NormalFaecesItem(currentItem, faces)(this) }
        lazyGridScope.item { ToughFaecesItem(currentItem, faces)(this) }

        lazyGridScope.item {
            // The background stays white unless `faces` equals Faeces.Soft.value; then it takes
            // the opaque colour for the current item's type.
            Button(
                onClick = SetFacesSoftAction(faces),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.textButtonColors(backgroundColor = if (faces.value != Faeces.Soft.value) Color.White else ItemTypeUtil.getColorNoAlphaFromType(currentItem.value.type.value)),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen._10),
                    end = dimensionResource(id = R.dimen._10)
                ),
                content = { SoftFaecesLabel(faces)(this) }
            )
        }
        lazyGridScope.item {
            // Same rules as the soft button, but compared against Faeces.Liquid.value; the click
            // sets `faces` inline.
            Button(
                onClick = { faces.value = Faeces.Liquid.value },
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.textButtonColors(backgroundColor = if (faces.value != Faeces.Liquid.value) Color.White else ItemTypeUtil.getColorNoAlphaFromType(
                    currentItem.value.type.value)),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen._10),
                    end = dimensionResource(id = R.dimen._10)
                ),
            ) {
                // Unselected shows black text in the light button style; selected shows white text
                // on the type colour.
                Text(
                    text = stringResource(id = R.string.daily_faeces_Liquid),
                    style = if (faces.value != Faeces.Liquid.value) ThemeTextStyle.buttonLight() else ThemeTextStyle.button(),
                    color = if (faces.value != Faeces.Liquid.value) Color.Black else Color.White)
            }
        }
    }
}
