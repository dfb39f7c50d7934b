/*
 * Injects the setter dependencies of a GetUserIdentityUserCase that was constructed elsewhere.
 * injectMembers draws one value from each provider per call and sets the base-class interceptor
 * and logger before the repository. The static injectSetUserRepository is also called by
 * GetUserIdentityUserCase_Factory, so both paths set the repository identically.
 */
package com.ixretra.life.domain.usecase.user.pushnotification;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetUserIdentityUserCase_MembersInjector
    implements MembersInjector<GetUserIdentityUserCase> {
  /**
   * Each provider is queried once per injectMembers call, so repeated injection can hand over
   * different values if a provider returns new ones.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetUserIdentityUserCase_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Only captures the providers; nothing is resolved here.
   */
  public static MembersInjector<GetUserIdentityUserCase> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetUserIdentityUserCase_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetUserIdentityUserCase instance) {
    // Base-class members first, then the subclass repository, matching the order in the factory's
    // provideInstance.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Reached from injectMembers and from the factory; the value is passed through to
   * setUserRepository as given.
   */
  public static void injectSetUserRepository(
      GetUserIdentityUserCase instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
