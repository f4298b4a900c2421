package com.teltetia.kidizzdaily;

/**
 * ActivityC implements this, giving MainActivity its members from the activity component.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
