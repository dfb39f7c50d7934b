/*
 * Fills the setter-injected dependencies of an already constructed SaveFavouriteUseCase, as a
 * Dagger MembersInjector. injectMembers first sets the AbstractResultUseCase interceptor and
 * logger, then sets the AdapterRepository through the static injectSetUserRepository, which the
 * factory also calls. The providers are asked for fresh values on every injectMembers call.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveFavouriteUseCase_MembersInjector
    implements MembersInjector<SaveFavouriteUseCase> {
  /**
   * Held unresolved; get is called on it only inside injectMembers.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public SaveFavouriteUseCase_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<SaveFavouriteUseCase> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SaveFavouriteUseCase_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(SaveFavouriteUseCase instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // This is the same helper the factory uses, so both paths set the repository identically.
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static, so a caller holding an AdapterRepository can inject it without a provider. It can
   * reach setUserRepository, which is package-private, because this class is in the same package.
   */
  public static void injectSetUserRepository(
      SaveFavouriteUseCase instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
