/*
 * Builds GetUserProfile instances for Dagger. get() constructs one with its no-argument
 * constructor and then fills its four injected members from the providers: first the base-class
 * interceptor and logger, then GetFavourites, then the AdapterRepository. Each get() builds a new
 * instance, since nothing is cached here. The static provideInstance and create methods let other
 * wiring build instances or factories without this object.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserProfile_Factory implements Factory<GetUserProfile> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<GetFavourites> getFavouritesProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetUserProfile_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<GetFavourites> getFavouritesProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.getFavouritesProvider = getFavouritesProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetUserProfile get() {
    // Delegates to the static provideInstance, so get() and external callers build instances the
    // same way.
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, getFavouritesProvider, adapterRepositoryProvider);
  }

  public static GetUserProfile provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<GetFavourites> getFavouritesProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The constructor takes no arguments. All dependencies arrive afterwards through setters and
    // fields, so the object is incomplete until the last injection line runs.
    GetUserProfile instance = new GetUserProfile();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    // GetFavourites is injected into a field, while the repository goes through setUserRepository.
    // Both use GetUserProfile_MembersInjector's static helpers.
    GetUserProfile_MembersInjector.injectGetFavourites(instance, getFavouritesProvider.get());
    GetUserProfile_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static GetUserProfile_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<GetFavourites> getFavouritesProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetUserProfile_Factory(useCaseInterceptorProvider, domainLoggerProvider, getFavouritesProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an instance with no members injected. Its repository, interceptor and logger must be
   * supplied before act is called.
   */
  public static GetUserProfile newGetUserProfile() {
    return new GetUserProfile();
  }
}
