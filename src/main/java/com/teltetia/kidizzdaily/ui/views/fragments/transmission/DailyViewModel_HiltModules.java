package com.teltetia.kidizzdaily.ui.views.fragments.transmission;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DailyViewModel_HiltModules {
  private DailyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel")
    public abstract ViewModel binds(DailyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule character for character.
      return "com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel";
    }
  }
}
