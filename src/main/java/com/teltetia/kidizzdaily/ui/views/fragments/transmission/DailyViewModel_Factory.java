/*
 * Builds DailyViewModel instances for Dagger. The constructor stores one provider per repository.
 * Each get() call reads a value from every provider and hands the three to newInstance, which
 * calls the view-model constructor with them in the order daily, check-in, user.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.transmission;

import com.teltetia.kidizzdaily.network.repository.CheckInRepository;
import com.teltetia.kidizzdaily.network.repository.DailyRepository;
import com.teltetia.kidizzdaily.network.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyViewModel_Factory implements Factory<DailyViewModel> {
  private final Provider<DailyRepository> repositoryProvider;

  private final Provider<CheckInRepository> checkInRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DailyViewModel_Factory(Provider<DailyRepository> repositoryProvider,
      Provider<CheckInRepository> checkInRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.checkInRepositoryProvider = checkInRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DailyViewModel get() {
    // Providers are read on every call rather than cached, so whether repositories are shared
    // between view models depends on how each provider is scoped.
    return newInstance(repositoryProvider.get(), checkInRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static DailyViewModel_Factory create(Provider<DailyRepository> repositoryProvider,
      Provider<CheckInRepository> checkInRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DailyViewModel_Factory(repositoryProvider, checkInRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Static, so callers that already hold repositories can build the view model without wrapping
   * them in providers.
   */
  public static DailyViewModel newInstance(DailyRepository repository,
      CheckInRepository checkInRepository, UserRepository userRepository) {
    return new DailyViewModel(repository, checkInRepository, userRepository);
  }
}
