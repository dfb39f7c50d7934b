/*
 * Creates GetTimeEstimate objects for Dagger. Each get() builds a new instance and fills its
 * interceptor, logger and AdapterRepository from three stored providers. The base-class setters
 * come first and the repository setter last. The result is not cached, so each request produces a
 * separate use case and one call to every provider.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTimeEstimate_Factory implements Factory<GetTimeEstimate> {
  /**
   * Read on each get(); its value goes to the AbstractResultUseCase interceptor setter.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetTimeEstimate_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetTimeEstimate get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Static so a caller can build an instance without a factory object. The repository is set
   * through GetTimeEstimate_MembersInjector because setUserRepository is package-private, and that
   * class can call it from the same package.
   */
  public static GetTimeEstimate provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    GetTimeEstimate instance = newGetTimeEstimate();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    GetTimeEstimate_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wraps the providers lazily; no instance is built and no provider is called here.
   */
  public static GetTimeEstimate_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetTimeEstimate_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Creates a bare GetTimeEstimate whose adapterRepository is still null until a setter fills it.
   */
  public static GetTimeEstimate newGetTimeEstimate() {
    return new GetTimeEstimate();
  }
}
