/*
 * Supplies ErrorLogging instances through Dagger's Factory interface. Each get builds the object
 * with the bare constructor, injects the interceptor and logger into the AbstractResultUseCase
 * base, and then injects the AdapterRepository through ErrorLogging_MembersInjector. The providers
 * are kept and asked for values on every call, so whether instances share dependencies depends on
 * how those providers are scoped.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorLogging_Factory implements Factory<ErrorLogging> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public ErrorLogging_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public ErrorLogging get() {
    // Shares provideInstance with the static path, so both produce instances set up the same way.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static ErrorLogging provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // Nothing is injected yet; act needs the repository that the last step below supplies.
    ErrorLogging instance = new ErrorLogging();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    ErrorLogging_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wraps the three providers without asking any of them for a value yet.
   */
  public static ErrorLogging_Factory create(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new ErrorLogging_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an instance with nothing injected, which needs separate injection before act can run.
   */
  public static ErrorLogging newErrorLogging() {
    return new ErrorLogging();
  }
}
