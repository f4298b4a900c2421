/*
 * Builds a TransmissionSettingsRepository that depends only on the DailyService. The service
 * provider is stored and read on each get, and its value goes to
 * RepositoryModule.getTransmissionRepository. A null from the module is turned into an exception.
 */
package com.teltetia.kidizzdaily.di;

import com.teltetia.kidizzdaily.network.DailyService;
import com.teltetia.kidizzdaily.network.repository.TransmissionSettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GetTransmissionRepositoryFactory implements Factory<TransmissionSettingsRepository> {
  private final Provider<DailyService> serviceProvider;

  public RepositoryModule_GetTransmissionRepositoryFactory(Provider<DailyService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TransmissionSettingsRepository get() {
    return getTransmissionRepository(serviceProvider.get());
  }

  public static RepositoryModule_GetTransmissionRepositoryFactory create(
      Provider<DailyService> serviceProvider) {
    return new RepositoryModule_GetTransmissionRepositoryFactory(serviceProvider);
  }

  /**
   * Callers holding a DailyService can use this directly and skip the provider; the null check
   * still applies.
   */
  public static TransmissionSettingsRepository getTransmissionRepository(DailyService service) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.getTransmissionRepository(service));
  }
}
