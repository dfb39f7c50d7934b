/*
 * Wraps DataModule.providesUserRepository as a Provider<UserRepository>; the static create and
 * provideInstance methods let callers build the factory or obtain a repository without the
 * constructor, and get() follows the same path.
 */
package com.ixretra.life.app.di;

import com.ixretra.life.domain.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvidesUserRepositoryFactory implements Factory<UserRepository> {
  private final DataModule module;

  public DataModule_ProvidesUserRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public UserRepository get() {
    return provideInstance(module);
  }

  public static UserRepository provideInstance(DataModule module) {
    return proxyProvidesUserRepository(module);
  }

  public static DataModule_ProvidesUserRepositoryFactory create(DataModule module) {
    return new DataModule_ProvidesUserRepositoryFactory(module);
  }

  public static UserRepository proxyProvidesUserRepository(DataModule instance) {
    // A null UserRepository from the module fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        instance.providesUserRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
