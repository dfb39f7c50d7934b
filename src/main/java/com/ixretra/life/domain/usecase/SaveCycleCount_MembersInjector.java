/*
 * Injects dependencies into an already constructed SaveCycleCount. injectMembers sets the
 * interceptor and logger through the base-class injector, then passes the AdapterRepository to
 * setUserRepository. The static injectSetUserRepository is also called by SaveCycleCount_Factory,
 * so both paths set the repository the same way.
 */
package com.ixretra.life.domain.usecase;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveCycleCount_MembersInjector implements MembersInjector<SaveCycleCount> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public SaveCycleCount_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<SaveCycleCount> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SaveCycleCount_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(SaveCycleCount instance) {
    // Each provider is queried once per call, so injecting the same instance twice can replace its
    // dependencies with new objects if the bindings are unscoped.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Must stay in SaveCycleCount's package, because setUserRepository has package access.
   */
  public static void injectSetUserRepository(
      SaveCycleCount instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
