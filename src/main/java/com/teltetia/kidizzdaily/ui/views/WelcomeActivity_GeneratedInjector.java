/*
 * Declares one injection entry point that takes a WelcomeActivity instance.
 */
package com.teltetia.kidizzdaily.ui.views;

public interface WelcomeActivity_GeneratedInjector {
  void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
