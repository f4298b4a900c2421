/*
 * Draws the header of a transmission form: the item's icon and name, an optional child-name pill,
 * a tappable "HH : MM" time chip and an optional delete icon. On every recomposition it reads
 * selectedDate and replaces its hour and minute with values from two remembered string states. It
 * then writes the result back, so a time chosen through the shared view model's time selector
 * reaches the caller's date. The time chip and delete icon only forward taps to sharedViewModel,
 * and do nothing when it is null.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.teltetia.kidizzdaily.MainSharedViewModel
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.network.dto.dailytransmission.DailyLogJsonbItem
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle

import java.util.Calendar
import java.util.Date

@Composable
fun header(
    currentItem: MutableState<Item>,
    selectedDate : MutableState<Date>,
    chooseDate: Boolean = true,
    sharedViewModel: MainSharedViewModel? = null,
    childname: String? = null,
    editableTransmission: MutableState<DailyLogJsonbItem>? = null
)
{
    // The calendar starts from the caller's date so that the day is kept and only the hour and
    // minute fields are overwritten below.
    val calendar = Calendar.getInstance()
    calendar.time = selectedDate.value
    // Hour and minutes are kept as zero-padded two-digit strings
    val prehour =  calendar.get(Calendar.HOUR_OF_DAY).toString()
    // remember computes this only on the first composition, so later changes to selectedDate never
    // reset the shown hour; a single digit is padded, so 9 becomes "09".
    val hour = remember { mutableStateOf(if(prehour.length==1) "0"+prehour else prehour) }
    val preminutes =  calendar.get(Calendar.MINUTE).toString()
    val minutes = remember { mutableStateOf(if(preminutes.length==1) "0"+preminutes else preminutes) }
    // toInt parses the padded strings back, so "09" becomes 9. The remembered values, not the
    // incoming date, decide the final time.
    calendar.set(Calendar.MINUTE, minutes.value.toInt())
    calendar.set(Calendar.HOUR_OF_DAY, hour.value.toInt())
    // The date is assigned during composition, so each recomposition caused by the selector
    // editing hour or minutes stores the new time in the caller's state.
    selectedDate.value = calendar.time
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(currentItem.value.icon),
            contentDescription = currentItem.value.name,
            modifier = Modifier
                .size(dimensionResource(R.dimen.item_removable))
                .padding(0.dp,0.dp,0.dp,dimensionResource(R.dimen._5)))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text =
            currentItem.value.name,
                modifier = Modifier
                    .padding(start = dimensionResource(R.dimen._10)),
                color = Color.Black, style = ThemeTextStyle.h2())
            // The pill is shown only when childname is neither null nor empty.
            if (!childname.isNullOrEmpty()){
                Surface(
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen._10), top = dimensionResource(R.dimen._5)),
                    shape = RoundedCornerShape(50f),
                    color = Color(0xFFE6F1F9),
                ) {
                    Text(text =
                    childname,
                        modifier = Modifier
                            .padding(start = dimensionResource(R.dimen._10), top = 1.dp, end = dimensionResource(R.dimen._10), bottom =1.dp ),
                        color = Color.Black, style = ThemeTextStyle.h3())
                }
            }
        }
        // The weighted spacer takes up the free width, which pushes the time chip and the delete
        // icon to the right end of the row.
        Spacer(Modifier.weight(1f))
        if (chooseDate){
            // The hour and minutes state holders themselves are passed on, so the selector can
            // change them and trigger recomposition. childname.toString() gives "null" when no
            // name was passed.
            Surface(
                onClick ={sharedViewModel?.showTimeSelector(
                    childname.toString(),
                    hour,
                    minutes
                )},
                shape = RoundedCornerShape(percent = 20),
                color = Color(0x183FD6F6),
                elevation = 0.dp
            ) {
                // With hour "09" and minutes "05" this shows "09 : 05".
                Text(text = hour.value+" : "+minutes.value,
                    modifier = Modifier.padding(start = dimensionResource(R.dimen._40), top = dimensionResource(R.dimen._10), end = dimensionResource(R.dimen._40), bottom = dimensionResource(R.dimen._10)),
                    color = Color.Black,
                    maxLines = 1,
                    style = TextStyle(fontSize = dimensionResource(R.dimen._s24).value.sp, fontWeight = FontWeight.Bold)
                )
            }
        }
        // The delete icon appears only when an existing entry is being edited.
        if (editableTransmission != null){
            Box(modifier = Modifier
                .padding(start = dimensionResource(R.dimen._20))
                .clickable {
                    // Deletion is requested as a one-element list holding this entry's uuid.
                    sharedViewModel?.showDeleteWindow(mutableListOf(editableTransmission.value.uuid))
                }
            ) {
                Image(painter = painterResource(R.drawable.ic_delete),
                    contentDescription = "remove",
                    modifier = Modifier.padding(dimensionResource(R.dimen._10),dimensionResource(R.dimen._10), dimensionResource(R.dimen._20), dimensionResource(R.dimen._10))
                        .width(dimensionResource(R.dimen._30))
                        .height(dimensionResource(R.dimen._25))
                )
            }
        }
    }
    // This spacer follows the Row, not the elements inside it, and separates the header from
    // whatever the caller places below.
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen._10)))
}
