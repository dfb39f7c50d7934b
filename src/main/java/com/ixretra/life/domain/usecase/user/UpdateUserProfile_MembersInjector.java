/*
 * Dagger MembersInjector that fills the setter-injected dependencies of an already constructed
 * UpdateUserProfile. It keeps providers for the interceptor, the domain logger and the
 * JSONStoreRepository. injectMembers draws one value from each provider and applies them, handing
 * the two base-class setters to AbstractResultUseCase_MembersInjector. The static
 * injectSetJSONStoreRepository is also called by UpdateUserProfile_Factory.provideInstance, so
 * both creation paths make the same setter call.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateUserProfile_MembersInjector
    implements MembersInjector<UpdateUserProfile> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public UpdateUserProfile_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  public static MembersInjector<UpdateUserProfile> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new UpdateUserProfile_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateUserProfile instance) {
    // Same order as the factory: base-class interceptor and logger first, then the repository.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  /**
   * Static so the factory can reuse it; it calls the package-private setter, which only works
   * because this class sits in the use case's package.
   */
  public static void injectSetJSONStoreRepository(
      UpdateUserProfile instance, JSONStoreRepository theJSONStoreRepository) {
    instance.setJSONStoreRepository(theJSONStoreRepository);
  }
}
