/*
 * Builds GetTaskManagerJSONStoreData use cases for Dagger. get() calls the static provideInstance,
 * which constructs the use case with no arguments and then sets the interceptor, the logger and
 * finally the JSONStore repository. Each Provider is asked for a value on every get() call, so
 * each call returns a separately wired use case. The setter order matches
 * GetTaskManagerJSONStoreData_MembersInjector, whose static repository helper is reused here.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTaskManagerJSONStoreData_Factory implements Factory<GetTaskManagerJSONStoreData> {
  /**
   * The Providers are stored rather than their values, so no dependency is resolved when the
   * factory is created.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public GetTaskManagerJSONStoreData_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public GetTaskManagerJSONStoreData get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * Leaving out the repository step would leave act calling get on a null field.
   */
  public static GetTaskManagerJSONStoreData provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    GetTaskManagerJSONStoreData instance = new GetTaskManagerJSONStoreData();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    GetTaskManagerJSONStoreData_MembersInjector.injectSetJSONStoreRepository(
        instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Wraps the providers only; nothing is built until get().
   */
  public static GetTaskManagerJSONStoreData_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new GetTaskManagerJSONStoreData_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * Returns an instance without any dependencies set; it has to be injected before act is called.
   */
  public static GetTaskManagerJSONStoreData newGetTaskManagerJSONStoreData() {
    return new GetTaskManagerJSONStoreData();
  }
}
