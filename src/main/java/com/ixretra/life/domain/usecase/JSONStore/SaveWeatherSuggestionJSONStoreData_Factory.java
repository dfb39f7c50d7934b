/*
 * Builds SaveWeatherSuggestionJSONStoreData objects through Dagger's Factory contract. get()
 * delegates to the static provideInstance. That method creates the object with its no-argument
 * constructor, then fills three dependencies by setter injection: first the interceptor and logger
 * through the AbstractResultUseCase injector, then the JSONStoreRepository through this class's
 * own members injector. Every get() call asks each provider again, so whether instances are shared
 * depends on the providers passed to create().
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveWeatherSuggestionJSONStoreData_Factory implements Factory<SaveWeatherSuggestionJSONStoreData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public SaveWeatherSuggestionJSONStoreData_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public SaveWeatherSuggestionJSONStoreData get() {
    // Uses the providers stored at construction, so a factory from create() always wires the same
    // provider set.
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  public static SaveWeatherSuggestionJSONStoreData provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    // The object starts with no dependencies and receives them only through the setters below, so
    // it is not ready until this method returns.
    SaveWeatherSuggestionJSONStoreData instance = new SaveWeatherSuggestionJSONStoreData();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    SaveWeatherSuggestionJSONStoreData_MembersInjector.injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  public static SaveWeatherSuggestionJSONStoreData_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new SaveWeatherSuggestionJSONStoreData_Factory(useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  public static SaveWeatherSuggestionJSONStoreData newSaveWeatherSuggestionJSONStoreData() {
    // Returns an instance with none of the three dependencies set. The caller must inject them,
    // for example through the members injector.
    return new SaveWeatherSuggestionJSONStoreData();
  }
}
