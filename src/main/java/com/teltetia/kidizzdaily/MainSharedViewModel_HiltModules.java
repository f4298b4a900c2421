package com.teltetia.kidizzdaily;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainSharedViewModel_HiltModules {
  private MainSharedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match the KeyModule string exactly, or a lookup by class name finds no entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.teltetia.kidizzdaily.MainSharedViewModel")
    public abstract ViewModel binds(MainSharedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes this ViewModel's class name to the set of allowed keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.teltetia.kidizzdaily.MainSharedViewModel";
    }
  }
}
