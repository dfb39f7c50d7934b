/*
 * Creates ResetPasswordWithOtp objects for Dagger. get() passes its three providers to
 * provideInstance. That method calls the no-argument constructor, injects the interceptor and
 * logger through AbstractResultUseCase_MembersInjector, and then injects the AdapterRepository
 * through ResetPasswordWithOtp_MembersInjector.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordWithOtp_Factory implements Factory<ResetPasswordWithOtp> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public ResetPasswordWithOtp_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public ResetPasswordWithOtp get() {
    // A new ResetPasswordWithOtp is constructed on each call; nothing is cached here.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static ResetPasswordWithOtp provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    ResetPasswordWithOtp instance = new ResetPasswordWithOtp();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // ResetPasswordWithOtp.act calls this repository directly, so an instance left without it
    // would throw a NullPointerException when act runs.
    ResetPasswordWithOtp_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Static alternative to the constructor, taking the providers in the same order.
   */
  public static ResetPasswordWithOtp_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new ResetPasswordWithOtp_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Yields an instance with no members injected.
   * ResetPasswordWithOtp_MembersInjector.injectMembers must be applied before act is used.
   */
  public static ResetPasswordWithOtp newResetPasswordWithOtp() {
    return new ResetPasswordWithOtp();
  }
}
