/*
 * Builds fully wired SyncUserRecords instances for Dagger. get delegates to provideInstance, which
 * calls the empty constructor and then sets the interceptor, the logger and the repository, in
 * that order, as SyncUserRecords_MembersInjector does. Every get call makes a new instance and
 * asks each provider for a new value, since nothing is cached here. newSyncUserRecords skips
 * injection entirely, so its result has a null repository until a setter runs, and calling act on
 * it before then would fail.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncUserRecords_Factory implements Factory<SyncUserRecords> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  /**
   * Only keeps the providers; nothing is requested from them until an instance is built.
   */
  public SyncUserRecords_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public SyncUserRecords get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Static so callers that hold the providers can build an instance without a factory object.
   */
  public static SyncUserRecords provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    SyncUserRecords instance = new SyncUserRecords();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    // Shares the injector's static helper, so both construction paths set the repository the same
    // way.
    SyncUserRecords_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static SyncUserRecords_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SyncUserRecords_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static SyncUserRecords newSyncUserRecords() {
    return new SyncUserRecords();
  }
}
