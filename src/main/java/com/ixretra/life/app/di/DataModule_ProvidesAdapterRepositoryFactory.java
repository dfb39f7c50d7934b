/*
 * Turns DataModule.providesAdapterRepository into a Provider<AdapterRepository>. get() and the
 * static provideInstance both end in proxyProvidesAdapterRepository, and no result is cached here,
 * so each call asks the module anew.
 */
package com.ixretra.life.app.di;

import com.ixretra.life.domain.repository.AdapterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesAdapterRepositoryFactory implements Factory<AdapterRepository> {
  private final DataModule module;

  public DataModule_ProvidesAdapterRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AdapterRepository get() {
    return provideInstance(module);
  }

  public static AdapterRepository provideInstance(DataModule module) {
    return proxyProvidesAdapterRepository(module);
  }

  public static DataModule_ProvidesAdapterRepositoryFactory create(DataModule module) {
    return new DataModule_ProvidesAdapterRepositoryFactory(module);
  }

  public static AdapterRepository proxyProvidesAdapterRepository(DataModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // null never reaches an injected field.
    return Preconditions.checkNotNull(
        instance.providesAdapterRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
