/*
 * Builds ResetPasswordViewModel objects for Dagger from one UserRepository provider. Every get
 * call reads that provider again and passes the repository to newInstance, so each call yields a
 * new view model.
 */
package com.teltetia.kidizzdaily.ui.views;

import com.teltetia.kidizzdaily.network.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ResetPasswordViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ResetPasswordViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Static constructor wrapper for callers that already hold a repository and need no provider.
   */
  public static ResetPasswordViewModel newInstance(UserRepository userRepository) {
    return new ResetPasswordViewModel(userRepository);
  }
}
