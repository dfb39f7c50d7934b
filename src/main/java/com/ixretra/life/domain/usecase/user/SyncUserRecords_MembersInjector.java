/*
 * Sets the three setter-injected dependencies on an existing SyncUserRecords, taking one value
 * from each provider per injectMembers call. The base-class interceptor and logger are set before
 * the repository, matching SyncUserRecords_Factory.provideInstance. That factory also calls the
 * static injectSetUserRepository, so the repository is wired through one method on both paths.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncUserRecords_MembersInjector implements MembersInjector<SyncUserRecords> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public SyncUserRecords_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Same as calling the constructor; the providers are not read until injectMembers.
   */
  public static MembersInjector<SyncUserRecords> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SyncUserRecords_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Running this again on the same instance overwrites all three dependencies with new provider
   * values.
   */
  @Override
  public void injectMembers(SyncUserRecords instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Forwards to the package-private setUserRepository, reachable here only because both classes
   * share a package.
   */
  public static void injectSetUserRepository(
      SyncUserRecords instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
