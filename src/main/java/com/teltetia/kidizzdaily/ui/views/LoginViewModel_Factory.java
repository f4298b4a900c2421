/*
 * Builds LoginViewModel objects for Dagger. The factory keeps a provider for the UserRepository
 * and one for the SavedStateHandle. Each get call draws one value from each provider and hands
 * both to newInstance, which runs the constructor.
 */
package com.teltetia.kidizzdaily.ui.views;

import androidx.lifecycle.SavedStateHandle;

import com.teltetia.kidizzdaily.network.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LoginViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Providers are read on every call and newInstance always uses new, so two calls give two
   * distinct view models; the repository is drawn before the handle.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LoginViewModel_Factory(userRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Lets code that already holds both dependencies build the view model directly, without wrapping
   * them in providers.
   */
  public static LoginViewModel newInstance(UserRepository userRepository,
      SavedStateHandle savedStateHandle) {
    return new LoginViewModel(userRepository, savedStateHandle);
  }
}
