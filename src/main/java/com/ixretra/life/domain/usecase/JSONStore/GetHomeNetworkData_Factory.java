/*
 * Builds GetHomeNetworkData use cases for Dagger: it constructs the object with its no-argument
 * constructor and then calls three setters. get() hands off to the static provideInstance, which
 * asks every Provider for a value on each call, so separate get() calls return separate use cases.
 * The base-class interceptor and logger are set first and the JSONStore repository last, the same
 * order as GetHomeNetworkData_MembersInjector.injectMembers, because the use case's constructor
 * takes no arguments.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetHomeNetworkData_Factory implements Factory<GetHomeNetworkData> {
  /**
   * The Providers are kept unresolved, so dependency lookup is delayed until an instance is
   * requested.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public GetHomeNetworkData_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public GetHomeNetworkData get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * The repository must be set here: act calls theJSONStoreRepository.get without a null check.
   */
  public static GetHomeNetworkData provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    GetHomeNetworkData instance = new GetHomeNetworkData();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    GetHomeNetworkData_MembersInjector.injectSetJSONStoreRepository(
        instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; building is left to get().
   */
  public static GetHomeNetworkData_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new GetHomeNetworkData_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * Returns a GetHomeNetworkData with no interceptor, logger or repository, which only becomes
   * usable after injectMembers or the three setters.
   */
  public static GetHomeNetworkData newGetHomeNetworkData() {
    return new GetHomeNetworkData();
  }
}
