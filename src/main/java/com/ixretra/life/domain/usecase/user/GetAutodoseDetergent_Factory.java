/*
 * Creates GetAutodoseDetergent for Dagger. The use case is constructed with its no-argument
 * constructor, then its setters are filled from three providers: the interceptor and logger for
 * the base class, and the adapter repository for the use case itself. get delegates to the static
 * provideInstance, which can also be called directly with the same providers.
 * newGetAutodoseDetergent skips every setter, and an instance made that way has no repository
 * until one is set.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAutodoseDetergent_Factory implements Factory<GetAutodoseDetergent> {
    /**
     * Held from construction; each provider is queried once for every instance that get builds.
     */
    private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

    private final Provider<DomainLogger> domainLoggerProvider;

    private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetAutodoseDetergent_Factory(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider, 
        Provider<DomainLogger> domainLoggerProvider, 
        Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetAutodoseDetergent get() {
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetAutodoseDetergent provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider, Provider<DomainLogger> domainLoggerProvider, Provider<AdapterRepository> adapterRepositoryProvider) {
    GetAutodoseDetergent instance = new GetAutodoseDetergent();
    // The base-class dependencies are set before the repository; this is the same order that
    // GetAutodoseDetergent_MembersInjector uses.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    GetAutodoseDetergent_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers in a new factory, so no dependency is resolved at this point.
   */
  public static GetAutodoseDetergent_Factory create(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider, 
        Provider<DomainLogger> domainLoggerProvider, 
        Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetAutodoseDetergent_Factory(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Leaves the interceptor, the logger and the repository unset.
   */
  public static GetAutodoseDetergent newGetAutodoseDetergent() {
    return new GetAutodoseDetergent();
  }
}
