/*
 * Builds ready-to-use GetRefreshToken instances from three providers. Each get creates a fresh
 * instance and fills it in a fixed order: first the interceptor and logger setters of the
 * AbstractResultUseCase base, then the adapter repository through GetRefreshToken_MembersInjector.
 * Every call pulls a new value from each provider, so whether instances share dependencies depends
 * on the providers given to create.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRefreshToken_Factory implements Factory<GetRefreshToken> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetRefreshToken_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Delegates to the static provideInstance, so both paths build instances the same way.
   */
  @Override
  public GetRefreshToken get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Base-class setters run before the subclass setter, the same order
   * GetRefreshToken_MembersInjector.injectMembers uses.
   */
  public static GetRefreshToken provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    GetRefreshToken instance = newGetRefreshToken();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    GetRefreshToken_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Only wraps the three providers; nothing is resolved until get is called.
   */
  public static GetRefreshToken_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetRefreshToken_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Bare construction with no dependencies set; act cannot be used on this instance until the
   * three injection calls have run.
   */
  public static GetRefreshToken newGetRefreshToken() {
    return new GetRefreshToken();
  }
}
