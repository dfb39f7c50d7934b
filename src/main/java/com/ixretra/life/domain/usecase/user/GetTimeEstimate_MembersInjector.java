/*
 * Injects dependencies into a GetTimeEstimate that is already constructed. injectMembers takes a
 * value from each provider: the interceptor and logger go to the AbstractResultUseCase setters,
 * and the AdapterRepository goes to setUserRepository. The static helper is also used by
 * GetTimeEstimate_Factory, which keeps the two injection paths in step.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetTimeEstimate_MembersInjector implements MembersInjector<GetTimeEstimate> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetTimeEstimate_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetTimeEstimate> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetTimeEstimate_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Calls the providers on every invocation, so a second injection can swap in new dependency
   * objects.
   */
  @Override
  public void injectMembers(GetTimeEstimate instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Works because it shares a package with GetTimeEstimate, whose setUserRepository is
   * package-private.
   */
  public static void injectSetUserRepository(
      GetTimeEstimate instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
