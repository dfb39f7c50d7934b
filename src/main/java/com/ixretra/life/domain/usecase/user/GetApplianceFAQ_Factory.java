/*
 * Builds GetApplianceFAQ objects for Dagger. get() calls the no-arg constructor and then injects
 * three dependencies through setters in a fixed order: the interceptor and logger through the
 * base-class injector, then the AdapterRepository through GetApplianceFAQ_MembersInjector. Each
 * provider is read again on every call, so whether instances share dependencies follows from the
 * providers' scoping, not from anything kept here.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetApplianceFAQ_Factory implements Factory<GetApplianceFAQ> {
  /**
   * Fixed at construction; each get() asks all three for a value.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetApplianceFAQ_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetApplianceFAQ get() {
    // No instance is remembered, so each call returns a new GetApplianceFAQ.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetApplianceFAQ provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The object lacks its repository until the last inject call below, and act depends on that
    // repository.
    GetApplianceFAQ instance = new GetApplianceFAQ();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // Reuses the members injector's static helper, so constructor-path and field-path injection
    // stay identical.
    GetApplianceFAQ_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static GetApplianceFAQ_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetApplianceFAQ_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an object with nothing injected; it must go through injectMembers before act is
   * called.
   */
  public static GetApplianceFAQ newGetApplianceFAQ() {
    return new GetApplianceFAQ();
  }
}
