/*
 * Shows a labelled time picker: two numeric text fields for hour and minutes, inside a rounded
 * surface tinted with the current item's colour. Each keystroke is filtered to at most two
 * characters, stripped of separator symbols and clamped to the field's maximum. The result is then
 * written into the caller's Calendar, and calendar.time is published to selectedDate. The hour,
 * minutes and selectedDate states belong to the caller, so the text and the chosen date survive
 * recomposition.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission.elements.selectorItems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.domain.model.Item
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.theme.Background

import java.util.Calendar
import java.util.Date

/**
 * The calendar passed in is mutated in place on every accepted edit. columnName defaults to the
 * localized "time" string, which is resolved during composition.
 */
@Composable
fun selectTimeItem(
    currentItem: MutableState<Item>,
    hour: MutableState<String>,
    minutes: MutableState<String>,
    calendar: Calendar,
    selectedDate: MutableState<Date>,
    columnName: String = stringResource(id = R.string.time)
) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = columnName, color = Color.Black, style = ThemeTextStyle.h2())
        Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen._10)))

        // The Int overload of RoundedCornerShape takes a percentage, so each corner's radius is
        // 10% of the shape's shorter side.
        val shape = RoundedCornerShape(10)
        // Reading currentItem.value during composition means the surface recomposes with the new
        // colour whenever the item state changes.
        val item = currentItem.value
        Surface(
            shape = shape,
            color = Color(item.color),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = dimensionResource(R.dimen._10)),
            elevation = 0.dp
        ) {
            Row(
                modifier = Modifier.padding(all = dimensionResource(id = R.dimen._10)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextField(
                    value = hour.value,
                    onValueChange = {
                        // Keep at most two characters, strip separators and clamp to 23
                        if (it.length <= 2) {
                            // Input longer than two characters is ignored entirely, so a third
                            // keystroke leaves the previous hour text in place. Accepted input has
                            // spaces, newlines and the symbols , * . - _ removed before it is
                            // stored.
                            hour.value = it.replace(" ", "")
                                .replace("\n", "")
                                .replace(",", "")
                                .replace("*", "")
                                .replace(".", "")
                                .replace("-", "")
                                .replace("_", "")
                            try {
                                // The raw input is parsed, not the stripped value. For example,
                                // "1." fails to parse and is stored as "1" with no clamp, while
                                // "30" parses to 30 and becomes "23". A parse failure is
                                // swallowed.
                                val hourInt = Integer.parseInt(it)
                                if (hourInt > 23) {
                                    hour.value = "23"
                                }
                            } catch (ex: Throwable) {
                            }
                        }

                        try {
                            // This runs for every edit, including rejected ones, so the calendar
                            // is re-set from whatever hour text is kept. An empty field throws,
                            // which is caught, and leaves the calendar and selectedDate unchanged.
                            // For example, "7" sets HOUR_OF_DAY to 7.
                            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour.value))
                            // calendar.time returns a fresh Date, so assigning it always stores a
                            // new object in the state.
                            selectedDate.value = calendar.time
                        } catch (ex: Throwable) {
                        }
                    },
                    modifier = Modifier.width(dimensionResource(id = R.dimen._70)),
                    textStyle = ThemeTextStyle.h2(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Background,
                        backgroundColor = Color.White
                    )
                )

                // A literal separator between the two fields, not taken from string resources.
                Text(
                    text = "H",
                    modifier = Modifier.padding(
                        start = dimensionResource(id = R.dimen._10),
                        top = 0.dp,
                        end = dimensionResource(id = R.dimen._10),
                        bottom = 0.dp
                    ),
                    style = ThemeTextStyle.h2()
                )

                // Follows the same filtering as the hour field, with a limit of 59.
                TextField(
                    value = minutes.value,
                    onValueChange = {
                        // Keep at most two characters, strip separators and clamp to 59
                        if (it.length <= 2) {
                            minutes.value = it.replace(" ", "")
                                .replace("\n", "")
                                .replace(",", "")
                                .replace("*", "")
                                .replace(".", "")
                                .replace("-", "")
                                .replace("_", "")

                            try {
                                // For example, typing "75" parses to 75 and the field is replaced
                                // with "59".
                                val minutesInt = Integer.parseInt(it)
                                if (minutesInt > 59) {
                                    minutes.value = "59"
                                }
                            } catch (ex: Throwable) {
                            }

                            // This runs only inside the length check, so a rejected third
                            // character leaves the calendar's minute untouched. An empty field
                            // throws, which is caught, and selectedDate keeps its last value.
                            try {
                                calendar.set(Calendar.MINUTE, Integer.parseInt(minutes.value))
                                selectedDate.value = calendar.time
                            } catch (ex: Throwable) {
                            }
                        }
                    },
                    modifier = Modifier.width(dimensionResource(id = R.dimen._70)),
                    textStyle = ThemeTextStyle.h2(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Background,
                        backgroundColor = Color.White
                    )
                )
            }
        }
    }
}
