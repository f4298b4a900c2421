// Stand-in for reCAPTCHA of Google Play services SafetyNet (com.google.android.gms.safetynet), a
// sign-in-like verification service that cannot be had here: only what the app calls, written from
// its callers. The check always passes and answers with a fresh token, so the caller goes on.
package com.google.android.gms.safetynet

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

object SafetyNet {
    @JvmStatic
    fun getClient(activity: Activity): SafetyNetClient = SafetyNetClient()
}

class SafetyNetClient internal constructor() {
    /** A completed task; its listeners run on the main thread, as with the service. */
    fun verifyWithRecaptcha(siteKey: String): Task<SafetyNetApi.RecaptchaTokenResponse> =
        Tasks.forResult(SafetyNetApi.RecaptchaTokenResponse(UUID.randomUUID().toString()))
}

interface SafetyNetApi {
    class RecaptchaTokenResponse(val tokenResult: String?)
}
