/*
 * Sets the interceptor, logger and JSONStore repository on a GetTaskManagerJSONStoreData that
 * already exists. injectMembers asks each Provider for a value once per call and applies the
 * base-class setters through AbstractResultUseCase_MembersInjector before the repository setter.
 * GetTaskManagerJSONStoreData_Factory calls the static injectSetJSONStoreRepository too, so both
 * ways of wiring the use case set the repository through this one helper.
 */
package com.ixretra.life.domain.usecase.JSONStore;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetTaskManagerJSONStoreData_MembersInjector 
		implements MembersInjector<GetTaskManagerJSONStoreData> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<JSONStoreRepository> theJSONStoreRepositoryProvider;

  public GetTaskManagerJSONStoreData_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.theJSONStoreRepositoryProvider = theJSONStoreRepositoryProvider;
  }

  public static MembersInjector<GetTaskManagerJSONStoreData> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<JSONStoreRepository> theJSONStoreRepositoryProvider) {
    return new GetTaskManagerJSONStoreData_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, theJSONStoreRepositoryProvider);
  }

  @Override
  public void injectMembers(GetTaskManagerJSONStoreData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetJSONStoreRepository(instance, theJSONStoreRepositoryProvider.get());
  }

  /**
   * setJSONStoreRepository has no access modifier in GetTaskManagerJSONStoreData, so this helper
   * has to be in the same package to call it.
   */
  public static void injectSetJSONStoreRepository(
      GetTaskManagerJSONStoreData instance, JSONStoreRepository theJSONStoreRepository) {
    instance.setJSONStoreRepository(theJSONStoreRepository);
  }
}
