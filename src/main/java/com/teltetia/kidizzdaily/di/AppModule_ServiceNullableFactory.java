/*
 * Supplies the DailyServiceSerializeNull from AppModule.serviceNullable(). create returns one
 * shared instance that InstanceHolder builds on first access, and each get asks AppModule again
 * and throws if it returns null.
 */
package com.teltetia.kidizzdaily.di;

import com.teltetia.kidizzdaily.network.DailyServiceSerializeNull;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ServiceNullableFactory implements Factory<DailyServiceSerializeNull> {
  @Override
  public DailyServiceSerializeNull get() {
    return serviceNullable();
  }

  public static AppModule_ServiceNullableFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DailyServiceSerializeNull serviceNullable() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.serviceNullable());
  }

  private static final class InstanceHolder {
    private static final AppModule_ServiceNullableFactory INSTANCE = new AppModule_ServiceNullableFactory();
  }
}
