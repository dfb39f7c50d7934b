/*
 * Injects the interceptor, logger and AdapterRepository into an existing ResetPasswordWithOtp.
 * injectMembers draws one value from each of its three providers per call and sets the base-class
 * members before the repository. The static injectSetUserRepository is shared with
 * ResetPasswordWithOtp_Factory so that both paths wire the repository identically.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordWithOtp_MembersInjector
    implements MembersInjector<ResetPasswordWithOtp> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public ResetPasswordWithOtp_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<ResetPasswordWithOtp> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new ResetPasswordWithOtp_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(ResetPasswordWithOtp instance) {
    // Every call re-queries all three providers, so repeated injection replaces the members with
    // the providers' current values.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Can call the package-private setUserRepository because it lives in ResetPasswordWithOtp's
   * package.
   */
  public static void injectSetUserRepository(
      ResetPasswordWithOtp instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
