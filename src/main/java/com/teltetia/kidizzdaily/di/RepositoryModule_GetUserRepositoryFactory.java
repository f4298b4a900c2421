/*
 * Builds a UserRepository from a DailyService and a UserDao held as providers. get reads both,
 * service first, and hands them to RepositoryModule.getUserRepository. create returns a new
 * factory on each call and does not read the providers.
 */
package com.teltetia.kidizzdaily.di;

import com.teltetia.kidizzdaily.network.DailyService;
import com.teltetia.kidizzdaily.network.repository.UserRepository;
import com.teltetia.kidizzdaily.room.dao.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GetUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<DailyService> serviceProvider;

  private final Provider<UserDao> userDaoProvider;

  public RepositoryModule_GetUserRepositoryFactory(Provider<DailyService> serviceProvider,
      Provider<UserDao> userDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public UserRepository get() {
    // A new repository is requested from the module each time get runs.
    return getUserRepository(serviceProvider.get(), userDaoProvider.get());
  }

  public static RepositoryModule_GetUserRepositoryFactory create(
      Provider<DailyService> serviceProvider, Provider<UserDao> userDaoProvider) {
    return new RepositoryModule_GetUserRepositoryFactory(serviceProvider, userDaoProvider);
  }

  /**
   * Rejects a null repository from the module with an exception, so get never returns null.
   */
  public static UserRepository getUserRepository(DailyService service, UserDao userDao) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.getUserRepository(service, userDao));
  }
}
