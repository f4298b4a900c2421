/*
 * Text-entry composables for forms: each binds to a MutableState the caller owns, writes every
 * edit straight into it and reads it back on recomposition. Clear buttons reset that same state to
 * empty, so the caller sees the change at once. SearchView stacks a rounded backdrop behind a
 * transparent TextField inside a Box. BigInputField uses a Box so its clear button can sit over
 * the field. PasswordField alone keeps a private remembered flag that switches masking on and off.
 */
package com.teltetia.kidizzdaily.ui.composant.fields

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material.TextFieldDefaults.outlinedTextFieldColors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.theme.background
import com.teltetia.kidizzdaily.ui.theme.LightGray

/**
 * Callers reach these composables as Fields.X. The object itself holds no state, so all text lives
 * in the states that callers pass in.
 */
object Fields {

    @Composable
    fun UsernameField(username: MutableState<String>) {
        // Padding comes before background in the modifier chain, so the white rounded fill is
        // drawn only inside the top gap and not behind it.
        OutlinedTextField(
            value = username.value,
            onValueChange = { username.value = it },
            modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(id = R.dimen._20))
                .background(Color.White, RoundedCornerShape(dimensionResource(id = R.dimen._10))),
            placeholder = { Text(text = "Username") },
            trailingIcon = {
                IconButton(onClick = { username.value = "" }) {
                    // Setting the shared state to "" recomposes the field empty and brings the
                    // placeholder back. The icon has no content description.
                    Icon(Icons.Outlined.Close, contentDescription = null)
                }
            },
            maxLines = 1,
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._10))
        )
    }

    /**
     * The default placeholder is resolved with stringResource when the composable runs, so it
     * follows the current locale unless a caller passes its own text.
     */
    @Composable
    fun InputField(input: MutableState<String>, placeholder: String = stringResource(R.string.add_observations)) {
        // The fixed height is applied before the vertical padding, so the field's box is that
        // height minus both paddings. The text size reuses the dimen's number as sp: a dimen whose
        // value is 18 gives 18.sp, which then follows the user's font scale.
        OutlinedTextField(
            value = input.value,
            onValueChange = {input.value = it },
            modifier = Modifier.fillMaxWidth().height(dimensionResource(id = R.dimen._120)).padding(vertical = dimensionResource(id = R.dimen._20))
                .background(Color(0xFFFCFCFC), shape = RoundedCornerShape(dimensionResource(id = R.dimen._10))),
            textStyle = TextStyle(fontSize = dimensionResource(id = R.dimen._s18).value.sp, color = Color.Black),
            placeholder = {
                Text(text = placeholder, color = Color.Black,
                style = TextStyle(
                    fontStyle = FontStyle.Italic,
                    fontSize = dimensionResource(id = R.dimen._s18).value.sp, ))
            },
            trailingIcon = {
                IconButton(onClick = { input.value = "" }) {
                    // The clear button empties the caller's state, just as in UsernameField.
                    Icon(Icons.Outlined.Close, contentDescription = null)
                }
            },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences
            ),
            maxLines = 2,
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._10)),
            colors = outlinedTextFieldColors(
                cursorColor = background,
                focusedBorderColor = Color(0xFFF9F9F9),
                unfocusedBorderColor = Color(0xFFF9F9F9)
            )
        )
    }

    /**
     * height is a fraction passed to fillMaxHeight, so it is relative to the space the parent
     * allows. For example, the default .3f inside a parent 600dp tall gives 180dp before the top
     * padding.
     */
    @Composable
    fun BigInputField(input: MutableState<String>, placeholder: String = stringResource(R.string.add_observations), height: Float = .3f) {
        // The Box lets the clear button be placed freely over the field, so it stays pinned to the
        // top even when the field grows tall.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ){
            // This field has no trailingIcon of its own; the clear button is the separate
            // IconButton declared after it in the Box.
            OutlinedTextField(
                value = input.value,
                onValueChange = { input.value = it },
                modifier = Modifier.fillMaxWidth().fillMaxHeight(height).padding(top = dimensionResource(id = R.dimen._20))
                    .background(Color(0xFFFCFCFC), shape = RoundedCornerShape(dimensionResource(id = R.dimen._10))),
                textStyle = TextStyle(fontSize = dimensionResource(id = R.dimen._s18).value.sp, color = Color.Black),
                placeholder = {
                    Text(text = placeholder, color = Color.Black,
                        style = TextStyle(
                            fontStyle = FontStyle.Italic,
                            fontSize = dimensionResource(id = R.dimen._s18).value.sp, )
                    )
                },
                maxLines = 4,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._10)),
                colors = outlinedTextFieldColors(
                    cursorColor = background,
                    focusedBorderColor = Color(0xFFF9F9F9),
                    unfocusedBorderColor = Color(0xFFF9F9F9)
                ),
            )
            // The button is declared after the field, so it draws on top and receives taps over
            // that corner. Its top offset of 30.dp has to stay clear of the field's top padding,
            // which is set from a dimen.
            IconButton(onClick = {input.value = ""},
                modifier = Modifier.align(Alignment.TopEnd).padding(end = 5.dp, top = 30.dp)
                ) {
                Icon(Icons.Outlined.Close, contentDescription = null)
            }
        }
    }

    /**
     * The state holds a TextFieldValue rather than a String, so the cursor and selection are kept
     * in the caller's state along with the text.
     */
    @Composable
    fun SearchView(state: MutableState<TextFieldValue>) {
        // Children of a Box stack in order, so the Surface declared first is drawn behind the
        // TextField.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ){
            // This empty Surface is only the rounded light-gray backdrop. Its padding and height
            // are set apart from the TextField's, so both must be changed together to keep them
            // lined up.
            Surface(modifier = Modifier.fillMaxWidth().height(dimensionResource(id = R.dimen._65))
                .padding(
                    start = dimensionResource(id = R.dimen._20),
                    top = dimensionResource(id = R.dimen.search_top),
                    end = dimensionResource(id = R.dimen._20),
                    bottom = dimensionResource(id = R.dimen.search_Bottom)
                ),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._15)),
                color = LightGray
            ) {}
            // The background and all indicator colors are set to be see-through, so the Surface
            // backdrop shows through and no underline is drawn.
            TextField(
                value = state.value,
                onValueChange = { state.value = it },
                modifier = Modifier.fillMaxWidth()
                    .height(dimensionResource(id = R.dimen._search_field_height))
                    .padding(
                        start = dimensionResource(id = R.dimen._20_5),
                        end = dimensionResource(id = R.dimen._20_5)
                    ),
                textStyle = TextStyle(fontSize = dimensionResource(id = R.dimen._s16).value.sp, color = Color.Black),
                placeholder = { Text("Search", color = Color.Black) },
                leadingIcon = { Icon(Icons.Filled.Search, "search", tint = Color.Black) },
                trailingIcon = {
                    if (state.value != TextFieldValue("")) {
                        // The clear icon shows only while the value differs from an empty
                        // TextFieldValue, so it disappears once the field has been cleared.
                        IconButton(
                            onClick = { state.value = TextFieldValue("") }
                        ) {
                            // Icons.Default is another name for Icons.Filled, so this is the
                            // filled close glyph.
                            Icon(Icons.Default.Close, contentDescription = "close", tint = Color.Black)
                        }
                    }
                },
                singleLine = true,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen._15)),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.Black,
                    backgroundColor = Color(0x00FFFFFF),
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }
    }

    /**
     * The password text stays in the caller's state. Only the choice to show or hide it is local.
     */
    @Composable
    fun PasswordField(password: MutableState<String>) {
        // remember keeps the flag across recompositions at this call site. It starts false, so the
        // password is masked at first. It is not saved across configuration changes.
        var isVisible by remember { mutableStateOf(false) }
        // The icon is picked again on each recomposition from the current flag, so it always
        // matches the masking state.
        val visibleIcon = when(isVisible) {
            true -> painterResource(id = R.drawable.ic_visible)
            false -> painterResource(id = R.drawable.design_ic_visibility_off)
        }
        // When isVisible is false, PasswordVisualTransformation masks each character on screen
        // only; password.value still holds the plain text. KeyboardType.Password asks the keyboard
        // for password-style input.
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier.fillMaxWidth().padding(top = dimensionResource(id = R.dimen._20))
                .background(Color.White, RoundedCornerShape(dimensionResource(id = R.dimen._5))),
            textStyle = TextStyle(color = Color.Black),
            placeholder = { Text(text = "Password") },
            trailingIcon = {
                IconButton(onClick = { isVisible = isVisible.not() }) {
                    // Tapping flips isVisible, which recomposes both the icon and the
                    // visualTransformation.
                    Icon(painter = visibleIcon, contentDescription = "null", tint = Color.Gray)
                }
            },
            visualTransformation = if (isVisible) VisualTransformation.None else PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            maxLines = 1,
            shape = RoundedCornerShape(dimensionResource(id = R.dimen._5))
        )
    }

}
