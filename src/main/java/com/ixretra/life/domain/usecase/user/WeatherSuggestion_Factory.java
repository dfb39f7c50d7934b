/*
 * Builds ready-to-use WeatherSuggestion objects as a Dagger Factory. get passes the three stored
 * providers to provideInstance, which constructs the object and then calls its setters through the
 * shared members-injector helpers. Nothing is cached, so each get call yields a new
 * WeatherSuggestion and asks every provider for a value again.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherSuggestion_Factory implements Factory<WeatherSuggestion> {
  /**
   * The three provider fields are set once in the constructor and read only when get runs.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public WeatherSuggestion_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public WeatherSuggestion get() {
    // Delegates so that the wiring sequence lives in one static method, which callers holding
    // their own providers can also use.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static WeatherSuggestion provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // Steps run in this order: the no-argument constructor, then the interceptor and logger that
    // the base use case holds, then the repository. The object is returned only after all three
    // setters have been called.
    WeatherSuggestion instance = new WeatherSuggestion();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    WeatherSuggestion_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is called until get runs.
   */
  public static WeatherSuggestion_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new WeatherSuggestion_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns a bare object with none of the three setters called, so the caller must inject it
   * before use.
   */
  public static WeatherSuggestion newWeatherSuggestion() {
    return new WeatherSuggestion();
  }
}
