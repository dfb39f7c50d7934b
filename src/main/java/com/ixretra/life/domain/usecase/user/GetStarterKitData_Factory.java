/*
 * Produces GetStarterKitData instances with all three dependencies set. Each get builds a new
 * instance, injects the interceptor and logger through the AbstractResultUseCase base injector,
 * then the adapter repository through GetStarterKitData_MembersInjector. Every provider is called
 * once per get, so instances share a dependency only if its provider returns the same object.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStarterKitData_Factory implements Factory<GetStarterKitData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetStarterKitData_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Delegates to provideInstance using the providers captured at creation.
   */
  @Override
  public GetStarterKitData get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * All setters run before return, base-class ones first, matching
   * GetStarterKitData_MembersInjector.injectMembers.
   */
  public static GetStarterKitData provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    GetStarterKitData instance = newGetStarterKitData();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    GetStarterKitData_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wraps the three providers without resolving them; values are fetched only in get.
   */
  public static GetStarterKitData_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetStarterKitData_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Plain constructor call; the result has no repository until injectSetUserRepository runs, so
   * act cannot be used on it before then.
   */
  public static GetStarterKitData newGetStarterKitData() {
    return new GetStarterKitData();
  }
}
