/*
 * Builds AreaService instances for dependency injection. create wraps a provider for a Context and
 * one for a DataStoreManager, and each get call pulls a fresh value from both and hands them to
 * newInstance, which calls the AreaService constructor.
 */
package com.dorvaria.yitu.data.datasource.api;

import android.content.Context;

import com.dorvaria.yitu.data.datasource.local.DataStoreManager;

import javax.inject.Provider;

public final class AreaService_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider dataStoreManagerProvider;

  /**
   * Private, so factories are obtained only through create.
   */
  private AreaService_Factory(Provider contextProvider,
      Provider dataStoreManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public AreaService get() {
    // The providers are raw types, so each value is cast; a provider yielding another type throws
    // ClassCastException here.
    return newInstance((Context) contextProvider.get(), (DataStoreManager) dataStoreManagerProvider.get());
  }

  public static AreaService_Factory create(Provider contextProvider,
      Provider dataStoreManagerProvider) {
    return new AreaService_Factory(contextProvider, dataStoreManagerProvider);
  }

  public static AreaService newInstance(Context context,
      DataStoreManager dataStoreManager) {
    return new AreaService(context, dataStoreManager);
  }
}
