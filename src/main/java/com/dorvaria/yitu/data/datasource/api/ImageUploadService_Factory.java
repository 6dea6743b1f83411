/*
 * Produces ImageUploadService objects for injection: get pulls a Context and a DataStoreManager
 * from the two providers and passes them to newInstance, so each get call builds a fresh
 * ImageUploadService.
 */
package com.dorvaria.yitu.data.datasource.api;

import android.content.Context;

import com.dorvaria.yitu.data.datasource.local.DataStoreManager;

import javax.inject.Provider;

public final class ImageUploadService_Factory implements Provider {
    private final Provider contextProvider;
    private final Provider dataStoreManagerProvider;

    public ImageUploadService_Factory(Provider provider, Provider provider2) {
        this.contextProvider = provider;
        this.dataStoreManagerProvider = provider2;
    }

    /**
     * Both providers are raw types, so a provider that yields the wrong type fails here with a
     * ClassCastException.
     */
    public ImageUploadService get() {
        return newInstance((Context) this.contextProvider.get(), (DataStoreManager) this.dataStoreManagerProvider.get());
    }

    public static ImageUploadService_Factory create(Provider provider, Provider provider2) {
        return new ImageUploadService_Factory(provider, provider2);
    }

    public static ImageUploadService newInstance(Context context, DataStoreManager dataStoreManager) {
        return new ImageUploadService(context, dataStoreManager);
    }
}
