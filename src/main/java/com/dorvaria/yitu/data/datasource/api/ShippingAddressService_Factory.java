/*
 * Builds ShippingAddressService instances for dependency injection. create stores a Context
 * provider and a DataStoreManager provider. Each get call pulls one value from each provider and
 * passes both to newInstance, which runs the constructor, so every get produces a separate
 * service.
 */
package com.dorvaria.yitu.data.datasource.api;

import android.content.Context;

import com.dorvaria.yitu.data.datasource.local.DataStoreManager;

import javax.inject.Provider;

public final class ShippingAddressService_Factory implements Provider {
  private final Provider contextProvider;

  private final Provider dataStoreManagerProvider;

  /**
   * Private, so factories come only from create.
   */
  private ShippingAddressService_Factory(Provider contextProvider,
      Provider dataStoreManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataStoreManagerProvider = dataStoreManagerProvider;
  }

  @Override
  public ShippingAddressService get() {
    // The raw providers force casts here; a provider of the wrong type fails with
    // ClassCastException.
    return newInstance((Context) contextProvider.get(), (DataStoreManager) dataStoreManagerProvider.get());
  }

  public static ShippingAddressService_Factory create(Provider contextProvider,
      Provider dataStoreManagerProvider) {
    return new ShippingAddressService_Factory(contextProvider, dataStoreManagerProvider);
  }

  /**
   * Static, so a service can be built from ready values without a factory.
   */
  public static ShippingAddressService newInstance(Context context,
      DataStoreManager dataStoreManager) {
    return new ShippingAddressService(context, dataStoreManager);
  }
}
