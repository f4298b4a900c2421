/*
 * Splash screen that shows a logo, a progress indicator and a footer, then sends the user on to
 * another screen. onCreate installs a persistent cookie jar on the shared network client,
 * registers observers on the view model, asks it to check for an existing login, and sets the
 * Compose content. onResume requests the app version, and the version observer opens
 * AppUpdateActivity when an update is forced and the app is outdated. The activity is itself the
 * observer of user data, and onChanged routes the user by role.
 */
package com.teltetia.kidizzdaily.ui.views

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.Observer
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.teltetia.kidizzdaily.MainActivity
import com.teltetia.kidizzdaily.R
import com.teltetia.kidizzdaily.network.RetrofitClient
import com.teltetia.kidizzdaily.network.dto.UserData
import com.teltetia.kidizzdaily.ui.composant.ThemeTextStyle
import com.teltetia.kidizzdaily.ui.composant.logo.logo
import com.teltetia.kidizzdaily.ui.theme.TeltetiaDailyTheme
import com.teltetia.kidizzdaily.ui.theme.background
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class WelcomeActivity : Hilt_WelcomeActivity(), Observer<UserData?> {

    /**
     * The view model is created lazily on first access and is scoped to this activity.
     */
    val viewModel: LoginViewModel by viewModels()

    @Composable
    fun View() {
        Surface(modifier = Modifier.fillMaxSize(), color = background) {
            Box {
                Surface(modifier = Modifier
                    .align(Alignment.Center)
                    .background(background), color = background) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ) {
                        logo.logo("Teltetia",R.drawable.logo)
                        // The progress indicator follows viewModel.loading, scaling in when it
                        // turns true and out when it turns false.
                        AnimatedVisibility(
                            visible = viewModel.loading.value,
                            enter = scaleIn(),
                            exit = scaleOut()
                        ){ WelcomeProgress() }
                    }
                }

                Text(text = "© Example Company 2022", modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(dimensionResource(R.dimen._10)), style = ThemeTextStyle.h3())
            }
        }
    }

    override fun onChanged(value: UserData?) {
        // This only passes when the app is up to date or the update is not forced. The
        // forced-and-outdated case is left to the version observer, so the two routes never both
        // fire.
        if (viewModel.appVersionIsUpDate.value || !(viewModel.appForceUpdate.value)) {
            if (value != null) {
                // The roles TEACHER, COORDINATOR and DIRECTOR open MainActivity at once. Any other
                // role string waits 2000 ms and then opens LoginActivity.
                when (value.user.userPermission.role) {
                    "TEACHER", "COORDINATOR", "DIRECTOR" ->
                        startActivity(Intent(this@WelcomeActivity, MainActivity::class.java))
                    else -> Handler(Looper.getMainLooper()).postDelayed({
                        startActivity(
                            Intent(
                                baseContext,
                                LoginActivity::class.java
                            )
                        )
                    }, 2000L)
                }
            } else
                Handler(Looper.getMainLooper()).postDelayed({
                    startActivity(Intent(baseContext, LoginActivity::class.java))
                }, 200L)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before initObservers calls allreadyLog, so the client holds cookies kept in
        // shared preferences across launches by then.
        RetrofitClient.cookieJar =
            PersistentCookieJar(
                SetCookieCache(),
                SharedPrefsCookiePersistor(this)
            )
        initObservers()
        setContent { TeltetiaDailyTheme { View() } }
    }

    private fun initObservers() {
        viewModel.version.observe(this, {
            if (it != null) {
                if (viewModel.appForceUpdate.value && !viewModel.appVersionIsUpDate.value) {
                    startActivity(Intent(baseContext, AppUpdateActivity::class.java))
                    // Finishing removes the splash screen from the back stack, so Back cannot
                    // return to it.
                    finish()
                }
            }
        })
        // Both observers are registered before allreadyLog runs, so its result reaches onChanged.
        viewModel.userData.observe(this, this)
        viewModel.allreadyLog()
    }

    override fun onResume() {
        super.onResume()
        // The version is requested on every resume, so returning to this screen checks for updates
        // again.
        viewModel.getAppVersion(packageName, "android")
    }

}
