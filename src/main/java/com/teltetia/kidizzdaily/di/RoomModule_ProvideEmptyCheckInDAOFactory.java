/*
 * Obtains the EmptyCheckInDao from a DailyDatabase through RoomModule.provideEmptyCheckInDAO. The
 * database provider comes from create or the constructor and is read only in get, which forwards
 * the database to the module on every call.
 */
package com.teltetia.kidizzdaily.di;

import com.teltetia.kidizzdaily.room.dao.EmptyCheckInDao;
import com.teltetia.kidizzdaily.room.database.DailyDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideEmptyCheckInDAOFactory implements Factory<EmptyCheckInDao> {
  private final Provider<DailyDatabase> dailyDatabaseProvider;

  public RoomModule_ProvideEmptyCheckInDAOFactory(Provider<DailyDatabase> dailyDatabaseProvider) {
    this.dailyDatabaseProvider = dailyDatabaseProvider;
  }

  @Override
  public EmptyCheckInDao get() {
    return provideEmptyCheckInDAO(dailyDatabaseProvider.get());
  }

  public static RoomModule_ProvideEmptyCheckInDAOFactory create(
      Provider<DailyDatabase> dailyDatabaseProvider) {
    return new RoomModule_ProvideEmptyCheckInDAOFactory(dailyDatabaseProvider);
  }

  public static EmptyCheckInDao provideEmptyCheckInDAO(DailyDatabase dailyDatabase) {
    // checkNotNullFromProvides throws on a null DAO, so callers of get or this method never see
    // null.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideEmptyCheckInDAO(dailyDatabase));
  }
}
