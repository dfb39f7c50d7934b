/*
 * Builds FacebookLogin objects for Dagger through setter injection rather than constructor
 * arguments. Each get() makes a fresh object with the no-arg constructor, then injects three
 * dependencies in a fixed order: the use-case interceptor and domain logger through the base-class
 * injector, then the repository through FacebookLogin_MembersInjector. The three providers are
 * fixed at construction and queried again on every call. Whether instances share dependencies
 * therefore depends only on how those providers are scoped.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookLogin_Factory implements Factory<FacebookLogin> {
  /**
   * The three providers stay the same for the factory's lifetime, and each is asked for a new
   * value on every get().
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public FacebookLogin_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public FacebookLogin get() {
    // Nothing is cached here, so every call returns a separate FacebookLogin.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static FacebookLogin provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // The object is incomplete until the three inject calls below have run, so it must not be
    // handed out earlier.
    FacebookLogin instance = new FacebookLogin();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // The repository is set last, after the base-class members, matching the order in
    // FacebookLogin_MembersInjector.injectMembers.
    FacebookLogin_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static FacebookLogin_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new FacebookLogin_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns a bare object with no dependencies set; the caller must inject members itself before
   * using it.
   */
  public static FacebookLogin newFacebookLogin() {
    return new FacebookLogin();
  }
}
