/*
 * Declares one injection entry point that takes a CheckInDetailFragment instance.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin;

public interface CheckInDetailFragment_GeneratedInjector {
  void injectCheckInDetailFragment(CheckInDetailFragment checkInDetailFragment);
}
