/*
 * Fills the setter-injected dependencies of a WeatherSuggestion that already exists instead of
 * creating one. injectMembers takes one value from each stored provider per call and applies them
 * base-class members first. WeatherSuggestion_Factory also calls the static
 * injectSetUserRepository, so both construction paths set the repository the same way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherSuggestion_MembersInjector implements MembersInjector<WeatherSuggestion> {
  /**
   * Providers are kept rather than values, so each injectMembers call obtains fresh values from
   * them.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public WeatherSuggestion_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Same effect as calling the constructor; the providers are stored and not called here.
   */
  public static MembersInjector<WeatherSuggestion> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new WeatherSuggestion_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(WeatherSuggestion instance) {
    // The interceptor and logger belong to the base use case and are set before the repository,
    // the same order that provideInstance in the factory uses.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static so the factory can reuse it without holding an injector; the value is forwarded as
   * given, with no null check.
   */
  public static void injectSetUserRepository(
      WeatherSuggestion instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
