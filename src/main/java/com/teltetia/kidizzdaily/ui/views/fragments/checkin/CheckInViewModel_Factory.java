/*
 * Builds CheckInViewModel objects for Dagger. It holds three providers: one for the check-in
 * repository, one for the user repository and one for the SavedStateHandle. get reads each
 * provider once, in that order, and passes the three results to newInstance, which calls the
 * constructor. create only stores the providers and builds nothing until get runs.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin;

import androidx.lifecycle.SavedStateHandle;

import com.teltetia.kidizzdaily.network.repository.CheckInRepository;
import com.teltetia.kidizzdaily.network.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInViewModel_Factory implements Factory<CheckInViewModel> {
  private final Provider<CheckInRepository> checkInRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CheckInViewModel_Factory(Provider<CheckInRepository> checkInRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.checkInRepositoryProvider = checkInRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * A new view model is created on every call; none is cached here. Each provider is queried once
   * per call, so a fresh handle can come from the third provider each time.
   */
  @Override
  public CheckInViewModel get() {
    return newInstance(checkInRepositoryProvider.get(), userRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static CheckInViewModel_Factory create(
      Provider<CheckInRepository> checkInRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CheckInViewModel_Factory(checkInRepositoryProvider, userRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Argument order mirrors the constructor: check-in repository, user repository, then saved-state
   * handle.
   */
  public static CheckInViewModel newInstance(CheckInRepository checkInRepository,
      UserRepository userRepository, SavedStateHandle savedStateHandle) {
    return new CheckInViewModel(checkInRepository, userRepository, savedStateHandle);
  }
}
