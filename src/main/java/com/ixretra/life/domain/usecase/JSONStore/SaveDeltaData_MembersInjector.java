/*
 * Fills the dependencies of a SaveDeltaData that already exists, rather than constructing one.
 * injectMembers takes one value from each of its three providers. The interceptor and logger go
 * through the AbstractResultUseCase injector, then the repository goes through this class's static
 * helper. SaveDeltaData_Factory calls that helper too, so the repository is always set through
 * SaveDeltaData.setJSONStoreRepository.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveDeltaData_MembersInjector implements MembersInjector<SaveDeltaData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public SaveDeltaData_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  public static MembersInjector<SaveDeltaData> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new SaveDeltaData_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  /**
   * The providers are queried on each call, so two injected instances share dependencies only if
   * the providers return shared values.
   */
  @Override
  public void injectMembers(SaveDeltaData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  /**
   * Calls a package-private setter, which works only because this class sits in the same package
   * as SaveDeltaData.
   */
  public static void injectSetJSONStoreRepository(
      SaveDeltaData instance, JSONStoreRepository theJSONStoreRepository) {
    instance.setJSONStoreRepository(theJSONStoreRepository);
  }
}
