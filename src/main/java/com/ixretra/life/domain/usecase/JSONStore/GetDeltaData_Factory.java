/*
 * Builds GetDeltaData objects for Dagger by calling the no-argument constructor and then passing
 * three dependencies in through setter methods. get() hands off to the static provideInstance,
 * which asks each Provider for a value on every call, so each get() returns a distinct
 * GetDeltaData. The interceptor and logger are set through the base-class injector before the
 * repository is set through GetDeltaData_MembersInjector, the same order that injectMembers uses.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeltaData_Factory implements Factory<GetDeltaData> {
  /**
   * The Providers themselves are stored, not their values, so nothing is resolved until get()
   * runs.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public GetDeltaData_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public GetDeltaData get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * Static so that component code can build an instance from its own providers without holding a
   * factory object; no null check is made on any provided value before it reaches a setter.
   */
  public static GetDeltaData provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    GetDeltaData instance = new GetDeltaData();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    GetDeltaData_MembersInjector.injectSetJSONStoreRepository(
        instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; no GetDeltaData is built until get() is called.
   */
  public static GetDeltaData_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new GetDeltaData_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * Returns an instance with none of the three dependencies set; injectMembers of
   * GetDeltaData_MembersInjector can fill them in afterwards.
   */
  public static GetDeltaData newGetDeltaData() {
    return new GetDeltaData();
  }
}
