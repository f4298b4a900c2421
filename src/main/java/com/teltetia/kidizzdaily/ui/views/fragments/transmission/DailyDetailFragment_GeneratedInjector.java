/*
 * Declares the single method that injects dependencies into a DailyDetailFragment.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission;

public interface DailyDetailFragment_GeneratedInjector {
  void injectDailyDetailFragment(DailyDetailFragment dailyDetailFragment);
}
