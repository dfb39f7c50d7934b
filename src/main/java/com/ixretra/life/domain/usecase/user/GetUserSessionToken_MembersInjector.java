/*
 * Injects the members of an existing GetUserSessionToken. The interceptor and logger go through
 * the injector shared by AbstractResultUseCase subclasses, then the AdapterRepository goes through
 * the package-private setUserRepository. Each injectMembers call takes new values from the
 * providers, so repeating it on one object replaces its members.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetUserSessionToken_MembersInjector implements MembersInjector<GetUserSessionToken> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
  private final Provider<DomainLogger> domainLoggerProvider;
  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetUserSessionToken_MembersInjector(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetUserSessionToken> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetUserSessionToken_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetUserSessionToken instance) {
    // Base-class members are set first, matching the order of
    // GetUserSessionToken_Factory.provideInstance.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Public and static so GetUserSessionToken_Factory.provideInstance can set the repository
   * without building an injector object; it must stay in this package to reach the package-private
   * setter on GetUserSessionToken.
   */
  public static void injectSetUserRepository(GetUserSessionToken instance,
      AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
