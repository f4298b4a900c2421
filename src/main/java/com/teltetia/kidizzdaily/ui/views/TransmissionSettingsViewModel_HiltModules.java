package com.teltetia.kidizzdaily.ui.views;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TransmissionSettingsViewModel_HiltModules {
  private TransmissionSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps TransmissionSettingsViewModel under its fully qualified class name; this key must equal
     * the string KeyModule returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.teltetia.kidizzdaily.ui.views.TransmissionSettingsViewModel")
    public abstract ViewModel binds(TransmissionSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the matching key to the set of known view model keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.teltetia.kidizzdaily.ui.views.TransmissionSettingsViewModel";
    }
  }
}
