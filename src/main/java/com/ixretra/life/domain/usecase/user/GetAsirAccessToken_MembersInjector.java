/*
 * Fills the injectable setters of a GetAsirAccessToken that already exists, for cases where Dagger
 * did not construct the object itself. injectMembers draws one value from each provider. It passes
 * the interceptor and logger to the base-class injector, then hands the adapter repository to the
 * use case. GetAsirAccessToken_Factory also calls the static injectSetUserRepository, so both
 * creation paths set the repository the same way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetAsirAccessToken_MembersInjector implements MembersInjector<GetAsirAccessToken> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetAsirAccessToken_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {  
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetAsirAccessToken> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider, 
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetAsirAccessToken_MembersInjector(
        useCaseInterceptorProvider,
        domainLoggerProvider,
        adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetAsirAccessToken instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }
  
  /**
   * Goes through the package-private setter, which this helper can reach because it is in the same
   * package.
   */
  public static void injectSetUserRepository(
      GetAsirAccessToken instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
