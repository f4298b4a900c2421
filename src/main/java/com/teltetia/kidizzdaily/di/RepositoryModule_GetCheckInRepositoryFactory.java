/*
 * Builds a CheckInRepository from two network services and three DAOs. The factory keeps one
 * Provider per dependency, and each get asks every provider for a value and passes the values to
 * RepositoryModule.getCheckInRepository. That module call is also exposed as a static method for
 * callers that already hold the dependencies. A null result from the module fails with an
 * exception rather than being returned.
 */
package com.teltetia.kidizzdaily.di;

import com.teltetia.kidizzdaily.network.DailyService;
import com.teltetia.kidizzdaily.network.DailyServiceSerializeNull;
import com.teltetia.kidizzdaily.network.repository.CheckInRepository;
import com.teltetia.kidizzdaily.room.dao.CheckInDao;
import com.teltetia.kidizzdaily.room.dao.EmptyCheckInDao;
import com.teltetia.kidizzdaily.room.dao.SendDailyInOutDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GetCheckInRepositoryFactory implements Factory<CheckInRepository> {
  /**
   * The five providers are stored as given and read only inside get, so creating the factory
   * builds no dependency.
   */
  private final Provider<DailyService> serviceProvider;

  private final Provider<DailyServiceSerializeNull> serviceNullableProvider;

  private final Provider<CheckInDao> checkInDaoProvider;

  private final Provider<EmptyCheckInDao> emptyCheckInDaoProvider;

  private final Provider<SendDailyInOutDao> sendDailyInOutDaoProvider;

  public RepositoryModule_GetCheckInRepositoryFactory(Provider<DailyService> serviceProvider,
      Provider<DailyServiceSerializeNull> serviceNullableProvider,
      Provider<CheckInDao> checkInDaoProvider, Provider<EmptyCheckInDao> emptyCheckInDaoProvider,
      Provider<SendDailyInOutDao> sendDailyInOutDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.serviceNullableProvider = serviceNullableProvider;
    this.checkInDaoProvider = checkInDaoProvider;
    this.emptyCheckInDaoProvider = emptyCheckInDaoProvider;
    this.sendDailyInOutDaoProvider = sendDailyInOutDaoProvider;
  }

  @Override
  public CheckInRepository get() {
    // Providers are read in constructor parameter order on every call. Whether the same instances
    // come back depends on the providers passed to create.
    return getCheckInRepository(serviceProvider.get(), serviceNullableProvider.get(), checkInDaoProvider.get(), emptyCheckInDaoProvider.get(), sendDailyInOutDaoProvider.get());
  }

  public static RepositoryModule_GetCheckInRepositoryFactory create(
      Provider<DailyService> serviceProvider,
      Provider<DailyServiceSerializeNull> serviceNullableProvider,
      Provider<CheckInDao> checkInDaoProvider, Provider<EmptyCheckInDao> emptyCheckInDaoProvider,
      Provider<SendDailyInOutDao> sendDailyInOutDaoProvider) {
    return new RepositoryModule_GetCheckInRepositoryFactory(serviceProvider, serviceNullableProvider, checkInDaoProvider, emptyCheckInDaoProvider, sendDailyInOutDaoProvider);
  }

  public static CheckInRepository getCheckInRepository(DailyService service,
      DailyServiceSerializeNull serviceNullable, CheckInDao checkInDao,
      EmptyCheckInDao emptyCheckInDao, SendDailyInOutDao sendDailyInOutDao) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get never
    // receive null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.getCheckInRepository(service, serviceNullable, checkInDao, emptyCheckInDao, sendDailyInOutDao));
  }
}
