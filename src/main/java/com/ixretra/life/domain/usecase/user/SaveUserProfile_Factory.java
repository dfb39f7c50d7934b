/*
 * Creates injected SaveUserProfile instances as a Dagger Factory. get forwards to provideInstance,
 * which constructs the use case and sets the AbstractResultUseCase interceptor and logger, then
 * its JSONStoreRepository. Each call builds a new object and pulls a value from each provider
 * again, so sharing depends on how the providers themselves are scoped.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveUserProfile_Factory implements Factory<SaveUserProfile> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  /**
   * Resolved only inside provideInstance, never in the constructor.
   */
  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public SaveUserProfile_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public SaveUserProfile get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  public static SaveUserProfile provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    // The repository is null after construction, so act cannot store anything until the injection
    // below runs.
    SaveUserProfile instance = new SaveUserProfile();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // Calls the members injector's static helper, which invokes the package-private
    // setJSONStoreRepository.
    SaveUserProfile_MembersInjector.injectSetJSONStoreRepository(
        instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Keeps the providers as given and resolves nothing.
   */
  public static SaveUserProfile_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new SaveUserProfile_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * Returns an instance with no dependencies set; callers must inject the interceptor, logger and
   * JSON store repository themselves before act runs.
   */
  public static SaveUserProfile newSaveUserProfile() {
    return new SaveUserProfile();
  }
}
