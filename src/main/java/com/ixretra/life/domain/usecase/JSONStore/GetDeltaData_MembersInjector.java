/*
 * Fills in the three setter-injected dependencies of a GetDeltaData that already exists, for
 * objects Dagger did not construct itself. injectMembers asks each Provider for a value once per
 * call and sets the interceptor and logger through the base-class injector before the repository.
 * GetDeltaData_Factory also calls the static injectSetJSONStoreRepository, so both construction
 * paths set the repository through the same helper.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDeltaData_MembersInjector implements MembersInjector<GetDeltaData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public GetDeltaData_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  public static MembersInjector<GetDeltaData> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new GetDeltaData_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(GetDeltaData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  /**
   * Static, so the factory can reuse it without creating an injector; it does nothing except call
   * setJSONStoreRepository on the instance.
   */
  public static void injectSetJSONStoreRepository(
      GetDeltaData instance, JSONStoreRepository theJSONStoreRepository) {
    instance.setJSONStoreRepository(theJSONStoreRepository);
  }
}
