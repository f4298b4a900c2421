/*
 * Function object that returns the given activity's default ViewModelProvider.Factory on each
 * call, for code expecting a factory supplier.
 */
package com.teltetia.kidizzdaily.ui.views

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory(
  private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
