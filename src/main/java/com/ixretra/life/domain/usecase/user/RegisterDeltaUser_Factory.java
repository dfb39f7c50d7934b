/*
 * Creates RegisterDeltaUser objects for Dagger. get() hands its three stored providers to
 * provideInstance. That method calls the no-argument constructor, sets the interceptor and logger
 * through AbstractResultUseCase_MembersInjector, and then sets the AdapterRepository through
 * RegisterDeltaUser_MembersInjector.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterDeltaUser_Factory implements Factory<RegisterDeltaUser> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public RegisterDeltaUser_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public RegisterDeltaUser get() {
    // Builds a new RegisterDeltaUser on every call; the factory itself keeps no instance.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static RegisterDeltaUser provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    RegisterDeltaUser instance = new RegisterDeltaUser();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // The repository has to be set here because RegisterDeltaUser.act calls it directly. An
    // instance that skipped this step would throw a NullPointerException when act runs.
    RegisterDeltaUser_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Equivalent to calling the constructor with these three providers.
   */
  public static RegisterDeltaUser_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new RegisterDeltaUser_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Gives an instance with no members injected. act would dereference a null repository unless
   * RegisterDeltaUser_MembersInjector.injectMembers is applied first.
   */
  public static RegisterDeltaUser newRegisterDeltaUser() {
    return new RegisterDeltaUser();
  }
}
