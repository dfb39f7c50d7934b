/*
 * Produces RegisterAppliance use cases with their dependencies set. get() forwards the three
 * stored providers to the static provideInstance. provideInstance constructs the object and then
 * calls setters for the interceptor, the logger and the adapter repository. The repository setter
 * is named setUserRepository even though it takes an AdapterRepository. create returns a new
 * factory for a component, and newRegisterAppliance returns an uninjected object.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterAppliance_Factory implements Factory<RegisterAppliance> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public RegisterAppliance_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public RegisterAppliance get() {
    // Each call builds a separate RegisterAppliance and queries every provider anew.
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static RegisterAppliance provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The AbstractResultUseCase members are injected before the adapter repository, the same
    // sequence injectMembers follows.
    RegisterAppliance instance = new RegisterAppliance();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    RegisterAppliance_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static RegisterAppliance_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new RegisterAppliance_Factory(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * The adapter repository stays null until RegisterAppliance_MembersInjector runs; act calls a
   * method on it and needs that injection first.
   */
  public static RegisterAppliance newRegisterAppliance() {
    return new RegisterAppliance();
  }
}
