/*
 * Injects dependencies into a SaveUserRegion that already exists, for Dagger. injectMembers sets
 * the interceptor and logger held by the base class and then the JSON store repository, taking a
 * fresh value from each provider on every call. The static injectSetJSONStoreRepository is also
 * called by SaveUserRegion_Factory, so both ways of building the object set the repository through
 * the same package-private setter.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveUserRegion_MembersInjector
    implements MembersInjector<SaveUserRegion> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public SaveUserRegion_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  public static MembersInjector<SaveUserRegion> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new SaveUserRegion_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(SaveUserRegion instance) {  
    // Base-class members are set before the repository, in the same order the factory uses.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  /**
   * Shared by injectMembers and SaveUserRegion_Factory. Calling it again replaces the stored
   * repository.
   */
  public static void injectSetJSONStoreRepository(
      SaveUserRegion instance, JSONStoreRepository setTheJSONStoreRepository) {
    instance.setJSONStoreRepository(setTheJSONStoreRepository);
  }
}
