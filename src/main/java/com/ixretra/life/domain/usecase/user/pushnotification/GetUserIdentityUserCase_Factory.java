/*
 * Produces GetUserIdentityUserCase objects with all three setter dependencies filled. get forwards
 * the stored providers to the static provideInstance, which runs the no-argument constructor and
 * then applies the base-class interceptor and logger before the repository. Every get call creates
 * a new use case and pulls a value from each provider again.
 */
package com.ixretra.life.domain.usecase.user.pushnotification;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserIdentityUserCase_Factory implements Factory<GetUserIdentityUserCase> {
  /**
   * Kept as providers, not values, so each get call resolves them afresh.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetUserIdentityUserCase_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetUserIdentityUserCase get() {
    // Routes through provideInstance so this wiring sequence is written in one place.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetUserIdentityUserCase provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The repository is the only dependency that act touches, and it is set last. Returning before
    // that step would leave act with no repository to call.
    GetUserIdentityUserCase instance = new GetUserIdentityUserCase();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // Uses the injector's static helper, so the factory path and the members-injector path call
    // setUserRepository in exactly the same way.
    GetUserIdentityUserCase_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them; resolution waits until get.
   */
  public static GetUserIdentityUserCase_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetUserIdentityUserCase_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an object with no setters applied; act would fail on it until its members are
   * injected.
   */
  public static GetUserIdentityUserCase newGetUserIdentityUserCase() {
    return new GetUserIdentityUserCase();
  }
}
