/*
 * Draws the arrival time cell of a check-in row as one line of themed text, passed around as a
 * composable lambda.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.network.dto.checkIn.DailyInOut
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

class ArrivalTextContent(private val arrivalIsSet: Boolean, private val item: DailyInOut) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When set, the stored arrival is cut to its first five characters, so "08:30:00" shows as
        // "08:30"; callers must pass true only when checkIn and arrival are non-null and at least
        // five characters long, or this throws.
        Text( text = (if(arrivalIsSet){
            item.checkIn!!.arrival!!.substring(0,5)
        } else " -- : -- "),
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen._20),
                    top = 3.dp, end = dimensionResource(id = R.dimen._20),
                    bottom =  3.dp),
            color = (if(arrivalIsSet) Color.Black
            else Color(0x66000000)),
            maxLines = 1,
            style = ThemeTextStyle.h22()
        )
    }
}
