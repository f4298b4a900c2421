/*
 * Sends a password reset for an email and token through UserRepository on an IO coroutine. It
 * reports the repository's Boolean result through resetSuccess.
 */
package com.teltetia.kidizzdaily.ui.views

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.kidizzdaily.network.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(private val usersRepository: UserRepository) : ViewModel() {

    companion object {
        val siteKey = "YOUR_SITE_KEY"
    }

    /**
     * Posted once per resetPassword call. Observers see only the latest result.
     */
    val resetSuccess = MutableLiveData<Boolean>()

    fun resetPassword(email: String, token: String) {
        viewModelScope.launch(Dispatchers.IO) {

            // The email and token are passed through unchanged.
            val result =  usersRepository.resetPassword(email, token)
            resetSuccess.postValue(result)
        }

    }
}
