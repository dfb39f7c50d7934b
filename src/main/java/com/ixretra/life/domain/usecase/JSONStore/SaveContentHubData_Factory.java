/*
 * Creates SaveContentHubData objects for Dagger in two steps: it calls the empty constructor, then
 * injects the interceptor, logger and JSONStore repository through setters. get() hands the stored
 * providers to provideInstance, which applies the base-class values first and then the repository
 * through SaveContentHubData_MembersInjector. The providers are held for the factory's lifetime
 * and queried again on every get().
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveContentHubData_Factory implements Factory<SaveContentHubData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public SaveContentHubData_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public SaveContentHubData get() {
    // Forwards to the static builder so that components can share it without holding this factory.
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  public static SaveContentHubData provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    SaveContentHubData instance = newSaveContentHubData();
    // The superclass dependencies are injected before the repository. Each provider is asked once
    // per object built.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    SaveContentHubData_MembersInjector.injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  public static SaveContentHubData_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    // Wraps the providers only; nothing is resolved here.
    return new SaveContentHubData_Factory(useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  public static SaveContentHubData newSaveContentHubData() {
    // Gives a bare object with no dependencies set; provideInstance fills them in immediately
    // afterwards.
    return new SaveContentHubData();
  }
}
