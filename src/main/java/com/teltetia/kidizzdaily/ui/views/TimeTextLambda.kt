/*
 * Composable label that shows the time held in two MutableState strings, hour and minutes. Because
 * their values are read inside invoke, Compose recomposes the label when either state changes. The
 * text format depends on the device language, while both branches share the same black bold style,
 * padding and single-line limit.
 */
package com.teltetia.kidizzdaily.ui.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.utils.DateUtil

import java.util.Locale

/** Selected time label; shown in 12-hour format for English. */
internal class TimeTextLambda(
  private val hour: MutableState<String>,
  private val minutes: MutableState<String>
) {
  @Composable
  operator fun invoke() {
    // displayLanguage is the language name localized to the default locale, so this reads
    // "English" for English default locales, and other locales take the else branch.
    if (Locale.getDefault().displayLanguage == "English") {
      // Hour and minutes are joined with a bare colon before DateUtil.to12HFormat converts them;
      // for example "14" and "05" become "14:05".
      val time = DateUtil.to12HFormat(hour.value + ":" + minutes.value)
      Text(time,
        color = Color.Black,
        modifier = Modifier.padding(
          start = dimensionResource(id = R.dimen._20),
          top = dimensionResource(id = R.dimen._10),
          end = dimensionResource(id = R.dimen._20),
          bottom = dimensionResource(id = R.dimen._10)
        ),
        maxLines = 1,
        style = TextStyle(
          fontSize = dimensionResource(id = R.dimen._14_18).value.sp,
          fontWeight = FontWeight.Bold
        )
      )
    } else {
      // Other languages keep the raw values with spaces around the colon, for example "14 : 05",
      // and get no 12-hour conversion.
      val time = "${hour.value} : ${minutes.value}"
      Text(time,
        color = Color.Black,
        modifier = Modifier.padding(
          start = dimensionResource(id = R.dimen._20),
          top = dimensionResource(id = R.dimen._10),
          end = dimensionResource(id = R.dimen._20),
          bottom = dimensionResource(id = R.dimen._10)
        ),
        maxLines = 1,
        style = TextStyle(
          fontSize = dimensionResource(id = R.dimen._14_18).value.sp,
          fontWeight = FontWeight.Bold
        )
      )
    }
  }
}
