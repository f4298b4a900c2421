/*
 * Obtains the DeleteTransmissionDao from a DailyDatabase through
 * RoomModule.provideDeleteTranmissionDAO. The factory stores only the database provider. get reads
 * it on each call and passes the database on, so no database is requested while the factory is
 * built.
 */
package com.teltetia.kidizzdaily.di;

import com.teltetia.kidizzdaily.room.dao.DeleteTransmissionDao;
import com.teltetia.kidizzdaily.room.database.DailyDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideDeleteTranmissionDAOFactory implements Factory<DeleteTransmissionDao> {
  private final Provider<DailyDatabase> dailyDatabaseProvider;

  public RoomModule_ProvideDeleteTranmissionDAOFactory(
      Provider<DailyDatabase> dailyDatabaseProvider) {
    this.dailyDatabaseProvider = dailyDatabaseProvider;
  }

  @Override
  public DeleteTransmissionDao get() {
    return provideDeleteTranmissionDAO(dailyDatabaseProvider.get());
  }

  public static RoomModule_ProvideDeleteTranmissionDAOFactory create(
      Provider<DailyDatabase> dailyDatabaseProvider) {
    return new RoomModule_ProvideDeleteTranmissionDAOFactory(dailyDatabaseProvider);
  }

  public static DeleteTransmissionDao provideDeleteTranmissionDAO(DailyDatabase dailyDatabase) {
    // For callers already holding a database; the module's result is checked and a null throws.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideDeleteTranmissionDAO(dailyDatabase));
  }
}
