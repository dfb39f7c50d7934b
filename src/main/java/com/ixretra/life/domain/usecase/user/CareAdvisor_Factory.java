/*
 * Builds CareAdvisor instances with all three dependencies set. Two of them, the use-case
 * interceptor and domain logger, belong to the AbstractResultUseCase base; the third, the adapter
 * repository, is CareAdvisor's own. The factory holds providers rather than values. Each get()
 * queries every provider again and returns a new CareAdvisor, so whether dependencies are shared
 * depends on the providers passed in.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CareAdvisor_Factory implements Factory<CareAdvisor> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public CareAdvisor_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public CareAdvisor get() {
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Base-class members are injected before the subclass's repository, the same order
   * CareAdvisor_MembersInjector uses. The returned instance is ready for act.
   */
  public static CareAdvisor provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    CareAdvisor instance = new CareAdvisor();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    // This reaches CareAdvisor.setUserRepository, which fills the adapterRepository field that act
    // uses.
    CareAdvisor_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * create only stores the providers; none of them is queried until get() is called.
   */
  public static CareAdvisor_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new CareAdvisor_Factory(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Nothing is injected here, so adapterRepository stays null until setUserRepository is called.
   */
  public static CareAdvisor newCareAdvisor() {
    return new CareAdvisor();
  }
}
