/*
 * Injects dependencies into a GetAutodoseDetergent created elsewhere, by calling its injectable
 * setters. injectMembers pulls a fresh value from each of the three providers. It sets the
 * interceptor and logger through AbstractResultUseCase_MembersInjector, then sets the adapter
 * repository through injectSetUserRepository. That static helper is shared with
 * GetAutodoseDetergent_Factory, so constructed and member-injected instances are wired
 * identically.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetAutodoseDetergent_MembersInjector implements MembersInjector<GetAutodoseDetergent> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetAutodoseDetergent_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {  
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetAutodoseDetergent> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider, 
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetAutodoseDetergent_MembersInjector(
        useCaseInterceptorProvider,
        domainLoggerProvider,
        adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetAutodoseDetergent instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }
  
  /**
   * Needed because setUserRepository is package-private; this class shares the use case's package
   * and can reach it.
   */
  public static void injectSetUserRepository(
      GetAutodoseDetergent instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
