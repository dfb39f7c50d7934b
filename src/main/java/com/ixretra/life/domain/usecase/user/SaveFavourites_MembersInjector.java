/*
 * Injects setter dependencies into an existing SaveFavourites, as a Dagger MembersInjector.
 * injectMembers resolves each provider once per call and sets the AbstractResultUseCase
 * interceptor and logger before the AdapterRepository. The static injectSetUserRepository is
 * shared with the factory so that both routes set the repository the same way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveFavourites_MembersInjector implements MembersInjector<SaveFavourites> {
  /**
   * Resolved only when injectMembers runs.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public SaveFavourites_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<SaveFavourites> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SaveFavourites_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(SaveFavourites instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // Runs after the base-class members are set, matching the order used in the factory.
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static entry point for setting the repository from a value already in hand; it reaches
   * setUserRepository because both classes share the package.
   */
  public static void injectSetUserRepository(
      SaveFavourites instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
