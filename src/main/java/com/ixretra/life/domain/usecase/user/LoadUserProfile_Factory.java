/*
 * Builds LoadUserProfile use cases with all their dependencies set. The factory keeps three
 * providers, and each get() call goes through the static provideInstance. That method creates the
 * object with its no-argument constructor and then fills in the interceptor, logger and JSON store
 * repository through setter injection. A component obtains the factory through create.
 * newLoadUserProfile returns a bare instance whose setters have not been called.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadUserProfile_Factory implements Factory<LoadUserProfile> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public LoadUserProfile_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  @Override
  public LoadUserProfile get() {
    // Delegates to the static method so the component and this factory share one construction
    // path; every call yields a new instance and asks each provider again.
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider,
        theJSONStoreRepositoryProvider);
  }

  public static LoadUserProfile provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    // Setters run in a fixed order: first the two members declared on AbstractResultUseCase, then
    // the repository setter of LoadUserProfile, the same order injectMembers uses.
    LoadUserProfile instance = new LoadUserProfile();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    LoadUserProfile_MembersInjector.injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
    return instance;
  }

  public static LoadUserProfile_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new LoadUserProfile_Factory(useCaseInterceptorProvider, domainLoggerProvider,
        theJSONStoreRepositoryProvider);
  }

  /**
   * None of the three dependencies are set here; to set them, pass the instance to
   * LoadUserProfile_MembersInjector.injectMembers.
   */
  public static LoadUserProfile newLoadUserProfile() {
    return new LoadUserProfile();
  }
}
