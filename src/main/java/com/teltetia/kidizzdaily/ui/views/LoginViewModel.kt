/*
 * Drives login: it signs in through UserRepository, loads the user profile, and publishes it to
 * the UI through userData. It also checks the app version on the server. After a successful login
 * or an existing session, the fetched user is copied into Session.currentUser before it is posted,
 * so Session holds the same user the observer receives. When the server reports no internet, login
 * falls back to the user stored in the local database, provided the email matches and the password
 * verifies against a salted PBKDF2 hash. Network and database work runs in viewModelScope on
 * Dispatchers.IO.
 */
package com.teltetia.kidizzdaily.ui.views

import android.util.Base64
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.domain.model.UserSession
import com.teltetia.kidizzdaily.network.DailyService
import com.teltetia.kidizzdaily.network.dto.AppUpdate
import com.teltetia.kidizzdaily.network.dto.UserData
import com.teltetia.kidizzdaily.network.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(private val usersRepository: UserRepository, private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Holds the loaded user, or null for any failed login. The coroutines write it with postValue.
     */
    val userData = MutableLiveData<UserData>()
    val loading = mutableStateOf(false)
    /**
     * Holds the version response body, or null when the request failed or returned no response.
     */
    val version = MutableLiveData<AppUpdate?>()
    /**
     * True only when the server's current_version equals "1.4.8".
     */
    val appVersionIsUpDate = mutableStateOf(false)
    val appForceUpdate = mutableStateOf(false)

    /** savedHash is what passwordHash gave for the password of the last login, or empty. */
    fun login(username: String, password: String, savedHash: String) {
       viewModelScope.launch(context = Dispatchers.IO) {

           // Only the username is lowercased before it is sent. The returned code decides the
           // branch: 200, DailyService.noInternet, or anything else.
           val resultCode = usersRepository.login(username.lowercase(), password)
           when(resultCode) {

               200 -> {
                   // Runs in the same coroutine, so userData is posted only after the profile
                   // request finishes.
                   getUser()
               }

               // Fall back to the user stored in the local database, if the password matches the saved hash
               DailyService.noInternet -> {
                   val user = usersRepository.getUserfromDatabase()
                   // All three checks must pass. An empty savedHash has no ':', so passwordMatches
                   // returns false and the offline login is refused.
                   if (user != null && username == user.user.email && passwordMatches(password, savedHash)) {
                       Session.currentUser = UserSession(user.user, user.schools, user.sections, user.children, user.groups, user.cguStatus, user.referentStatus, user.childCguStatuses)
                       userData.postValue(user)

                   }
                   else {
                       userData.postValue(null)
                   }
               }
               else -> userData.postValue(null)
           }
       }
    }

    /**
     * Must be called from a coroutine. It posts data even when it is null, so observers treat a
     * failed profile load like a failed login.
     */
    suspend fun getUser() {
        val data = usersRepository.getUser()
        if (data != null) {
            Session.currentUser = UserSession(data.user, data.schools, data.sections, data.children, data.groups, data.cguStatus, data.referentStatus, data.childCguStatuses)
        }
        userData.postValue(data)
    }

    /**
     * Restores a login without credentials by asking the repository for the current user. loading
     * is true for the length of the request.
     */
    fun  allreadyLog() {
        loading.value = true
        viewModelScope.launch(context =  Dispatchers.IO) {
            val data = usersRepository.getUser()
            if (data != null)
            {
                Session.currentUser = UserSession(data.user, data.schools, data.sections, data.children, data.groups, data.cguStatus, data.referentStatus, data.childCguStatuses)
            }
            loading.value = false
            userData.postValue(data)
        }
    }

    fun getAppVersion(app: String, plateforme: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = usersRepository.getAppVersion(app, plateforme)
            if (response != null) {
                // These flags are set before isSuccessful is checked. With a null body, both flags
                // become false.
                appVersionIsUpDate.value = response.body()?.current_version == "1.4.8"
                appForceUpdate.value = response.body()?.force_update ?: false
                if (response.isSuccessful) {
                    version.postValue(response.body())
                }
                else {
                    version.postValue(null)
                }
            }
            else version.postValue(null)
        }
    }

    companion object {
        /** A salted PBKDF2 hash of the password, as "salt:hash" in Base64. */
        fun passwordHash(password: String, salt: ByteArray = ByteArray(16).also { SecureRandom().nextBytes(it) }): String {
            val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10000, 256)).encoded
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP)
        }

        /**
         * Decodes the salt before ':', rehashes the password with it, and compares the full
         * "salt:hash" strings with MessageDigest.isEqual, which does not stop at the first
         * differing byte.
         */
        fun passwordMatches(password: String, savedHash: String): Boolean = savedHash.contains(':') &&
            MessageDigest.isEqual(passwordHash(password, Base64.decode(savedHash.substringBefore(':'), Base64.NO_WRAP)).toByteArray(), savedHash.toByteArray())
    }
}
