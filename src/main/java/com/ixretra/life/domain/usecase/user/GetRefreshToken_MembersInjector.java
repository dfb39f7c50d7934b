/*
 * Fills the injectable setters of an already constructed GetRefreshToken. injectMembers calls the
 * base-class interceptor and logger setters first and then this class's repository setter, taking
 * a fresh value from each provider on every call. GetRefreshToken_Factory also uses the static
 * injectSetUserRepository, so both construction paths reach the package-private setter through
 * this class.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetRefreshToken_MembersInjector implements MembersInjector<GetRefreshToken> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetRefreshToken_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetRefreshToken> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetRefreshToken_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Calling this twice on one instance replaces all three dependencies with whatever the providers
   * return the second time.
   */
  @Override
  public void injectMembers(GetRefreshToken instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Sits in the same package as GetRefreshToken because setUserRepository is package-private and
   * cannot be called from elsewhere.
   */
  public static void injectSetUserRepository(
      GetRefreshToken instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
