/*
 * Registers DailyViewModel with Hilt's view-model lookup in two halves. BindsModule, installed in
 * the view-model component, puts the DailyViewModel instance into a map as a ViewModel, keyed by
 * the class's fully qualified name. KeyModule, installed in the activity-retained component, adds
 * the same name to the set of known keys.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DailyViewModel_HiltModules {
  private DailyViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(DailyViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the StringKey on binds character for character, since the key set and the
      // view-model map are matched through this string.
      return "com.teltetia.kidizzdaily.ui.views.fragments.transmission.DailyViewModel";
    }
  }
}
