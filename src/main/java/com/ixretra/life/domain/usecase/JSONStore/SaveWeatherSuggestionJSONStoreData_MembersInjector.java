/*
 * Injects dependencies into a SaveWeatherSuggestionJSONStoreData that was constructed elsewhere,
 * rather than built by the factory. injectMembers takes one value from each of the three providers
 * per call. It hands them to the setters in the same order the factory uses: interceptor and
 * logger through the AbstractResultUseCase injector, then the repository through the static
 * injectSetJSONStoreRepository, which the factory also calls.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveWeatherSuggestionJSONStoreData_MembersInjector implements MembersInjector<SaveWeatherSuggestionJSONStoreData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public SaveWeatherSuggestionJSONStoreData_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  public static MembersInjector<SaveWeatherSuggestionJSONStoreData> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new SaveWeatherSuggestionJSONStoreData_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(SaveWeatherSuggestionJSONStoreData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  public static void injectSetJSONStoreRepository(SaveWeatherSuggestionJSONStoreData instance,
      JSONStoreRepository theJSONStoreRepository) {
    // This method adds no null check, so whatever the provider returned goes straight to the
    // setter.
    instance.setJSONStoreRepository(theJSONStoreRepository);
  }
}
