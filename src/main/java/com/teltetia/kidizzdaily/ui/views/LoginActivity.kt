/*
 * Runs the Compose login screen and hands the entered credentials to LoginViewModel, whose
 * userData LiveData this activity observes. Pressing the validate button calls logIn, which copies
 * the email and password into fields, turns on the loading spinner and starts the view-model login
 * with a password hash read from shared preferences. onChanged then turns the spinner off and,
 * only for the DIRECTOR or TEACHER role, saves the email and a hash of the password before opening
 * MainActivity. A null result or any other role shows the same error toast. The "TeltetiaDaily"
 * preferences file is read in onCreate and logIn and written in saveLocalPreference.
 */
package com.teltetia.kidizzdaily.ui.views

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import com.teltetia.kidizzdaily.MainActivity
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.network.dto.UserData
import com.teltetia.kidizzdaily.ui.composant.buttons.Buttons
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.composant.logo.logo
import com.teltetia.kidizzdaily.ui.theme.TeltetiaDailyTheme
import com.teltetia.kidizzdaily.ui.theme.background
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class LoginActivity : Hilt_LoginActivity(), Observer<UserData?> {

    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * This is Compose state, so when it changes Body recomposes to show or hide the progress
     * indicator.
     */
    private val loading = mutableStateOf(false)
    /**
     * This is read once, as the initial text of the email field on first composition, so it must
     * be set before setContent runs.
     */
    private var savedEmail = ""
    private var savedPassword = ""

    /**
     * Every result clears loading, including null, so the spinner stops whether the login
     * succeeded or not.
     */
    override fun onChanged(value: UserData?) {
        loading.value = false
        when {
            value != null -> when(value.user.userPermission.role) {
                "DIRECTOR", "TEACHER" -> {
                    // This runs before navigation and uses the values that logIn captured, not the
                    // live field text.
                    saveLocalPreference()
                    startActivity(Intent(this, MainActivity::class.java))
                }
                else -> Toast.makeText(this, getString(R.string.error_login), Toast.LENGTH_LONG).show()
            }
            else -> Toast.makeText(this, getString(R.string.error_login), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * This does not call super, so the system back action does nothing on this screen.
     */
    override fun onBackPressed() {
        // stop action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getSharedPreferences("TeltetiaDaily", MODE_PRIVATE).also {
            // With a non-null default, a missing key yields that default, so the !! holds on a
            // first launch.
            savedEmail = it.getString("email", "")!!
        }
        setContent {
            TeltetiaDailyTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = background) {
                    Content()
                }
            }
        }
        try {
            // Registered with this activity as lifecycle owner, values are delivered only while
            // the activity is at least started.
            loginViewModel.userData.observe(this, this)
        } catch (e: Throwable) {
        }
    }

    /**
     * It takes the MutableState holders, so it reads whatever the fields contain at the moment the
     * button is pressed.
     */
    private fun logIn(email : MutableState<String>, password: MutableState<String>) {
        savedEmail = email.value
        savedPassword = password.value
        loading.value = true
        // The stored hash defaults to empty when no earlier accepted login has saved one.
        loginViewModel.login(email.value, password.value, getSharedPreferences("TeltetiaDaily", MODE_PRIVATE).getString("passwordHash", "")!!)
    }

    @Composable
    fun Content() {

        Box (Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            Image(
                painter = painterResource(
                    id = R.drawable.login_bottom
                ),
                contentDescription = "bottom image",
                alignment = Alignment.BottomCenter
            )

            Surface(
                modifier = Modifier
                    .fillMaxWidth(integerResource(id = R.integer.login_width) / 100f)
                    .fillMaxHeight(),
                color = Color.Transparent
            ) {
                Column(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen._20)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Body()
                }
            }
        }
    }


    @Composable
    private fun Body() {
        // remember keeps the first value, so later changes to savedEmail do not reset text the
        // user is editing.
        val email = remember { mutableStateOf(savedEmail) }
        val password = remember { mutableStateOf(savedPassword) }

        logo.logo(stringResource(id = R.string.teltetia), R.drawable.logo)
        // This takes a tenth of the column's available height.
        Spacer(modifier = Modifier.fillMaxHeight(.1f))
        Text(
            text = stringResource(id = R.string.connect),
            color = Color.White,
            style = TextStyle(
                fontSize = dimensionResource(id = R.dimen._s32).value.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif
            )
        )
        Fields.UsernameField(email)

        Fields.PasswordField(password)
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen._20)))
        // The spinner appears above the button and does not hide or disable it while a request is
        // in flight.
        if (loading.value) Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = Color.White) }
        Buttons.Validate(stringResource(id = R.string.to_connect)) { logIn(email, password)}
        TextButton(
            onClick = { startActivity(Intent(this@LoginActivity, ResetPasswordActivity::class.java)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen._20))
                .alpha(0.7f)
        ) {
            AuthText(stringResource(id = R.string.forget_password))
        }

    }

    private fun saveLocalPreference() {
        // This is the same preferences file that onCreate and logIn read, so the next launch
        // pre-fills this email.
        val editor = getSharedPreferences("TeltetiaDaily", MODE_PRIVATE).edit()
        editor.putString("email", savedEmail)
        // Only a salted hash of the password is kept, for the offline login
        editor.putString("passwordHash", LoginViewModel.passwordHash(savedPassword))
        // This drops any entry stored under "password", and apply writes the edits asynchronously.
        editor.remove("password")
        editor.apply()
    }
}
