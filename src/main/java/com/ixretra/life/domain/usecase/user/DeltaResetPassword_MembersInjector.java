/*
 * Injects members into a DeltaResetPassword that has already been built, through Dagger's
 * MembersInjector interface. The interceptor and logger go into the base class first through
 * AbstractResultUseCase_MembersInjector, then the repository through the package-private
 * setUserRepository, which this class can reach because it shares the package. The static helper
 * sets only the repository and is used by DeltaResetPassword_Factory.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeltaResetPassword_MembersInjector implements MembersInjector<DeltaResetPassword> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public DeltaResetPassword_MembersInjector(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<DeltaResetPassword> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new DeltaResetPassword_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Each provider is asked for a value at injection time, so repeated injection can supply
   * different objects.
   */
  @Override
  public void injectMembers(DeltaResetPassword instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    instance.setUserRepository(adapterRepositoryProvider.get());
  }

  /**
   * Sets the repository alone; DeltaResetPassword_Factory calls it after the base-class
   * injections.
   */
  public static void injectSetUserRepository(
      DeltaResetPassword instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
