/*
 * Supplies DeltaResetPassword instances through Dagger's Factory interface. Each get creates an
 * object with the bare constructor, injects the interceptor and logger into the
 * AbstractResultUseCase base, and then injects the AdapterRepository through
 * DeltaResetPassword_MembersInjector. The stored providers are asked for values on every call, so
 * whether instances share dependencies depends on how those providers are scoped.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeltaResetPassword_Factory implements Factory<DeltaResetPassword> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public DeltaResetPassword_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public DeltaResetPassword get() {
    // Routes through provideInstance, so get and the static path build instances the same way.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static DeltaResetPassword provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // Fields stay unset until the three injections below, and act needs the repository in
    // particular.
    DeltaResetPassword instance = new DeltaResetPassword();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    DeltaResetPassword_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without asking any of them for a value yet.
   */
  public static DeltaResetPassword_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new DeltaResetPassword_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Gives an instance with nothing injected; it needs separate injection before use.
   */
  public static DeltaResetPassword newDeltaResetPassword() {
    return new DeltaResetPassword();
  }
}
