/*
 * Dagger Factory that builds UpdateUserProfile instances from three providers: an interceptor and
 * a domain logger for the AbstractResultUseCase base, and a JSONStoreRepository for the use case
 * itself. get delegates to provideInstance, which constructs the object with its no-arg
 * constructor and then applies the three setter-injected dependencies, base-class members first.
 * create is the static entry that wraps a set of providers, and newUpdateUserProfile returns a
 * bare instance with nothing injected.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserProfile_Factory implements Factory<UpdateUserProfile> {
  /**
   * Providers are kept rather than values, so each get call asks them again; whether that gives a
   * shared or a fresh object depends on the provider.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public UpdateUserProfile_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public UpdateUserProfile get() {
    // Each call builds a new use case object.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  public static UpdateUserProfile provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    UpdateUserProfile instance = new UpdateUserProfile();
    // The base-class interceptor and logger are set before the subclass's repository.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    UpdateUserProfile_MembersInjector.injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  public static UpdateUserProfile_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new UpdateUserProfile_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * The returned instance has no interceptor, logger or repository set, so act would dereference a
   * null repository until members are injected.
   */
  public static UpdateUserProfile newUpdateUserProfile() {
    return new UpdateUserProfile();
  }
}
