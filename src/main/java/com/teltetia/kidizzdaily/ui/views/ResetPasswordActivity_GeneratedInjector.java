/*
 * Declares one injection entry point that takes a ResetPasswordActivity instance.
 */
package com.teltetia.kidizzdaily.ui.views;

public interface ResetPasswordActivity_GeneratedInjector {
  void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity);
}
