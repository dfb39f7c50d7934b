/*
 * Injects the members of an existing GetUser. The interceptor and logger go through the
 * AbstractResultUseCase injector, then the JSON store repository goes through the
 * setJSONStoreRepository setter of GetUser. Providers are read on every injectMembers call, so
 * injecting the same object again replaces its members with the providers' current values.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetUser_MembersInjector implements MembersInjector<GetUser> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
  private final Provider<DomainLogger> domainLoggerProvider;
  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public GetUser_MembersInjector(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  public static MembersInjector<GetUser> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new GetUser_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(GetUser instance) {
    // Base-class members are set before the repository, the order GetUser_Factory.provideInstance
    // also follows.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  /**
   * Public and static so GetUser_Factory.provideInstance can set the repository without building
   * an injector.
   */
  public static void injectSetJSONStoreRepository(GetUser instance,
      JSONStoreRepository theJSONStoreRepository) {
    instance.setJSONStoreRepository(theJSONStoreRepository);
  }
}
