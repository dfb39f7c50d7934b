/*
 * Supplies SaveTaskManagerJSONStoreData use cases to Dagger. It creates the instance with its
 * empty constructor and then injects the interceptor, the logger and the JSON store repository
 * through setters, in that order. get() and the static provideInstance do the same work, and
 * provideInstance queries every Provider again on each call. So one factory can hand out instances
 * that share dependencies or not, depending on the providers.
 * SaveTaskManagerJSONStoreData_MembersInjector applies the same sequence to instances built
 * elsewhere.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveTaskManagerJSONStoreData_Factory
    implements Factory<SaveTaskManagerJSONStoreData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public SaveTaskManagerJSONStoreData_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public SaveTaskManagerJSONStoreData get() {
    // A new use case is built on every get(); the factory holds only the providers.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  public static SaveTaskManagerJSONStoreData provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    // Setter injection leaves a window in which the instance has no dependencies; it is returned
    // only after all three are set.
    SaveTaskManagerJSONStoreData instance = new SaveTaskManagerJSONStoreData();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // The repository setter is package-private, so it is reached through the injector's static
    // helper.
    SaveTaskManagerJSONStoreData_MembersInjector.injectSetJSONStoreRepository(
        instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Static constructor shortcut that stores the providers without calling them.
   */
  public static SaveTaskManagerJSONStoreData_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new SaveTaskManagerJSONStoreData_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * Gives a bare instance whose interceptor, logger and repository are all unset.
   */
  public static SaveTaskManagerJSONStoreData newSaveTaskManagerJSONStoreData() {
    return new SaveTaskManagerJSONStoreData();
  }
}
