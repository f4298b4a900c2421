package com.teltetia.kidizzdaily;

/**
 * SingletonC implements this, so the root component can inject members into BaseApplication.
 */
public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
