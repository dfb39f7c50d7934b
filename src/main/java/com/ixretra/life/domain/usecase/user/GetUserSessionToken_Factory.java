/*
 * Builds fully injected GetUserSessionToken instances. get delegates to the static
 * provideInstance, which constructs the use case and then sets the interceptor, logger and
 * AdapterRepository from their providers, in that order. create wraps three providers in a new
 * factory. newGetUserSessionToken returns an instance with none of those members set, which its
 * caller must inject before act runs.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserSessionToken_Factory implements Factory<GetUserSessionToken> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
  private final Provider<DomainLogger> domainLoggerProvider;
  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetUserSessionToken_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetUserSessionToken get() {
    // Nothing is cached, so each call yields a new use case with values freshly taken from the
    // providers.
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetUserSessionToken provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // Dependencies arrive through setters, so the instance is not ready for act until the
    // repository call below has run.
    GetUserSessionToken instance = new GetUserSessionToken();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    // Uses the injector's static method, which calls the package-private setUserRepository.
    GetUserSessionToken_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static GetUserSessionToken_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetUserSessionToken_Factory(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetUserSessionToken newGetUserSessionToken() {
    return new GetUserSessionToken();
  }
}
