/*
 * Builds GetAsirAccessToken instances for Dagger from three providers: the use-case interceptor,
 * the domain logger and the adapter repository. Both get and provideInstance construct the object
 * and then call its setters, so each instance returned by these paths has all three dependencies
 * set. newGetAsirAccessToken returns a bare instance with none of them. Each provider is asked for
 * a value once per instance built, so the providers' scoping decides whether instances share the
 * same dependencies.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAsirAccessToken_Factory implements Factory<GetAsirAccessToken> {
    /**
     * These three provider references are kept unchanged from construction and read on every get
     * call.
     */
    private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

    private final Provider<DomainLogger> domainLoggerProvider;

    private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetAsirAccessToken_Factory(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider, 
        Provider<DomainLogger> domainLoggerProvider, 
        Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetAsirAccessToken get() {
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static GetAsirAccessToken provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider, Provider<DomainLogger> domainLoggerProvider, Provider<AdapterRepository> adapterRepositoryProvider) {
    GetAsirAccessToken instance = new GetAsirAccessToken();
    // The base-class setters run first, then the use case's own repository setter, in the same
    // order as injectMembers in GetAsirAccessToken_MembersInjector.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    GetAsirAccessToken_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get is called.
   */
  public static GetAsirAccessToken_Factory create(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider, 
        Provider<DomainLogger> domainLoggerProvider, 
        Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetAsirAccessToken_Factory(useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Performs no injection at all, so the caller must supply every dependency before act runs.
   */
  public static GetAsirAccessToken newGetAsirAccessToken() {
    return new GetAsirAccessToken();
  }
}
