/*
 * Exposes AppModule.providesDomainLogger as a Provider<DomainLogger>: get() calls provideInstance,
 * which calls proxyProvidesDomainLogger, which calls the module. It keeps no instance, so every
 * get() runs the module method again.
 */
package com.ixretra.life.app.di;

import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesDomainLoggerFactory implements Factory<DomainLogger> {
  private final AppModule module;

  public AppModule_ProvidesDomainLoggerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DomainLogger get() {
    return provideInstance(module);
  }

  public static DomainLogger provideInstance(AppModule module) {
    return proxyProvidesDomainLogger(module);
  }

  public static AppModule_ProvidesDomainLoggerFactory create(AppModule module) {
    return new AppModule_ProvidesDomainLoggerFactory(module);
  }

  public static DomainLogger proxyProvidesDomainLogger(AppModule instance) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.providesDomainLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
