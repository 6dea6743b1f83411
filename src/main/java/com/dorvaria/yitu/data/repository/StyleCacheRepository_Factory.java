/*
 * Builds StyleCacheRepository objects from a Context and a StyleService supplied by providers.
 * create wraps the two providers in a factory, and newInstance calls the constructor with values
 * that are already resolved.
 */
package com.dorvaria.yitu.data.repository;

import android.content.Context;

import com.dorvaria.yitu.data.datasource.api.StyleService;

import javax.inject.Provider;

public final class StyleCacheRepository_Factory implements Provider<StyleCacheRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<StyleService> styleServiceProvider;

  public StyleCacheRepository_Factory(Provider<Context> contextProvider,
      Provider<StyleService> styleServiceProvider) {
    this.contextProvider = contextProvider;
    this.styleServiceProvider = styleServiceProvider;
  }

  @Override
  public StyleCacheRepository get() {
    // Each call asks both providers for a value and builds a new repository, because the factory
    // keeps no instance of its own.
    return newInstance(contextProvider.get(), styleServiceProvider.get());
  }

  public static StyleCacheRepository_Factory create(Provider<Context> contextProvider,
      Provider<StyleService> styleServiceProvider) {
    return new StyleCacheRepository_Factory(contextProvider, styleServiceProvider);
  }

  public static StyleCacheRepository newInstance(Context context, StyleService styleService) {
    return new StyleCacheRepository(context, styleService);
  }
}
