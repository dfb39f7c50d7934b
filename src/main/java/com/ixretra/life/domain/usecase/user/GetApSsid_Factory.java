/*
 * Builds GetApSsid objects for Dagger. get() runs the no-arg constructor and then injects the
 * interceptor and logger through the base-class injector, followed by the AdapterRepository
 * through GetApSsid_MembersInjector.injectSetAdapterRepository. The three providers are kept for
 * the factory's lifetime and queried on every call. How instances share dependencies therefore
 * depends on how those providers are scoped.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetApSsid_Factory implements Factory<GetApSsid> {
  /**
   * Held unchanged; each of the three is read once per get().
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetApSsid_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetApSsid get() {
    // Every call yields a fresh GetApSsid; nothing is stored between calls.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetApSsid provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The object is not usable until the three inject calls below have finished.
    GetApSsid instance = new GetApSsid();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // This setter is named setAdapterRepository, unlike setUserRepository in the sibling use
    // cases, so the helper name differs too.
    GetApSsid_MembersInjector.injectSetAdapterRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static GetApSsid_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetApSsid_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an object without dependencies; members must be injected before act is called.
   */
  public static GetApSsid newGetApSsid() {
    return new GetApSsid();
  }
}
