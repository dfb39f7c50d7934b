/*
 * Fills in the dependencies of a GetPresetList built elsewhere. injectMembers draws one value from
 * each provider and applies the base-class interceptor and logger before the repository.
 * injectSetUserRepository is static and shared with GetPresetList_Factory, so both creation paths
 * set the repository the same way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetPresetList_MembersInjector implements MembersInjector<GetPresetList> {
  /**
   * As in the factory, providers are kept so values are fetched only when injectMembers runs.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetPresetList_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetPresetList> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetPresetList_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Each call overwrites all three dependencies with fresh provider values; earlier injection is
   * not checked.
   */
  @Override
  public void injectMembers(GetPresetList instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Works without an injector instance and can call the package-private setUserRepository because
   * it lives in the same package.
   */
  public static void injectSetUserRepository(
      GetPresetList instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
