/*
 * Dagger Factory that creates WeatherAdvisor instances from providers of an interceptor, a domain
 * logger and an AdapterRepository. get hands the stored providers to provideInstance.
 * provideInstance builds the object with its no-arg constructor and applies the base-class setters
 * through AbstractResultUseCase_MembersInjector before the repository setter through
 * WeatherAdvisor_MembersInjector. create wraps a set of providers, and newWeatherAdvisor returns
 * an instance with no dependencies applied.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherAdvisor_Factory implements Factory<WeatherAdvisor> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public WeatherAdvisor_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public WeatherAdvisor get() {
    // Builds a new WeatherAdvisor on every call.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static WeatherAdvisor provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    WeatherAdvisor instance = new WeatherAdvisor();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    // Without this setter call, act would dereference a null adapterRepository.
    WeatherAdvisor_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static WeatherAdvisor_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new WeatherAdvisor_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * The returned object has no members injected, so it needs WeatherAdvisor_MembersInjector or its
   * setters before act runs.
   */
  public static WeatherAdvisor newWeatherAdvisor() {
    return new WeatherAdvisor();
  }
}
