/*
 * Injects dependencies into a GetForgotPasswordData that already exists, whereas the factory also
 * constructs it. injectMembers takes one value from each provider and applies the base-class
 * interceptor and logger first, then the repository. The static injectSetUserRepository is also
 * what GetForgotPasswordData_Factory calls, so both paths set the repository through the same
 * setter.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetForgotPasswordData_MembersInjector
    implements MembersInjector<GetForgotPasswordData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetForgotPasswordData_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetForgotPasswordData> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetForgotPasswordData_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Nothing checks for earlier injection; a second call replaces all three dependencies with fresh
   * provider values.
   */
  @Override
  public void injectMembers(GetForgotPasswordData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static so callers need no injector instance; it can reach setUserRepository because both
   * classes are in the same package and the setter is package-private.
   */
  public static void injectSetUserRepository(
      GetForgotPasswordData instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
