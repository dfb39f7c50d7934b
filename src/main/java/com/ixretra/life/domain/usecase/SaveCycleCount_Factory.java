/*
 * Builds SaveCycleCount for Dagger. The no-argument constructor runs first, then the interceptor
 * and logger are injected as base-class members. The AdapterRepository goes in through
 * setUserRepository, via SaveCycleCount_MembersInjector.injectSetUserRepository. Each get call
 * draws fresh values from the three providers, so whether instances share dependencies depends on
 * how those providers are bound.
 */
package com.ixretra.life.domain.usecase;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveCycleCount_Factory implements Factory<SaveCycleCount> {
  /**
   * The providers themselves are stored rather than their values, so every get asks them again.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public SaveCycleCount_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public SaveCycleCount get() {
    // Uses the same steps as provideInstance, with the providers stored at construction.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static SaveCycleCount provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    SaveCycleCount instance = new SaveCycleCount();
    // Base-class members are set before the subclass setter, the same order
    // SaveCycleCount_MembersInjector.injectMembers uses.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    SaveCycleCount_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Static creation point that wraps the three providers in a new factory.
   */
  public static SaveCycleCount_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SaveCycleCount_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an instance with nothing injected; its adapterRepository stays unset until a members
   * injector fills it.
   */
  public static SaveCycleCount newSaveCycleCount() {
    return new SaveCycleCount();
  }
}
