/*
 * Sets the injectable members of an existing GetApSsid. injectMembers fetches one value from each
 * stored provider and applies them in order: the interceptor and logger through
 * AbstractResultUseCase_MembersInjector, then the repository through the static helper below.
 * GetApSsid_Factory uses the same helper, so both paths configure the object alike.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetApSsid_MembersInjector implements MembersInjector<GetApSsid> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetApSsid_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetApSsid> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetApSsid_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetApSsid instance) {
    // Base-class members first, then the subclass repository, matching
    // GetApSsid_Factory.provideInstance.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetAdapterRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static so the factory can call it directly; it forwards to setAdapterRepository without
   * checking the argument.
   */
  public static void injectSetAdapterRepository(
      GetApSsid instance, AdapterRepository adapterRepository) {
    instance.setAdapterRepository(adapterRepository);
  }
}
