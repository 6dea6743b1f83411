/*
 * Builds ShopService instances for dependency injection. create keeps two providers, and each get
 * call pulls a Context and a DataStoreManager from them and constructs a new ShopService through
 * newInstance.
 */
package com.dorvaria.yitu.data.datasource.api;

import android.content.Context;

import com.dorvaria.yitu.data.datasource.local.DataStoreManager;

import javax.inject.Provider;

public final class ShopService_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider dataStoreManagerProvider;

  /**
   * Private, so factories come only from create.
   */
  private ShopService_Factory(Provider contextProvider,
      Provider dataStoreManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ShopService get() {
    // The casts are needed because the providers are raw; a wrong type throws ClassCastException.
    return newInstance((Context) contextProvider.get(), (DataStoreManager) dataStoreManagerProvider.get());
  }

  public static ShopService_Factory create(Provider contextProvider,
      Provider dataStoreManagerProvider) {
    return new ShopService_Factory(contextProvider, dataStoreManagerProvider);
  }

  public static ShopService newInstance(Context context, DataStoreManager dataStoreManager) {
    return new ShopService(context, dataStoreManager);
  }
}
