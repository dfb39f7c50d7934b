/*
 * Sets the interceptor, logger and repository on an InitializeJSONStore that already exists.
 * injectMembers resolves each provider once per call, first applying the two base-class setters
 * through AbstractResultUseCase_MembersInjector and then this class's repository setter. The
 * factory calls the static repository helper too, so both paths share one setter call.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitializeJSONStore_MembersInjector implements MembersInjector<InitializeJSONStore> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public InitializeJSONStore_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  public static MembersInjector<InitializeJSONStore> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    // Stores the providers without resolving them.
    return new InitializeJSONStore_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(InitializeJSONStore instance) {
    // Each injectMembers call asks the providers again, so a repeated injection overwrites earlier
    // values with newly provided ones.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  public static void injectSetJSONStoreRepository(InitializeJSONStore instance,
      JSONStoreRepository theJSONStoreRepository) {
    // Reaches the package-private setter on InitializeJSONStore, which is why this helper lives in
    // the same package.
    instance.setJSONStoreRepository(theJSONStoreRepository);
  }
}
