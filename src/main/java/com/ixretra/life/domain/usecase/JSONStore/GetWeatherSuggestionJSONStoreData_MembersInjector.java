/*
 * Injects dependencies into a GetWeatherSuggestionJSONStoreData that was constructed elsewhere
 * rather than through its factory. injectMembers takes one value from each provider and applies
 * the base-class interceptor and logger setters, then the repository setter, in that order. The
 * static injectSetJSONStoreRepository is also called by the factory, so both paths set the
 * repository through the same method.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetWeatherSuggestionJSONStoreData_MembersInjector implements MembersInjector<GetWeatherSuggestionJSONStoreData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public GetWeatherSuggestionJSONStoreData_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<GetWeatherSuggestionJSONStoreData> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new GetWeatherSuggestionJSONStoreData_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(GetWeatherSuggestionJSONStoreData instance) {
    // Every call queries all three providers again, so injecting the same instance twice replaces
    // its dependencies with whatever the providers return the second time.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  /**
   * Static so the factory can reuse it without an injector instance; it passes the repository
   * straight to the instance's setter.
   */
  public static void injectSetJSONStoreRepository(GetWeatherSuggestionJSONStoreData instance,
      JSONStoreRepository theJSONStoreRepository) {
    instance.setJSONStoreRepository(theJSONStoreRepository);
  }
}
