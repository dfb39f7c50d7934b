/*
 * Builds GetWeatherSuggestionJSONStoreData objects for Dagger by pairing the no-argument
 * constructor with setter injection. Every get() goes through provideInstance, which creates a
 * fresh object, pulls one value from each of the three providers and hands them to the base-class
 * injector and then to this type's own injector. The providers are captured once in the
 * constructor and shared by every later get() call. Whether the injected values are new or shared
 * depends on how each Provider is scoped.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetWeatherSuggestionJSONStoreData_Factory implements Factory<GetWeatherSuggestionJSONStoreData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public GetWeatherSuggestionJSONStoreData_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public GetWeatherSuggestionJSONStoreData get() {
    // Delegates to the static provideInstance so that a component holding its own providers can
    // build the same object without creating this factory.
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  public static GetWeatherSuggestionJSONStoreData provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    GetWeatherSuggestionJSONStoreData instance = newGetWeatherSuggestionJSONStoreData();
    // The base-class interceptor and logger are set before the subclass repository. Each
    // provider's get() runs exactly once per object built, so three calls to get() here make three
    // separate provider lookups.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    GetWeatherSuggestionJSONStoreData_MembersInjector.injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the providers in a factory; it only stores them, and no provider
   * is queried until get() is called.
   */
  public static GetWeatherSuggestionJSONStoreData_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new GetWeatherSuggestionJSONStoreData_Factory(useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * Returns an object with none of its dependencies set. provideInstance applies the three setters
   * to it immediately afterwards.
   */
  public static GetWeatherSuggestionJSONStoreData newGetWeatherSuggestionJSONStoreData() {
    return new GetWeatherSuggestionJSONStoreData();
  }
}
