/*
 * Builds fully injected SaveFavouriteUseCase objects as a Dagger Factory. get delegates to
 * provideInstance, which constructs the use case and then pushes an interceptor, a logger and an
 * AdapterRepository into it through setter injectors. The first two are AbstractResultUseCase
 * members and the last is the use case's own repository setter. Each get call creates a new
 * instance and asks every provider for a value again.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveFavouriteUseCase_Factory implements Factory<SaveFavouriteUseCase> {
  /**
   * The providers are held, not resolved; nothing is fetched from them until get runs.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public SaveFavouriteUseCase_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public SaveFavouriteUseCase get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static SaveFavouriteUseCase provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The no-argument constructor leaves every dependency null, and the three injections that
    // follow are what make act usable.
    SaveFavouriteUseCase instance = new SaveFavouriteUseCase();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // Reuses the members injector's static helper, so setting the repository follows one code path
    // for both construction and injectMembers.
    SaveFavouriteUseCase_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is called here.
   */
  public static SaveFavouriteUseCase_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SaveFavouriteUseCase_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an instance with nothing injected, so the caller must supply the interceptor, logger
   * and repository before act reads the repository.
   */
  public static SaveFavouriteUseCase newSaveFavouriteUseCase() {
    return new SaveFavouriteUseCase();
  }
}
