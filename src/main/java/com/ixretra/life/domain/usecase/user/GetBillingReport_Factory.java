/*
 * Provides GetBillingReport to Dagger by constructing it and then filling its setters from three
 * providers: the interceptor, the logger and the adapter repository. get passes its stored
 * providers to the static provideInstance. create wraps providers without resolving them.
 * newGetBillingReport returns an instance with no dependencies set, which cannot reach the adapter
 * until a repository is supplied.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetBillingReport_Factory implements Factory<GetBillingReport> {
    /**
     * Fixed at construction; every get call asks each provider for one value.
     */
    private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

    private final Provider<DomainLogger> domainLoggerProvider;

    private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetBillingReport_Factory(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider, 
        Provider<DomainLogger> domainLoggerProvider, 
        Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetBillingReport get() {
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetBillingReport provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider, Provider<DomainLogger> domainLoggerProvider, Provider<AdapterRepository> adapterRepositoryProvider) {
    GetBillingReport instance = new GetBillingReport();
    // Base-class setters come first, then the repository setter through
    // GetBillingReport_MembersInjector's static helper.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    GetBillingReport_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static GetBillingReport_Factory create(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider, 
        Provider<DomainLogger> domainLoggerProvider, 
        Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetBillingReport_Factory(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Skips injection entirely, leaving the repository and both base-class dependencies unset.
   */
  public static GetBillingReport newGetBillingReport() {
    return new GetBillingReport();
  }
}
