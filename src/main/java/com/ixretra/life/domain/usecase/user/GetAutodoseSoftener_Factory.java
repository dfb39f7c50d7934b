/*
 * Supplies GetAutodoseSoftener objects to Dagger. provideInstance constructs the use case, then
 * injects the interceptor and logger through the base-class injector and the adapter repository
 * through GetAutodoseSoftener_MembersInjector. get simply forwards its stored providers to
 * provideInstance. The static create builds a factory without resolving anything.
 * newGetAutodoseSoftener gives an uninjected instance that still needs its setters called.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAutodoseSoftener_Factory implements Factory<GetAutodoseSoftener> {
    /**
     * The providers never change after construction and are each read once per get call.
     */
    private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

    private final Provider<DomainLogger> domainLoggerProvider;

    private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetAutodoseSoftener_Factory(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider, 
        Provider<DomainLogger> domainLoggerProvider, 
        Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetAutodoseSoftener get() {
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetAutodoseSoftener provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider, Provider<DomainLogger> domainLoggerProvider, Provider<AdapterRepository> adapterRepositoryProvider) {
    GetAutodoseSoftener instance = new GetAutodoseSoftener();
    // Interceptor and logger go in before the repository, matching the order in
    // GetAutodoseSoftener_MembersInjector.injectMembers.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    GetAutodoseSoftener_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static GetAutodoseSoftener_Factory create(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider, 
        Provider<DomainLogger> domainLoggerProvider, 
        Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetAutodoseSoftener_Factory(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * No setter is called, so this instance is missing all three dependencies.
   */
  public static GetAutodoseSoftener newGetAutodoseSoftener() {
    return new GetAutodoseSoftener();
  }
}
