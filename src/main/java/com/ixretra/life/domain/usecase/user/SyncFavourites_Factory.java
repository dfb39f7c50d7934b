/*
 * Builds fully wired SyncFavourites instances for Dagger. get delegates to provideInstance, which
 * creates the object with its empty constructor and then runs the same three setter injections as
 * SyncFavourites_MembersInjector, in the same order: interceptor, logger, repository. Each get
 * call yields a new instance and pulls a new value from every provider, since the factory keeps no
 * instance of its own. newSyncFavourites returns an instance with no dependencies set, whose
 * repository stays null until a setter is called.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncFavourites_Factory implements Factory<SyncFavourites> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  /**
   * Only stores the providers; values are requested later, once per built instance.
   */
  public SyncFavourites_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public SyncFavourites get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Static so code that already holds the three providers can build an instance without creating a
   * factory object.
   */
  public static SyncFavourites provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    SyncFavourites instance = new SyncFavourites();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    // Reuses the injector's static helper, so the factory path and the injector path set the
    // repository through the same call.
    SyncFavourites_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static SyncFavourites_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SyncFavourites_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * The returned object has no interceptor, logger or repository until they are injected
   * separately.
   */
  public static SyncFavourites newSyncFavourites() {
    return new SyncFavourites();
  }
}
