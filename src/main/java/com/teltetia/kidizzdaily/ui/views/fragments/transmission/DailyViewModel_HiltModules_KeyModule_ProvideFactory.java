/*
 * Supplies the DailyViewModel key string as a Dagger Factory, delegating to KeyModule.provide and
 * failing if that returns null. The one shared instance is created when create() first touches the
 * holder class.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DailyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DailyViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DailyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DailyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
