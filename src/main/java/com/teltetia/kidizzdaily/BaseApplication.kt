/*
 * Hilt-enabled Application entry point; onCreate adds nothing beyond superclass startup.
 */
package com.teltetia.kidizzdaily

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class BaseApplication : Hilt_BaseApplication() {
    override fun onCreate() {
        super.onCreate()
    }
}
