/*
 * Applies the injectable setters to a GetApplianceFAQ that already exists. injectMembers takes one
 * value from each stored provider and sets them in order: the interceptor and logger through
 * AbstractResultUseCase_MembersInjector, then the repository through the static helper below.
 * GetApplianceFAQ_Factory calls the same helper, so both wiring routes agree.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetApplianceFAQ_MembersInjector implements MembersInjector<GetApplianceFAQ> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetApplianceFAQ_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetApplianceFAQ> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetApplianceFAQ_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetApplianceFAQ instance) {
    // Base-class members come before the repository, the same order the factory uses.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static and stateless; it passes the repository to setUserRepository unchanged, with no null
   * check.
   */
  public static void injectSetUserRepository(
      GetApplianceFAQ instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
