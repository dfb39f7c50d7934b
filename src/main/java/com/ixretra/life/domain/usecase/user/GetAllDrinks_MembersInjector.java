/*
 * Injects dependencies into a GetAllDrinks that has already been constructed. injectMembers draws
 * one value from each stored provider and sets them in order: the interceptor and logger through
 * AbstractResultUseCase_MembersInjector, then the repository through the static helper below.
 * GetAllDrinks_Factory calls that static helper too, so both ways of wiring agree.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetAllDrinks_MembersInjector implements MembersInjector<GetAllDrinks> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetAllDrinks_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetAllDrinks> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetAllDrinks_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetAllDrinks instance) {
    // Base-class setters run before the repository setter, the same order the factory uses.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static and free of provider state; it passes the repository on unchanged, null included.
   */
  public static void injectSetUserRepository(
      GetAllDrinks instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
