/*
 * Sets the dependencies of an existing GetConnectivityGuide from three providers. injectMembers
 * reads one value each from the interceptor, logger and repository providers. It applies them
 * through AbstractResultUseCase_MembersInjector for the base class and through
 * injectSetUserRepository for the repository. That static helper is also what
 * GetConnectivityGuide_Factory calls, so both paths reach setUserRepository the same way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetConnectivityGuide_MembersInjector implements MembersInjector<GetConnectivityGuide> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetConnectivityGuide_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Static entry point that wraps the three providers in a new injector.
   */
  public static MembersInjector<GetConnectivityGuide> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetConnectivityGuide_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(GetConnectivityGuide instance) {
    // The providers are queried on every injectMembers call, so repeated injection overwrites
    // earlier values.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static and in the same package so it can call the package-private setUserRepository without
   * holding an injector.
   */
  public static void injectSetUserRepository(GetConnectivityGuide instance,
      AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
