/*
 * Builds GetAllDrinks objects for Dagger. get() creates a new object with the no-arg constructor
 * and fills it through setters. The interceptor and logger come first, through the base-class
 * injector, and the AdapterRepository comes last, through GetAllDrinks_MembersInjector. Each
 * provider is queried on every call, so any sharing of dependencies between instances comes from
 * the providers' own scoping, not from this class.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllDrinks_Factory implements Factory<GetAllDrinks> {
  /**
   * Set once in the constructor; each get() asks all three providers for a value.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetAllDrinks_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetAllDrinks get() {
    // No caching: two get() calls give two distinct GetAllDrinks objects.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetAllDrinks provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The use case cannot run act until the repository setter below has been called on it.
    GetAllDrinks instance = new GetAllDrinks();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // Routed through the members injector's static helper, so field injection and this factory set
    // the repository the same way.
    GetAllDrinks_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static GetAllDrinks_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetAllDrinks_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an object with no interceptor, logger or repository; it needs injectMembers before
   * use.
   */
  public static GetAllDrinks newGetAllDrinks() {
    return new GetAllDrinks();
  }
}
