package com.teltetia.kidizzdaily.ui.views;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResetPasswordViewModel_HiltModules {
  private ResetPasswordViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps ResetPasswordViewModel under its fully qualified class name; this key must equal the
     * string KeyModule returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.teltetia.kidizzdaily.ui.views.ResetPasswordViewModel")
    public abstract ViewModel binds(ResetPasswordViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the matching key to the view model key set.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.teltetia.kidizzdaily.ui.views.ResetPasswordViewModel";
    }
  }
}
