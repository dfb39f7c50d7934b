/*
 * Injects dependencies into an existing GetRandomHash. injectMembers takes one value from each
 * provider and applies the interceptor and logger from the base class before the repository. The
 * static injectSetUserRepository is reused by GetRandomHash_Factory, so both paths assign the
 * repository through one setter.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetRandomHash_MembersInjector implements MembersInjector<GetRandomHash> {
  /**
   * Providers are stored so each value is fetched when injectMembers runs, not at construction.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetRandomHash_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetRandomHash> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetRandomHash_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Repeated calls simply replace all three dependencies; nothing checks whether they were set
   * before.
   */
  @Override
  public void injectMembers(GetRandomHash instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static and in the same package, so it can call the package-private setUserRepository without
   * an injector instance.
   */
  public static void injectSetUserRepository(
      GetRandomHash instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
