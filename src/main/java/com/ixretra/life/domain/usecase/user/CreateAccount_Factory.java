/*
 * Supplies CreateAccount instances through Dagger's Factory interface. Each call builds a new
 * object with the bare constructor and then injects it in a fixed order: first the use-case
 * interceptor and the domain logger into the AbstractResultUseCase base through its members
 * injector, then the AdapterRepository through CreateAccount_MembersInjector. The three providers
 * are stored and asked for a value on every call, so whether successive instances share
 * dependencies depends on how those providers are scoped.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAccount_Factory implements Factory<CreateAccount> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public CreateAccount_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public CreateAccount get() {
    // Delegates to the static provideInstance, so instances built through either path are set up
    // identically.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static CreateAccount provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The bare constructor leaves every injected field unset; the object is ready for act only
    // after all three injections below.
    CreateAccount instance = new CreateAccount();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    CreateAccount_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Static creator that wraps the three providers without asking any of them for a value yet.
   */
  public static CreateAccount_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new CreateAccount_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an instance with nothing injected; a caller using it must inject it separately, for
   * example through CreateAccount_MembersInjector.
   */
  public static CreateAccount newCreateAccount() {
    return new CreateAccount();
  }
}
