/*
 * Adapts DataModule.providesJSONStoreRepository to Provider<JSONStoreRepository>; get() delegates
 * to provideInstance and then to proxyProvidesJSONStoreRepository, the one place the module is
 * called. The stored module must be non-null, or get() throws.
 */
package com.ixretra.life.app.di;

import com.ixretra.life.domain.repository.JSONStoreRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesJSONStoreRepositoryFactory implements Factory<JSONStoreRepository> {
  private final DataModule module;

  public DataModule_ProvidesJSONStoreRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public JSONStoreRepository get() {
    return provideInstance(module);
  }

  public static JSONStoreRepository provideInstance(DataModule module) {
    return proxyProvidesJSONStoreRepository(module);
  }

  public static DataModule_ProvidesJSONStoreRepositoryFactory create(DataModule module) {
    return new DataModule_ProvidesJSONStoreRepositoryFactory(module);
  }

  public static JSONStoreRepository proxyProvidesJSONStoreRepository(DataModule instance) {
    // The null check turns a null repository from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNull(
        instance.providesJSONStoreRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
