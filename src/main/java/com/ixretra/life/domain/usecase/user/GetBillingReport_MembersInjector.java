/*
 * Fills the injectable members of an already constructed GetBillingReport from three providers.
 * The interceptor and logger setters declared on AbstractResultUseCase run first, then the use
 * case's own repository setter. Dagger calls injectMembers when it is handed an instance that it
 * did not construct. Each provider's get is called once per injectMembers call, so the instance
 * receives whatever the provider returns at that moment.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetBillingReport_MembersInjector
    implements MembersInjector<GetBillingReport> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetBillingReport_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Only wraps the three providers; no dependency is fetched until injectMembers runs.
   */
  public static MembersInjector<GetBillingReport> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetBillingReport_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetBillingReport instance) {
    
    // Base class members are set before the subclass repository, the same order the factories
    // below use when they build a fresh instance.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance,
        useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
        injectSetUserRepository(instance, adapterRepositoryProvider.get());
}


/**
 * Static and public, so construction code can set the repository without an injector instance; it
 * reaches the package-private setter because it is in the same package.
 */
public static void injectSetUserRepository(GetBillingReport instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
}}
