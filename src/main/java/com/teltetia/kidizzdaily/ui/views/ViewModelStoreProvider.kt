package com.teltetia.kidizzdaily.ui.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
  private val activity: ComponentActivity
) : () -> ViewModelStore {
  /**
   * Throws if it is read before the activity is attached to its Application.
   */
  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
