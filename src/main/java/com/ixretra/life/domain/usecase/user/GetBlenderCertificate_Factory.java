/*
 * Builds ready-to-use GetBlenderCertificate instances for Dagger. get delegates to
 * provideInstance, which calls the empty constructor and then runs the same three setter steps as
 * GetBlenderCertificate_MembersInjector: interceptor and logger on the base class first,
 * repository last. The factory holds providers rather than their values, so each get call pulls
 * dependencies from them again. newGetBlenderCertificate returns a bare instance with no members
 * set.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBlenderCertificate_Factory
    implements Factory<GetBlenderCertificate> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetBlenderCertificate_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetBlenderCertificate get() {
    // Each call constructs a new use case; this class caches nothing, so any sharing depends on
    // the providers.
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetBlenderCertificate provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The constructor takes no arguments, so everything the use case needs arrives through the
    // setter calls that follow.
    GetBlenderCertificate instance = new GetBlenderCertificate();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
        // The repository step goes through the members injector's static helper, the same code
        // that injectMembers runs.
        GetBlenderCertificate_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
        return instance;
  }

  /**
   * Only stores the providers; nothing is constructed until get is called.
   */
  public static GetBlenderCertificate_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetBlenderCertificate_Factory(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * No setter runs here, so the adapter repository stays null until members are injected, and act
   * needs it.
   */
  public static GetBlenderCertificate newGetBlenderCertificate() {
    return new GetBlenderCertificate();
  }
}
