/*
 * Fills the injectable setters of a FacebookLogin that already exists, instead of constructing
 * one. injectMembers takes one value from each of its three stored providers. It applies the
 * interceptor and logger through AbstractResultUseCase_MembersInjector, then the repository
 * through this class's static helper. FacebookLogin_Factory reuses that static helper, so both
 * paths set the repository the same way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FacebookLogin_MembersInjector implements MembersInjector<FacebookLogin> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public FacebookLogin_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<FacebookLogin> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new FacebookLogin_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(FacebookLogin instance) {
    // Base-class members go first, then the subclass repository, the same sequence as
    // FacebookLogin_Factory.provideInstance.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static so it can be called without an injector object; it forwards the given repository to
   * setUserRepository as is, with no null check.
   */
  public static void injectSetUserRepository(
      FacebookLogin instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
