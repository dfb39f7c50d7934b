/*
 * Fills dependencies on a GetTroubleshooting that already exists. injectMembers calls each of its
 * three providers once. The interceptor and logger go to the AbstractResultUseCase setters, and
 * the repository goes to the package-private setUserRepository through the static helper. The
 * factory uses the same helper, so both creation paths set the repository the same way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetTroubleshooting_MembersInjector
    implements MembersInjector<GetTroubleshooting> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetTroubleshooting_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetTroubleshooting> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetTroubleshooting_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * The providers are called again on every invocation, so repeated injection may replace earlier
   * dependencies.
   */
  @Override
  public void injectMembers(GetTroubleshooting instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Placed in the same package as GetTroubleshooting so it can reach the package-private
   * setUserRepository.
   */
  public static void injectSetUserRepository(
      GetTroubleshooting instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
