package com.teltetia.kidizzdaily;

import com.teltetia.kidizzdaily.network.repository.CheckInRepository;
import com.teltetia.kidizzdaily.network.repository.DailyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates MainSharedViewModel from two repository providers; each get() builds a new ViewModel.
 */
public final class MainSharedViewModel_Factory implements Factory<MainSharedViewModel> {
  private final Provider<DailyRepository> dailyRepositoryProvider;

  private final Provider<CheckInRepository> checkInRepositoryProvider;

  public MainSharedViewModel_Factory(Provider<DailyRepository> dailyRepositoryProvider,
      Provider<CheckInRepository> checkInRepositoryProvider) {
    this.dailyRepositoryProvider = dailyRepositoryProvider;
    this.checkInRepositoryProvider = checkInRepositoryProvider;
  }

  @Override
  public MainSharedViewModel get() {
    // Providers are read on every call, not in the constructor, so an unscoped repository binding
    // yields a fresh repository for each ViewModel.
    return newInstance(dailyRepositoryProvider.get(), checkInRepositoryProvider.get());
  }

  public static MainSharedViewModel_Factory create(
      Provider<DailyRepository> dailyRepositoryProvider,
      Provider<CheckInRepository> checkInRepositoryProvider) {
    return new MainSharedViewModel_Factory(dailyRepositoryProvider, checkInRepositoryProvider);
  }

  /**
   * Lets callers pass repositories directly, bypassing the providers.
   */
  public static MainSharedViewModel newInstance(DailyRepository dailyRepository,
      CheckInRepository checkInRepository) {
    return new MainSharedViewModel(dailyRepository, checkInRepository);
  }
}
