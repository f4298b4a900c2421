/*
 * Wraps TransmissionSettingsViewModel's key string in a Factory<String>. get delegates to the
 * static provide, which calls KeyModule.provide and throws if the value is null. create returns a
 * single shared instance held by a lazily loaded nested class.
 */
package com.teltetia.kidizzdaily.ui.views;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TransmissionSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TransmissionSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TransmissionSettingsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class loading initialises INSTANCE exactly once, the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final TransmissionSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TransmissionSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
