/*
 * Builds GetContentHubData for Dagger. The no-argument constructor runs first; then the
 * interceptor and logger are injected as base-class members, and the JSONStore repository goes in
 * through the use case's setter. Each get call draws fresh values from the three providers, so
 * whether instances share dependencies depends on how those providers are bound.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetContentHubData_Factory implements Factory<GetContentHubData> {
  /**
   * The providers themselves are stored rather than their values, so every get asks them again.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public GetContentHubData_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public GetContentHubData get() {
    // Uses the same steps as provideInstance, with the providers stored at construction.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  public static GetContentHubData provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    GetContentHubData instance = new GetContentHubData();
    // Base-class members are set before the subclass setter, the same order
    // GetContentHubData_MembersInjector.injectMembers uses.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    GetContentHubData_MembersInjector.injectSetJSONStoreRepository(
        instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Static creation point that wraps the three providers in a new factory.
   */
  public static GetContentHubData_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new GetContentHubData_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * Returns an instance with nothing injected; its repository stays unset until a members injector
   * fills it.
   */
  public static GetContentHubData newGetContentHubData() {
    return new GetContentHubData();
  }
}
