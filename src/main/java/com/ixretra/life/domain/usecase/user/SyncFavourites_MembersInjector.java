/*
 * Sets the three setter-injected dependencies on an existing SyncFavourites, taking one value from
 * each provider per call to injectMembers. The inherited interceptor and logger are set through
 * the base-class injector before the repository, the same order
 * SyncFavourites_Factory.provideInstance uses. The static injectSetUserRepository is also called
 * by that factory, so both ways of wiring an instance share it.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncFavourites_MembersInjector implements MembersInjector<SyncFavourites> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public SyncFavourites_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Equivalent to the constructor; nothing is resolved from the providers until injectMembers
   * runs.
   */
  public static MembersInjector<SyncFavourites> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SyncFavourites_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Calling this twice on one instance replaces all three dependencies with fresh values from the
   * providers.
   */
  @Override
  public void injectMembers(SyncFavourites instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Forwards to the package-private setUserRepository, which this helper can reach only because it
   * shares SyncFavourites' package.
   */
  public static void injectSetUserRepository(
      SyncFavourites instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
