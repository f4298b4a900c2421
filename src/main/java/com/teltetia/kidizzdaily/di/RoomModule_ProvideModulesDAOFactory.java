/*
 * Obtains the ModulesDao from a DailyDatabase through RoomModule.provideModulesDAO. The database
 * provider is stored and read only in get, which passes the database to the module each time.
 */
package com.teltetia.kidizzdaily.di;

import com.teltetia.kidizzdaily.room.dao.ModulesDao;
import com.teltetia.kidizzdaily.room.database.DailyDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideModulesDAOFactory implements Factory<ModulesDao> {
  private final Provider<DailyDatabase> dailyDatabaseProvider;

  public RoomModule_ProvideModulesDAOFactory(Provider<DailyDatabase> dailyDatabaseProvider) {
    this.dailyDatabaseProvider = dailyDatabaseProvider;
  }

  @Override
  public ModulesDao get() {
    return provideModulesDAO(dailyDatabaseProvider.get());
  }

  public static RoomModule_ProvideModulesDAOFactory create(
      Provider<DailyDatabase> dailyDatabaseProvider) {
    return new RoomModule_ProvideModulesDAOFactory(dailyDatabaseProvider);
  }

  public static ModulesDao provideModulesDAO(DailyDatabase dailyDatabase) {
    // For a caller that already has the database; a null from the module throws instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideModulesDAO(dailyDatabase));
  }
}
