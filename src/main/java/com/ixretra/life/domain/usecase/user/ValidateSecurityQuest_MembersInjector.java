/*
 * Dagger MembersInjector that sets the interceptor, the domain logger and the AdapterRepository on
 * an existing ValidateSecurityQuest. Each injectMembers call takes one value from each stored
 * provider and applies it, with the base-class setters going through
 * AbstractResultUseCase_MembersInjector first. The static injectSetUserRepository is shared with
 * ValidateSecurityQuest_Factory, so construction and later injection go through the same setter.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ValidateSecurityQuest_MembersInjector
    implements MembersInjector<ValidateSecurityQuest> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public ValidateSecurityQuest_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<ValidateSecurityQuest> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new ValidateSecurityQuest_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(ValidateSecurityQuest instance) {
    // Base-class dependencies come before the subclass repository, the same order provideInstance
    // uses.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Calls the package-private setUserRepository, which can be reached only because this class
   * shares the use case's package.
   */
  public static void injectSetUserRepository(
      ValidateSecurityQuest instance, AdapterRepository repository) {
    instance.setUserRepository(repository);
  }
}
