/*
 * Injects the members of an existing GetCareAdvisorSelectionBasedOptions from three providers. The
 * interceptor and logger are set through AbstractResultUseCase_MembersInjector, then the
 * AdapterRepository through the static injectSetUserRepository.
 * GetCareAdvisorSelectionBasedOptions_Factory calls that same helper after construction, so both
 * paths set the same members in the same order. Each provider's get is called once per
 * injectMembers call.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCareAdvisorSelectionBasedOptions_MembersInjector
    implements MembersInjector<GetCareAdvisorSelectionBasedOptions> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetCareAdvisorSelectionBasedOptions_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Wraps the providers; values are fetched only when injectMembers runs.
   */
  public static MembersInjector<GetCareAdvisorSelectionBasedOptions> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetCareAdvisorSelectionBasedOptions_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetCareAdvisorSelectionBasedOptions instance) {

    // Base class members are set before the repository, matching the factory's provideInstance.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance,
        useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
        injectSetUserRepository(instance, adapterRepositoryProvider.get());
}


/**
 * Static so the factory can call it on an instance it has just built; it reaches the
 * package-private setter because both classes are in the same package.
 */
public static void injectSetUserRepository(GetCareAdvisorSelectionBasedOptions instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
}}
