/*
 * Builds GetDeltaAppliances instances for Dagger. get delegates to provideInstance, which
 * constructs the use case and then sets the interceptor and logger on AbstractResultUseCase and
 * the AdapterRepository, each taken from its Provider on every call. create wraps three providers
 * into a factory, and newGetDeltaAppliances returns an instance with nothing injected.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDeltaAppliances_Factory implements Factory<GetDeltaAppliances> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetDeltaAppliances_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetDeltaAppliances get() {
    // get and the static path share provideInstance, so both build instances the same way. Each
    // call constructs a new GetDeltaAppliances.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetDeltaAppliances provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The no-argument constructor leaves every dependency unset, so the superclass setters run
    // first and the repository setter last.
    GetDeltaAppliances instance = new GetDeltaAppliances();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    GetDeltaAppliances_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static GetDeltaAppliances_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetDeltaAppliances_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * The returned instance has no interceptor, logger or repository, so act would find
   * adapterRepository null.
   */
  public static GetDeltaAppliances newGetDeltaAppliances() {
    return new GetDeltaAppliances();
  }
}
