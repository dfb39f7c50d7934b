/*
 * Dagger member injector for AbstractResultUseCase: injectMembers fetches one value from each
 * Provider and passes it to the matching @Inject setter, the interceptor first and then the
 * logger. The static inject methods let a single dependency be set directly without a Provider.
 */
package com.ixretra.life.domain.core;

import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractResultUseCase_MembersInjector<I, O>
    implements MembersInjector<AbstractResultUseCase<I, O>> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  public AbstractResultUseCase_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
  }

  /**
   * create only wraps the two providers; nothing is fetched until injectMembers runs.
   */
  public static <I, O> MembersInjector<AbstractResultUseCase<I, O>> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider) {
    return new AbstractResultUseCase_MembersInjector<I, O>(
        useCaseInterceptorProvider, domainLoggerProvider);
  }

  @Override
  public void injectMembers(AbstractResultUseCase<I, O> instance) {
    // Provider.get runs on every injectMembers call, so whether instances are shared across use
    // cases depends on how each Provider is bound.
    injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    injectSetDomainLogger(instance, domainLoggerProvider.get());
  }

  public static <I, O> void injectSetUseCaseInterceptor(
      AbstractResultUseCase<I, O> instance, UseCaseInterceptor useCaseInterceptor) {
    instance.setUseCaseInterceptor(useCaseInterceptor);
  }

  public static <I, O> void injectSetDomainLogger(
      AbstractResultUseCase<I, O> instance, DomainLogger domainLogger) {
    instance.setDomainLogger(domainLogger);
  }
}
