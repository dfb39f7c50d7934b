/*
 * Fills the injectable members of a RegisterDeltaAppliance that already exists, instead of
 * creating one. injectMembers takes one value from each of its three providers and passes each to
 * a setter: the base-class interceptor and logger first, then the repository. The static
 * injectSetUserRepository is also called by RegisterDeltaAppliance_Factory, so both paths wire the
 * repository the same way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterDeltaAppliance_MembersInjector
    implements MembersInjector<RegisterDeltaAppliance> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public RegisterDeltaAppliance_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<RegisterDeltaAppliance> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new RegisterDeltaAppliance_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Each call queries every provider again, so injecting the same instance twice replaces all
   * three members with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(RegisterDeltaAppliance instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static, so the factory can wire the repository without holding an injector instance; it only
   * forwards to setUserRepository.
   */
  public static void injectSetUserRepository(
      RegisterDeltaAppliance instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
