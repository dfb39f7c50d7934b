/*
 * Sets the dependencies of a SaveTaskManagerJSONStoreData that has already been constructed.
 * injectMembers takes one value from each provider and hands the interceptor and logger to the
 * AbstractResultUseCase injector. It then gives the repository to the static helper here, which
 * SaveTaskManagerJSONStoreData_Factory also uses. This way every path ends in the same
 * package-private setter.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveTaskManagerJSONStoreData_MembersInjector
    implements MembersInjector<SaveTaskManagerJSONStoreData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public SaveTaskManagerJSONStoreData_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  public static MembersInjector<SaveTaskManagerJSONStoreData> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new SaveTaskManagerJSONStoreData_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * The three providers are read anew for each injected instance, so sharing of dependencies
   * depends on their scope.
   */
  @Override
  public void injectMembers(SaveTaskManagerJSONStoreData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  /**
   * Works only from inside the package, because setJSONStoreRepository has no access modifier.
   */
  public static void injectSetJSONStoreRepository(
      SaveTaskManagerJSONStoreData instance, JSONStoreRepository theJSONStoreRepository) {
    instance.setJSONStoreRepository(theJSONStoreRepository);
  }
}
