/*
 * Builds SaveHomeNetworkData use cases for Dagger. It constructs the instance empty, then sets the
 * use-case interceptor, the domain logger and the JSON store repository through setters. get()
 * forwards to the static provideInstance, which takes a value from each Provider at every call, so
 * the providers decide whether dependencies are shared. The same setter order is followed by
 * SaveHomeNetworkData_MembersInjector.injectMembers.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveHomeNetworkData_Factory implements Factory<SaveHomeNetworkData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public SaveHomeNetworkData_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public SaveHomeNetworkData get() {
    // Each call returns a new SaveHomeNetworkData; nothing is cached here.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  public static SaveHomeNetworkData provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    // The instance has no repository until the last injection below, so act must not run on it
    // before provideInstance returns.
    SaveHomeNetworkData instance = new SaveHomeNetworkData();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // Goes through the injector's static helper because setJSONStoreRepository is package-private.
    SaveHomeNetworkData_MembersInjector.injectSetJSONStoreRepository(
        instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Only keeps the three providers; none is queried until get() is called.
   */
  public static SaveHomeNetworkData_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new SaveHomeNetworkData_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * Returns an instance with no dependencies set, so members must be injected before act is used.
   */
  public static SaveHomeNetworkData newSaveHomeNetworkData() {
    return new SaveHomeNetworkData();
  }
}
