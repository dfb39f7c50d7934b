/*
 * Injects the members of a GetUserRegion that already exists. The interceptor and logger go
 * through the AbstractResultUseCase injector, then the JSON store repository goes through the
 * package-private setJSONStoreRepository. Providers are read on every injectMembers call, so
 * injecting one object twice replaces its members with whatever the providers return the second
 * time.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetUserRegion_MembersInjector implements MembersInjector<GetUserRegion> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
  private final Provider<DomainLogger> domainLoggerProvider;
  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public GetUserRegion_MembersInjector(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  public static MembersInjector<GetUserRegion> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new GetUserRegion_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(GetUserRegion instance) {
    // Base-class members are set before the repository, the same order
    // GetUserRegion_Factory.provideInstance uses.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  /**
   * Public and static so GetUserRegion_Factory can set the repository without an injector object;
   * sharing this package lets it reach the package-private setter.
   */
  public static void injectSetJSONStoreRepository(GetUserRegion instance,
      JSONStoreRepository theJSONStoreRepository) {
    instance.setJSONStoreRepository(theJSONStoreRepository);
  }
}
