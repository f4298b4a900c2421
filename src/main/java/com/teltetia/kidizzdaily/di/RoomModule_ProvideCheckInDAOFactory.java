/*
 * Obtains the CheckInDao from a DailyDatabase through RoomModule.provideCheckInDAO. The database
 * provider is read only inside get. The database is therefore requested each time a DAO is asked
 * for, and never when the factory is built.
 */
package com.teltetia.kidizzdaily.di;

import com.teltetia.kidizzdaily.room.dao.CheckInDao;
import com.teltetia.kidizzdaily.room.database.DailyDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideCheckInDAOFactory implements Factory<CheckInDao> {
  private final Provider<DailyDatabase> dailyDatabaseProvider;

  public RoomModule_ProvideCheckInDAOFactory(Provider<DailyDatabase> dailyDatabaseProvider) {
    this.dailyDatabaseProvider = dailyDatabaseProvider;
  }

  @Override
  public CheckInDao get() {
    return provideCheckInDAO(dailyDatabaseProvider.get());
  }

  public static RoomModule_ProvideCheckInDAOFactory create(
      Provider<DailyDatabase> dailyDatabaseProvider) {
    return new RoomModule_ProvideCheckInDAOFactory(dailyDatabaseProvider);
  }

  public static CheckInDao provideCheckInDAO(DailyDatabase dailyDatabase) {
    // A null DAO from the module throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideCheckInDAO(dailyDatabase));
  }
}
