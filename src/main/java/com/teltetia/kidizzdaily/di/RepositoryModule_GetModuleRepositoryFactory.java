/*
 * Builds a ModuleRepository from a DailyService and a ModulesDao. Both are held as providers and
 * read only when get runs. Each get asks RepositoryModule for a repository and fails if it returns
 * null.
 */
package com.teltetia.kidizzdaily.di;

import com.teltetia.kidizzdaily.network.DailyService;
import com.teltetia.kidizzdaily.network.repository.ModuleRepository;
import com.teltetia.kidizzdaily.room.dao.ModulesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GetModuleRepositoryFactory implements Factory<ModuleRepository> {
  private final Provider<DailyService> serviceProvider;

  private final Provider<ModulesDao> modulesDaoProvider;

  public RepositoryModule_GetModuleRepositoryFactory(Provider<DailyService> serviceProvider,
      Provider<ModulesDao> modulesDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.modulesDaoProvider = modulesDaoProvider;
  }

  @Override
  public ModuleRepository get() {
    // The providers are read service first, and each call to get makes a new call to the module
    // method.
    return getModuleRepository(serviceProvider.get(), modulesDaoProvider.get());
  }

  public static RepositoryModule_GetModuleRepositoryFactory create(
      Provider<DailyService> serviceProvider, Provider<ModulesDao> modulesDaoProvider) {
    return new RepositoryModule_GetModuleRepositoryFactory(serviceProvider, modulesDaoProvider);
  }

  /**
   * For callers that already have both dependencies; it applies the same null check.
   */
  public static ModuleRepository getModuleRepository(DailyService service, ModulesDao modulesDao) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.getModuleRepository(service, modulesDao));
  }
}
