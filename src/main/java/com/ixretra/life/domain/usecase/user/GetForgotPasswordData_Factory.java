/*
 * Creates fully wired GetForgotPasswordData objects for Dagger. provideInstance builds the object
 * with its empty constructor, then sets the interceptor and logger declared on
 * AbstractResultUseCase, then the AdapterRepository through GetForgotPasswordData_MembersInjector.
 * Every get() asks each provider again, so whether instances or dependencies are shared depends on
 * the providers handed to create or the constructor.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetForgotPasswordData_Factory implements Factory<GetForgotPasswordData> {
  /**
   * Providers, not values, are stored, so dependencies are looked up at each get() rather than
   * when the factory is built.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetForgotPasswordData_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetForgotPasswordData get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetForgotPasswordData provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The constructor sets nothing, so the three injections below are what make the object usable;
    // base-class members go in before the subclass repository.
    GetForgotPasswordData instance = new GetForgotPasswordData();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    GetForgotPasswordData_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static GetForgotPasswordData_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetForgotPasswordData_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns a bare object with no dependencies set; a caller using it must inject members before
   * act runs.
   */
  public static GetForgotPasswordData newGetForgotPasswordData() {
    return new GetForgotPasswordData();
  }
}
