/*
 * Creates SaveDeltaData instances for Dagger's object graph. It calls the no-argument constructor,
 * then sets each of the three dependencies through its setter. get() delegates to the static
 * provideInstance, which asks every Provider for a value on each call. Whether the dependencies
 * are shared or fresh therefore depends on the providers passed in, not on this class. The
 * interceptor and logger are set before the repository, which is the same order that
 * SaveDeltaData_MembersInjector.injectMembers uses.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveDeltaData_Factory implements Factory<SaveDeltaData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public SaveDeltaData_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public SaveDeltaData get() {
    // Every get() builds a new SaveDeltaData; this factory keeps no instance of its own.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  public static SaveDeltaData provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    // Until the three setter calls below complete, the new instance has no interceptor, logger or
    // repository.
    SaveDeltaData instance = new SaveDeltaData();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // Reuses the injector's static helper, so the repository reaches the instance through the same
    // setter on both construction paths.
    SaveDeltaData_MembersInjector.injectSetJSONStoreRepository(
        instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is queried until get() runs.
   */
  public static SaveDeltaData_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new SaveDeltaData_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * Returns an instance with no dependencies set, so it needs member injection before use.
   */
  public static SaveDeltaData newSaveDeltaData() {
    return new SaveDeltaData();
  }
}
