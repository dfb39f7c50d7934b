/*
 * Builds ready-to-use GetCareAdvisorSelectionBasedOptions instances for Dagger. get delegates to
 * provideInstance, which calls the empty constructor and then runs three setter steps in a fixed
 * order: interceptor, logger, then repository. The first two go through
 * AbstractResultUseCase_MembersInjector and the last through
 * GetCareAdvisorSelectionBasedOptions_MembersInjector, so this class shares that code with member
 * injection. Providers are held rather than values, so each get draws dependencies from them
 * again. newGetCareAdvisorSelectionBasedOptions returns an instance with no members set.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCareAdvisorSelectionBasedOptions_Factory
    implements Factory<GetCareAdvisorSelectionBasedOptions> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetCareAdvisorSelectionBasedOptions_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetCareAdvisorSelectionBasedOptions get() {
    // Each call yields a new instance; this class caches nothing.
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetCareAdvisorSelectionBasedOptions provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The constructor takes no arguments, so the adapter repository is null until the setter steps
    // below run.
    GetCareAdvisorSelectionBasedOptions instance = new GetCareAdvisorSelectionBasedOptions();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
        // The repository step goes through the injector's static helper, the same code that
        // injectMembers runs.
        GetCareAdvisorSelectionBasedOptions_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
        return instance;
  }

  /**
   * Only stores the providers; no instance exists until get is called.
   */
  public static GetCareAdvisorSelectionBasedOptions_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetCareAdvisorSelectionBasedOptions_Factory(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * No setter runs here, so act cannot reach the adapter until members are injected.
   */
  public static GetCareAdvisorSelectionBasedOptions newGetCareAdvisorSelectionBasedOptions() {
    return new GetCareAdvisorSelectionBasedOptions();
  }
}
