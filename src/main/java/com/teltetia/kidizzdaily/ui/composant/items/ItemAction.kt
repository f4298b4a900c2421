package com.teltetia.kidizzdaily.ui.composant.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.DailyModel
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.theme.LightGray
import com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel

/**
 * One entry of a child's row: the type icon on the type colour, with the entry time below. A tap
 * asks to delete the entry when it is removable, else opens the child's detail.
 */
@Composable
fun ItemAction(
    color: Int,
    hmTime: String,
    icon: Int,
    removable: Boolean,
    uuidPicture: String,
    showTransmissionSelected: ((Int, String, Int) -> Unit)?,
    startDetail: (DailyModel) -> Unit,
    transmission: DailyModel,
    sharedViewModel: MainSharedViewModel,
    viewModel: DailyViewModel
) {
    Column(
        modifier = Modifier
            .padding(end = dimensionResource(R.dimen._5))
            .clickable {
                if (removable) sharedViewModel.showDeleteWindow(listOf(uuidPicture))
                else startDetail(transmission)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = uuidPicture,
            modifier = Modifier
                .size(dimensionResource(R.dimen.item_removable))
                .background(Color(color), CircleShape)
                .padding(dimensionResource(R.dimen._10))
        )
        Text(text = hmTime, color = Color.Black, style = ThemeTextStyle.caption())
    }
}

/**
 * One entry type of the selector: its icon and label. A tap hands the type's key, the label and
 * the icon to showTransmissionSelected.
 */
@Composable
fun ItemAction(
    index: Int,
    textAction: String,
    drawable: Int,
    showTransmissionSelected: (Int, String, Int) -> Unit,
    isSelected: Boolean = false,
    viewModel: DailyViewModel? = null
) {
    Column(
        modifier = Modifier
            .width(dimensionResource(R.dimen.imagewithborder))
            .clickable { showTransmissionSelected(index, textAction, drawable) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(drawable),
            contentDescription = textAction,
            modifier = Modifier
                .size(dimensionResource(R.dimen._60))
                .background(if (isSelected) LightGray else Color.White, CircleShape)
        )
        Text(text = textAction, color = Color.Black, textAlign = TextAlign.Center, style = ThemeTextStyle.caption())
    }
}

/**
 * A blank slot as wide as an entry, so a short row keeps its spacing.
 */
@Composable
fun EmptyAction() {
    Spacer(
        modifier = Modifier
            .padding(end = dimensionResource(R.dimen._5))
            .size(dimensionResource(R.dimen.item_removable))
    )
}
