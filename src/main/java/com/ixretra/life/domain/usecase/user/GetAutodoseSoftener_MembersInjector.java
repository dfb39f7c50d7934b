/*
 * Completes a GetAutodoseSoftener that was constructed outside Dagger by calling its injectable
 * setters. injectMembers gets one value from each provider, passes the interceptor and logger to
 * the base-class injector, and passes the repository to injectSetUserRepository. The factory for
 * this use case calls that same static helper, so instances built either way receive their
 * repository through the same setter.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetAutodoseSoftener_MembersInjector implements MembersInjector<GetAutodoseSoftener> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetAutodoseSoftener_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {  
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetAutodoseSoftener> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider, 
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetAutodoseSoftener_MembersInjector(
        useCaseInterceptorProvider,
        domainLoggerProvider,
        adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetAutodoseSoftener instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }
  
  /**
   * Works only from this package, since the setter it invokes has package-private access.
   */
  public static void injectSetUserRepository(
      GetAutodoseSoftener instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
