/*
 * Obtains the EmptyDao from a DailyDatabase through RoomModule.provideEmptyDAO. get reads the
 * database provider on each call, and create builds a new factory without reading it.
 */
package com.teltetia.kidizzdaily.di;

import com.teltetia.kidizzdaily.room.dao.EmptyDao;
import com.teltetia.kidizzdaily.room.database.DailyDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideEmptyDAOFactory implements Factory<EmptyDao> {
  private final Provider<DailyDatabase> dailyDatabaseProvider;

  public RoomModule_ProvideEmptyDAOFactory(Provider<DailyDatabase> dailyDatabaseProvider) {
    this.dailyDatabaseProvider = dailyDatabaseProvider;
  }

  @Override
  public EmptyDao get() {
    return provideEmptyDAO(dailyDatabaseProvider.get());
  }

  public static RoomModule_ProvideEmptyDAOFactory create(
      Provider<DailyDatabase> dailyDatabaseProvider) {
    return new RoomModule_ProvideEmptyDAOFactory(dailyDatabaseProvider);
  }

  public static EmptyDao provideEmptyDAO(DailyDatabase dailyDatabase) {
    // A null DAO from the module is turned into an exception here rather than returned.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideEmptyDAO(dailyDatabase));
  }
}
