/*
 * Builds TransmissionSettingsViewModel objects for Dagger from two providers: one for the
 * transmission settings repository and one for the module repository. create wraps the providers
 * in a factory. get draws both values and forwards them to newInstance, which calls the view
 * model's constructor. Parameter order is settings repository first, then module repository,
 * matching the constructor.
 */
package com.teltetia.kidizzdaily.ui.views;

import com.teltetia.kidizzdaily.network.repository.ModuleRepository;
import com.teltetia.kidizzdaily.network.repository.TransmissionSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransmissionSettingsViewModel_Factory implements Factory<TransmissionSettingsViewModel> {
  private final Provider<TransmissionSettingsRepository> transmissionSettingsRepositoryProvider;

  private final Provider<ModuleRepository> moduleRepositoryProvider;

  public TransmissionSettingsViewModel_Factory(
      Provider<TransmissionSettingsRepository> transmissionSettingsRepositoryProvider,
      Provider<ModuleRepository> moduleRepositoryProvider) {
    this.transmissionSettingsRepositoryProvider = transmissionSettingsRepositoryProvider;
    this.moduleRepositoryProvider = moduleRepositoryProvider;
  }

  /**
   * Each call queries both providers afresh, so whether the repositories are shared across view
   * models depends on how those providers are scoped, not on this class.
   */
  @Override
  public TransmissionSettingsViewModel get() {
    return newInstance(transmissionSettingsRepositoryProvider.get(), moduleRepositoryProvider.get());
  }

  public static TransmissionSettingsViewModel_Factory create(
      Provider<TransmissionSettingsRepository> transmissionSettingsRepositoryProvider,
      Provider<ModuleRepository> moduleRepositoryProvider) {
    return new TransmissionSettingsViewModel_Factory(transmissionSettingsRepositoryProvider, moduleRepositoryProvider);
  }

  /**
   * Static so the view model can be built directly from existing repositories, bypassing
   * providers.
   */
  public static TransmissionSettingsViewModel newInstance(
      TransmissionSettingsRepository transmissionSettingsRepository,
      ModuleRepository moduleRepository) {
    return new TransmissionSettingsViewModel(transmissionSettingsRepository, moduleRepository);
  }
}
