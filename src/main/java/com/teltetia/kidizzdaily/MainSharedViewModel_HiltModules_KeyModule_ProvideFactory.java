package com.teltetia.kidizzdaily;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The factory holds no state, so a single shared instance is returned. The holder class
   * initializes it on first use.
   */
  public static MainSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of returning null if provide() ever yields null.
    return Preconditions.checkNotNullFromProvides(MainSharedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MainSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
