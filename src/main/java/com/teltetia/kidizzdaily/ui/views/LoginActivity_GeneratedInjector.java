/*
 * Declares one injection entry point that takes a LoginActivity instance.
 */
package com.teltetia.kidizzdaily.ui.views;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
