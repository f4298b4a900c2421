/*
 * Composable orange banner with an alert icon followed by a warning text, built from state in the
 * held activity's view model. It reads the view model's differenteTime and asks the view model to
 * initWarningMsg while that value is empty. The time is converted to UTC and then to the first
 * school's opening time zone. It is inserted into the warning_msg string together with the device
 * time zone id and the school's time zone. English locales also pass the converted time through
 * the 12-hour formatter.
 */
package com.teltetia.kidizzdaily.ui.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.utils.DateUtil

import java.util.Locale
import java.util.TimeZone

/** Banner warning that the device time zone differs from the school's opening time zone. */
internal class WarningDifferentTimeZoneContent(
  private val activity: TransmissionSettingsActivity
) {
  @Composable
  operator fun invoke() {
    Row(horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier.background(Color(0xFFFF9800))) {
      // Padding comes after size, so it is taken from inside the 50dp box on the start side only.
      Image(painter = painterResource(id = R.drawable.alerte_svg),
        contentDescription = "icon",
        modifier = Modifier
          .size(50.dp)
          .padding(dimensionResource(id = R.dimen._15_10), 0.dp, 0.dp, 0.dp)
          .background(Color.Transparent))

      val language = Locale.getDefault().displayLanguage
      // This runs during composition, so while differenteTime stays empty every composition calls
      // initWarningMsg, and the texts below read the value again afterwards.
      if (activity.viewModel.differenteTime.value.isEmpty()) {
        activity.viewModel.initWarningMsg()
      }
      if (language == "English") {
        // Format arguments, in order, are the device time zone id, the converted time and the
        // school's openingTimezone text; with no school, toString on the null yields "null".
        Text(text = stringResource(id = R.string.warning_msg,
          TimeZone.getDefault().id,
          DateUtil.to12HFormat(
            DateUtil.toSpecifyTimeZone(
              DateUtil.toUTCTimeZone(activity.viewModel.differenteTime.value),
              Session.currentUser.schools?.get(0)?.openingTimezone)
          ),
          Session.currentUser.schools?.get(0)?.openingTimezone.toString()),
          modifier = Modifier.padding(8.dp),
          color = Color.White, style = ThemeTextStyle.h3())
      } else {
        // Same arguments as the English branch, but the time is inserted as toSpecifyTimeZone
        // returns it, without 12-hour formatting.
        Text(text = stringResource(id = R.string.warning_msg,
          TimeZone.getDefault().id,
          DateUtil.toSpecifyTimeZone(
            DateUtil.toUTCTimeZone(activity.viewModel.differenteTime.value),
            Session.currentUser.schools?.get(0)?.openingTimezone),
          Session.currentUser.schools?.get(0)?.openingTimezone.toString()),
          modifier = Modifier.padding(8.dp),
          color = Color.White, style = ThemeTextStyle.h3())
      }
    }
  }
}
