/*
 * Builds ready-to-use RegisterDeltaAppliance objects for Dagger from three providers: a use-case
 * interceptor, a domain logger and an AdapterRepository. Each get() call goes through
 * provideInstance. That method creates the object with its no-argument constructor, then fills its
 * members through the static setters of AbstractResultUseCase_MembersInjector and
 * RegisterDeltaAppliance_MembersInjector.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterDeltaAppliance_Factory implements Factory<RegisterDeltaAppliance> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public RegisterDeltaAppliance_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Delegates to provideInstance, so every call constructs a new RegisterDeltaAppliance; the
   * factory caches nothing.
   */
  @Override
  public RegisterDeltaAppliance get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static RegisterDeltaAppliance provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    RegisterDeltaAppliance instance = new RegisterDeltaAppliance();
    // The base-class members (interceptor, then logger) are set before the class's own repository,
    // in the same order that RegisterDeltaAppliance_MembersInjector.injectMembers uses.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    RegisterDeltaAppliance_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * A static alternative to the constructor that takes the same three providers in the same order.
   */
  public static RegisterDeltaAppliance_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new RegisterDeltaAppliance_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns a bare instance with none of the three members set. A caller must inject them before
   * use, for example through RegisterDeltaAppliance_MembersInjector.injectMembers.
   */
  public static RegisterDeltaAppliance newRegisterDeltaAppliance() {
    return new RegisterDeltaAppliance();
  }
}
