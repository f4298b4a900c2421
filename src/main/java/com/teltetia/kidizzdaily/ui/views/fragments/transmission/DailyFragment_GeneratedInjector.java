/*
 * Declares the single method that injects dependencies into a DailyFragment.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission;

public interface DailyFragment_GeneratedInjector {
  void injectDailyFragment(DailyFragment dailyFragment);
}
