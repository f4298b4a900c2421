/*
 * Declares one injection entry point that takes a CheckInFragment instance.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin;

public interface CheckInFragment_GeneratedInjector {
  void injectCheckInFragment(CheckInFragment checkInFragment);
}
