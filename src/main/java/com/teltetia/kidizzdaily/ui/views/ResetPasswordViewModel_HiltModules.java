/*
 * Makes ResetPasswordViewModel visible to Hilt's view-model lookup. BindsModule, installed in the
 * ViewModelComponent, adds the view model to a ViewModel map keyed by its fully qualified class
 * name. KeyModule, installed in the ActivityRetainedComponent, contributes that same name to a key
 * set. Both literals have to match exactly.
 */
package com.teltetia.kidizzdaily.ui.views;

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

public final class ResetPasswordViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two modules and is never instantiated.
   */
  private ResetPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger supplies the argument, so this method needs no body; the map entry holds the bound
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.teltetia.kidizzdaily.ui.views.ResetPasswordViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ResetPasswordViewModel vm);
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
      return "com.teltetia.kidizzdaily.ui.views.ResetPasswordViewModel";
    }
  }
}
