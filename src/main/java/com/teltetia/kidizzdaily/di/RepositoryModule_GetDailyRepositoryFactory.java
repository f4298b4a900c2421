/*
 * Builds a DailyRepository from the DailyService and six DAO types. Each provider is kept as
 * passed to create or the constructor and is not read until get. get fetches one value from each
 * and forwards them in a fixed order to RepositoryModule.getDailyRepository. The static
 * getDailyRepository lets callers with ready dependencies skip the providers, and both routes
 * reject a null result.
 */
package com.teltetia.kidizzdaily.di;

import com.teltetia.kidizzdaily.network.DailyService;
import com.teltetia.kidizzdaily.network.repository.DailyRepository;
import com.teltetia.kidizzdaily.room.dao.DailyDao;
import com.teltetia.kidizzdaily.room.dao.DeleteTransmissionDao;
import com.teltetia.kidizzdaily.room.dao.EmptyDao;
import com.teltetia.kidizzdaily.room.dao.PublishDao;
import com.teltetia.kidizzdaily.room.dao.SendTransmissionDao;
import com.teltetia.kidizzdaily.room.dao.UpdateTransmissionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_GetDailyRepositoryFactory implements Factory<DailyRepository> {
  /**
   * There is one provider per argument of getDailyRepository. None is read until get, so building
   * the factory creates no service or DAO.
   */
  private final Provider<DailyService> serviceProvider;

  private final Provider<DailyDao> dailyDaoProvider;

  private final Provider<EmptyDao> emptyDaoProvider;

  private final Provider<SendTransmissionDao> sendTransmissionDaoProvider;

  private final Provider<DeleteTransmissionDao> deleteTransmissionDaoProvider;

  private final Provider<UpdateTransmissionDao> updateTransmissionDaoProvider;

  private final Provider<PublishDao> publishDaoProvider;

  public RepositoryModule_GetDailyRepositoryFactory(Provider<DailyService> serviceProvider,
      Provider<DailyDao> dailyDaoProvider, Provider<EmptyDao> emptyDaoProvider,
      Provider<SendTransmissionDao> sendTransmissionDaoProvider,
      Provider<DeleteTransmissionDao> deleteTransmissionDaoProvider,
      Provider<UpdateTransmissionDao> updateTransmissionDaoProvider,
      Provider<PublishDao> publishDaoProvider) {
    this.serviceProvider = serviceProvider;
    this.dailyDaoProvider = dailyDaoProvider;
    this.emptyDaoProvider = emptyDaoProvider;
    this.sendTransmissionDaoProvider = sendTransmissionDaoProvider;
    this.deleteTransmissionDaoProvider = deleteTransmissionDaoProvider;
    this.updateTransmissionDaoProvider = updateTransmissionDaoProvider;
    this.publishDaoProvider = publishDaoProvider;
  }

  @Override
  public DailyRepository get() {
    // Every call to get reads all seven providers and asks the module for a repository. Any reuse
    // of instances depends on the providers supplied, since this class keeps none.
    return getDailyRepository(serviceProvider.get(), dailyDaoProvider.get(), emptyDaoProvider.get(), sendTransmissionDaoProvider.get(), deleteTransmissionDaoProvider.get(), updateTransmissionDaoProvider.get(), publishDaoProvider.get());
  }

  public static RepositoryModule_GetDailyRepositoryFactory create(
      Provider<DailyService> serviceProvider, Provider<DailyDao> dailyDaoProvider,
      Provider<EmptyDao> emptyDaoProvider,
      Provider<SendTransmissionDao> sendTransmissionDaoProvider,
      Provider<DeleteTransmissionDao> deleteTransmissionDaoProvider,
      Provider<UpdateTransmissionDao> updateTransmissionDaoProvider,
      Provider<PublishDao> publishDaoProvider) {
    // create adds nothing beyond the constructor and returns a new factory on each call.
    return new RepositoryModule_GetDailyRepositoryFactory(serviceProvider, dailyDaoProvider, emptyDaoProvider, sendTransmissionDaoProvider, deleteTransmissionDaoProvider, updateTransmissionDaoProvider, publishDaoProvider);
  }

  public static DailyRepository getDailyRepository(DailyService service, DailyDao dailyDao,
      EmptyDao emptyDao, SendTransmissionDao sendTransmissionDao,
      DeleteTransmissionDao deleteTransmissionDao, UpdateTransmissionDao updateTransmissionDao,
      PublishDao publishDao) {
    // Throws if RepositoryModule returns null, so a DailyRepository obtained here is never null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.getDailyRepository(service, dailyDao, emptyDao, sendTransmissionDao, deleteTransmissionDao, updateTransmissionDao, publishDao));
  }
}
