/*
 * Supplies the DailyService from AppModule through one shared factory instance. get and the static
 * service method both call AppModule.INSTANCE.service() on every call and throw if it returns
 * null.
 */
package com.teltetia.kidizzdaily.di;

import com.teltetia.kidizzdaily.network.DailyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ServiceFactory implements Factory<DailyService> {
  @Override
  public DailyService get() {
    return service();
  }

  public static AppModule_ServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DailyService service() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.service());
  }

  private static final class InstanceHolder {
    private static final AppModule_ServiceFactory INSTANCE = new AppModule_ServiceFactory();
  }
}
