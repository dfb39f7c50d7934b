/*
 * Fills the injected members of a CreateAccount that already exists, using Dagger's
 * MembersInjector interface. The base-class members (interceptor and logger) are set first through
 * AbstractResultUseCase_MembersInjector, then the repository through CreateAccount's
 * package-private setUserRepository, which this class can call because it sits in the same
 * package. The static helper lets CreateAccount_Factory set only the repository.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccount_MembersInjector implements MembersInjector<CreateAccount> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public CreateAccount_MembersInjector(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<CreateAccount> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new CreateAccount_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Asks each provider for a value at the moment of injection, so injecting the same instance
   * twice can hand it different objects.
   */
  @Override
  public void injectMembers(CreateAccount instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    instance.setUserRepository(adapterRepositoryProvider.get());
  }

  /**
   * Sets only the repository; CreateAccount_Factory.provideInstance calls this after the
   * base-class injections.
   */
  public static void injectSetUserRepository(
      CreateAccount instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
