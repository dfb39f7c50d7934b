/*
 * Injects the members of an ErrorLogging that already exists, through Dagger's MembersInjector
 * interface. The base-class interceptor and logger are set first through
 * AbstractResultUseCase_MembersInjector, then the repository through ErrorLogging's
 * package-private setUserRepository, which this class can call because it is in the same package.
 * The static helper sets only the repository and is called by ErrorLogging_Factory.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ErrorLogging_MembersInjector implements MembersInjector<ErrorLogging> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public ErrorLogging_MembersInjector(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<ErrorLogging> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new ErrorLogging_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Providers are asked for values at call time, so injecting twice can hand the instance
   * different objects.
   */
  @Override
  public void injectMembers(ErrorLogging instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    instance.setUserRepository(adapterRepositoryProvider.get());
  }

  /**
   * Sets only the repository; ErrorLogging_Factory uses it after the base-class injections.
   */
  public static void injectSetUserRepository(
      ErrorLogging instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
