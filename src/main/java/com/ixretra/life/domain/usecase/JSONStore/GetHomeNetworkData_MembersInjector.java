/*
 * Injects the interceptor, logger and JSONStore repository into a GetHomeNetworkData that already
 * exists. injectMembers reads each Provider once per call and sets the two base-class dependencies
 * through AbstractResultUseCase_MembersInjector before the repository. GetHomeNetworkData_Factory
 * reuses the static repository helper, so an instance built by the factory and one injected here
 * end up with the same set of dependencies.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetHomeNetworkData_MembersInjector implements MembersInjector<GetHomeNetworkData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public GetHomeNetworkData_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  public static MembersInjector<GetHomeNetworkData> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new GetHomeNetworkData_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(GetHomeNetworkData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  /**
   * setJSONStoreRepository has no access modifier in GetHomeNetworkData, so only code in this
   * package, such as this helper, can call it.
   */
  public static void injectSetJSONStoreRepository(
      GetHomeNetworkData instance, JSONStoreRepository theJSONStoreRepository) {
    instance.setJSONStoreRepository(theJSONStoreRepository);
  }
}
