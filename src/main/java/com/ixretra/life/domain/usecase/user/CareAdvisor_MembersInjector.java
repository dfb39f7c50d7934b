/*
 * Fills the injectable members of an already constructed CareAdvisor in a fixed order: first the
 * base class's use-case interceptor and domain logger, then its adapter repository. injectMembers
 * takes one fresh value from each provider per call. The static injectSetUserRepository sets the
 * repository without needing an injector object, and CareAdvisor_Factory uses it that way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CareAdvisor_MembersInjector implements MembersInjector<CareAdvisor> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public CareAdvisor_MembersInjector(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * The result is returned as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<CareAdvisor> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new CareAdvisor_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Calling this again on the same instance replaces all three members with whatever the providers
   * return the second time.
   */
  @Override
  public void injectMembers(CareAdvisor instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Hands the AdapterRepository to CareAdvisor.setUserRepository, which stores it in the
   * adapterRepository field read by act.
   */
  public static void injectSetUserRepository(CareAdvisor instance,
      AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
