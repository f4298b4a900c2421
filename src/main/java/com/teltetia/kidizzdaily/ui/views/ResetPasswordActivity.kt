/*
 * Shows a Jetpack Compose password-reset screen and sends a reset request through a reCAPTCHA
 * check and the view model. The email typed in Body lives in remembered state. The validate button
 * passes that state to resetPassword, which turns on loading, subscribes this activity to
 * resetSuccess and requests a SafetyNet reCAPTCHA token. Once a token arrives, the email and token
 * go to the view model, and onChanged handles the result with a toast. The loading flag is the
 * state shared between these callbacks and the UI, where it shows or hides a progress spinner.
 */
package com.teltetia.kidizzdaily.ui.views

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import com.google.android.gms.safetynet.SafetyNet
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.ui.composant.buttons.Buttons
import com.teltetia.kidizzdaily.ui.composant.fields.Fields
import com.teltetia.kidizzdaily.ui.composant.logo.logo
import com.teltetia.kidizzdaily.ui.theme.TeltetiaDailyTheme
import com.teltetia.kidizzdaily.ui.theme.background
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class ResetPasswordActivity : Hilt_ResetPasswordActivity(), Observer<Boolean?> {
    private val resetPasswordViewModel: ResetPasswordViewModel by viewModels()
    /**
     * Kept on the activity rather than remembered in a composable so that the non-Compose
     * callbacks and onChanged can change it; Body reads it, so each change recomposes the spinner.
     */
    private val loading: MutableState<Boolean> = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TeltetiaDailyTheme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = background) {
                    Content()
                }
            }
        }
    }

    /**
     * Takes the MutableState rather than a String and reads email.value only when the token
     * arrives, so the request uses the field's text at that moment.
     */
    private fun resetPassword(email: MutableState<String>) {
        loading.value = true
        // Observation starts at the first submit, with this activity as both lifecycle owner and
        // observer, so results reach onChanged only while the activity is active.
        resetPasswordViewModel.resetSuccess.observe(this, this)
        // The siteKey constant on ResetPasswordViewModel is passed to verifyWithRecaptcha, and the
        // returned Task reports through exactly one of the three listeners below.
        SafetyNet.getClient(this).verifyWithRecaptcha(ResetPasswordViewModel.siteKey)
            .addOnSuccessListener { response ->
                if (response.tokenResult != null) {
                    // The view model gets the email and the token here. Its later result comes
                    // back through resetSuccess to onChanged, which clears loading.
                    resetPasswordViewModel.resetPassword(email.value, response.tokenResult!!)
                }
            }
            .addOnCanceledListener {
                // A cancelled or failed check produces no result on resetSuccess, so the spinner
                // is cleared here and in the failure listener.
                loading.value = false
                Log.e("cancel", "cancel")
            }
            .addOnFailureListener { it ->
                loading.value = false
                Log.e("Failure", it.toString())
            }
    }

    @Composable
    fun Content() {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ){
            // The back arrow calls onBackPressed, which this class overrides to finish the
            // activity.
            Icon(
                painter = painterResource(id = R.drawable.arrow_6),
                contentDescription = "back",
                modifier = Modifier
                    .clickable { onBackPressed() }
                    .padding(
                        start = dimensionResource(id = R.dimen._25),
                        top = dimensionResource(id = R.dimen._10),
                        end = dimensionResource(id = R.dimen._25),
                        bottom = dimensionResource(id = R.dimen._10)
                    )
                    .width(dimensionResource(id = R.dimen._40))
                    .height(dimensionResource(id = R.dimen._25)),
                tint = colorResource(id = R.color.white)
            )
            // The inner Box anchors the decorative image to the bottom and lays the form over it
            // in a transparent Surface that is 80% of the width.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.BottomCenter
            ){
                Image(
                    painter = painterResource(id = R.drawable.login_bottom),
                    contentDescription ="bottom image",
                    alignment = Alignment.BottomCenter
                )

                Surface(
                    modifier = Modifier
                        .fillMaxWidth(fraction = 0.80f)
                        .fillMaxHeight(),
                    color = Color.Transparent
                ){
                    Column(
                        modifier = Modifier.padding(top = dimensionResource(id = R.dimen._20)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Body()
                    }
                }
            }
        }
    }

    @Composable
    private fun Body() {
        // remember keeps the typed email across recompositions. The state lives only as long as
        // this composition.
        val state: MutableState<String> = remember {
            mutableStateOf("")
        }

        logo.logo(stringResource(R.string.teltetia), R.drawable.logo)

        // The fraction is of the remaining height given by the parent Column, so the gap grows or
        // shrinks with the screen.
        Spacer(modifier = Modifier.fillMaxHeight(fraction = 0.1f))

        Text(
            text = stringResource(id = R.string.password_forgotten),
            color = Color.White,
            style = TextStyle(
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Bold,
                fontSize = dimensionResource(id = R.dimen._s32).value.sp
            )
        )

        Fields.UsernameField(
            username = state
        )

        Spacer(modifier = Modifier.height(height = dimensionResource(id = R.dimen._20)))

        // The spinner appears above the button only while loading is true. For example, it shows
        // from the tap until the callbacks clear loading.
        if (loading.value) {
            Box(modifier = Modifier.fillMaxWidth(), Alignment.Center) {
                CircularProgressIndicator(color = Color.White)
            }
        }

        Buttons.Validate(stringPlaceholder = stringResource(id = R.string.change_password)) {
            resetPassword(state)
        }
    }

    /**
     * Closes this screen directly with finish instead of the default back handling.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onChanged(value: Boolean?) {
        loading.value = false
        // value!! means a null posted on resetSuccess throws here. false shows the failure toast,
        // and true shows the email-sent toast.
        if (!value!!) {
            Toast.makeText(
                this,
                "La réinitialisation de mot de passe a échoué", Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                this,
                "Un email vous a été envoyé, afin de réinitialiser votre mot de passe",
                Toast.LENGTH_LONG
            ).show()
            // On success, the login screen is started on top of this one. This activity is not
            // finished here.
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }
}
