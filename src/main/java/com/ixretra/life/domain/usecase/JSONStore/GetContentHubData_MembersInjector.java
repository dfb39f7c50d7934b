/*
 * Injects dependencies into an already constructed GetContentHubData. injectMembers sets the
 * interceptor and logger through the base-class injector, then the JSONStore repository through
 * the use case's setter. The static injectSetJSONStoreRepository is also called by
 * GetContentHubData_Factory, so both paths set the repository the same way.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetContentHubData_MembersInjector implements MembersInjector<GetContentHubData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public GetContentHubData_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  public static MembersInjector<GetContentHubData> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new GetContentHubData_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * Each provider is queried once per call, so injecting the same instance twice can replace its
   * dependencies with new objects if the bindings are unscoped.
   */
  @Override
  public void injectMembers(GetContentHubData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  /**
   * Must stay in GetContentHubData's package, because setJSONStoreRepository has package access.
   */
  public static void injectSetJSONStoreRepository(
      GetContentHubData instance, JSONStoreRepository jsonStoreRepository) {
    instance.setJSONStoreRepository(jsonStoreRepository);
  }
}
