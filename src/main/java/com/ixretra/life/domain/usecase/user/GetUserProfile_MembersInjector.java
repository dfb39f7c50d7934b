/*
 * Sets the dependencies of a GetUserProfile that has already been constructed, using four
 * providers. injectMembers takes one value from each provider on every call. It passes the
 * interceptor and logger to the injector shared by AbstractResultUseCase subclasses, then sets
 * GetFavourites and the AdapterRepository on the instance itself. The public static inject methods
 * let other code set a single member without creating an injector.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetUserProfile_MembersInjector implements MembersInjector<GetUserProfile> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
  private final Provider<DomainLogger> domainLoggerProvider;
  private final Provider<GetFavourites> getFavouritesProvider;
  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetUserProfile_MembersInjector(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<GetFavourites> getFavouritesProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.getFavouritesProvider = getFavouritesProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetUserProfile> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<GetFavourites> getFavouritesProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetUserProfile_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider, getFavouritesProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetUserProfile instance) {
    // Members declared on the base class are set first, then those declared on GetUserProfile.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectGetFavourites(instance, getFavouritesProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  public static void injectGetFavourites(GetUserProfile instance, GetFavourites getFavourites) {
    // This is a direct field write, so getFavourites must stay non-private and visible from this
    // package; a new value is taken from the provider on every injectMembers call.
    instance.getFavourites = getFavourites;
  }

  public static void injectSetUserRepository(GetUserProfile instance,
      AdapterRepository adapterRepository) {
    // Goes through the setUserRepository setter rather than writing a field.
    instance.setUserRepository(adapterRepository);
  }
}
