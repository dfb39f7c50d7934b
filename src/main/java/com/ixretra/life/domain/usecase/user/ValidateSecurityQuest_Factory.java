/*
 * Dagger Factory that produces ValidateSecurityQuest instances. It holds providers for the
 * base-class interceptor and domain logger and for an AdapterRepository. get delegates to
 * provideInstance, which calls the no-arg constructor and then applies the three setters: the
 * base-class ones through AbstractResultUseCase_MembersInjector and the repository through
 * ValidateSecurityQuest_MembersInjector.injectSetUserRepository. create wraps a set of providers,
 * and newValidateSecurityQuest returns an instance with nothing injected.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateSecurityQuest_Factory implements Factory<ValidateSecurityQuest> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  /**
   * Feeds setUserRepository, which stores the value as the adapter repository that act calls.
   */
  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public ValidateSecurityQuest_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public ValidateSecurityQuest get() {
    // A new use case object is built on each call; only the providers decide whether the
    // dependencies are shared.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static ValidateSecurityQuest provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    ValidateSecurityQuest instance = new ValidateSecurityQuest();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    // The repository is applied last, after the base-class members.
    ValidateSecurityQuest_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static ValidateSecurityQuest_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new ValidateSecurityQuest_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Bare instance: adapterRepository stays null, and act dereferences it, so members must be
   * injected before act is used.
   */
  public static ValidateSecurityQuest newValidateSecurityQuest() {
    return new ValidateSecurityQuest();
  }
}
