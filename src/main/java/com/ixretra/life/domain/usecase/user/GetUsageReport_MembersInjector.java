/*
 * Sets the injected members of an already built GetUsageReport. Dagger passes in one Provider per
 * dependency. Each injectMembers call asks every provider for a value again, so whether the
 * instance shares objects with others is up to each provider's scope. The base-class members are
 * set through AbstractResultUseCase_MembersInjector, and the repository is set through this
 * class's own static helper.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetUsageReport_MembersInjector implements MembersInjector<GetUsageReport> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetUsageReport_MembersInjector(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetUsageReport> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetUsageReport_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetUsageReport instance) {
    // The AbstractResultUseCase members (interceptor, then logger) are set before the subclass's
    // repository. The subclass setter therefore runs on an object whose base state is already in
    // place.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * This is static so that code holding only a Provider can inject the repository without building
   * a MembersInjector. It passes the value straight to setUserRepository, so a null repository is
   * stored as is.
   */
  public static void injectSetUserRepository(GetUsageReport instance,
      AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
