/*
 * Builds fully wired GetCareAdvisorSelections objects from three providers: a UseCaseInterceptor,
 * a DomainLogger and an AdapterRepository. get delegates to provideInstance, which constructs the
 * use case with its no-argument constructor. It sets the two base-class members first, through
 * AbstractResultUseCase_MembersInjector, and the repository last, through
 * GetCareAdvisorSelections_MembersInjector. create is the static way to obtain a factory.
 * newGetCareAdvisorSelections returns an instance with none of these members set.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCareAdvisorSelections_Factory implements Factory<GetCareAdvisorSelections> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetCareAdvisorSelections_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetCareAdvisorSelections get() {
    // Each call builds a new use case and asks every provider for a value again. Whether those
    // values are shared between instances depends on the providers.
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetCareAdvisorSelections provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // Setter injection follows construction, so the object is incomplete until the three calls
    // below finish. The repository in particular must be set before act is used.
    GetCareAdvisorSelections instance = new GetCareAdvisorSelections();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    GetCareAdvisorSelections_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static GetCareAdvisorSelections_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetCareAdvisorSelections_Factory(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * The instance returned here has no interceptor, logger or repository. A caller must inject
   * them, for example through the members injector, before calling act.
   */
  public static GetCareAdvisorSelections newGetCareAdvisorSelections() {
    return new GetCareAdvisorSelections();
  }
}
