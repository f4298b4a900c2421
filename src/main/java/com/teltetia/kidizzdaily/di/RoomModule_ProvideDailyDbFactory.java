/*
 * Creates the DailyDatabase from an Android Context through RoomModule.provideDailyDb. Each get
 * reads the context provider and calls the module again, and this class keeps no instance of its
 * own.
 */
package com.teltetia.kidizzdaily.di;

import android.content.Context;

import com.teltetia.kidizzdaily.room.database.DailyDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomModule_ProvideDailyDbFactory implements Factory<DailyDatabase> {
  private final Provider<Context> contextProvider;

  public RoomModule_ProvideDailyDbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DailyDatabase get() {
    return provideDailyDb(contextProvider.get());
  }

  public static RoomModule_ProvideDailyDbFactory create(Provider<Context> contextProvider) {
    return new RoomModule_ProvideDailyDbFactory(contextProvider);
  }

  public static DailyDatabase provideDailyDb(Context context) {
    // Throws if the module returns null rather than returning null to the caller.
    return Preconditions.checkNotNullFromProvides(RoomModule.INSTANCE.provideDailyDb(context));
  }
}
