/*
 * Declares one injection entry point that takes a TransmissionSettingsActivity instance.
 */
package com.teltetia.kidizzdaily.ui.views;

public interface TransmissionSettingsActivity_GeneratedInjector {
  void injectTransmissionSettingsActivity(TransmissionSettingsActivity transmissionSettingsActivity);
}
