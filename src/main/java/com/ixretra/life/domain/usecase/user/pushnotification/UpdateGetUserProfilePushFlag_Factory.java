/*
 * Produces UpdateGetUserProfilePushFlag instances. Each one is built with its no-argument
 * constructor and then given the interceptor and logger from the base use case, followed by the
 * adapter repository. The three providers are stored once at construction, and each get pulls
 * fresh values from them through provideInstance. create only wraps the providers, and
 * newUpdateGetUserProfilePushFlag gives an instance with no dependencies set.
 */
package com.ixretra.life.domain.usecase.user.pushnotification;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateGetUserProfilePushFlag_Factory
    implements Factory<UpdateGetUserProfilePushFlag> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public UpdateGetUserProfilePushFlag_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public UpdateGetUserProfilePushFlag get() {
    // Each call returns a new use case object, and the providers decide whether its dependencies
    // are new or shared.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static UpdateGetUserProfilePushFlag provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    UpdateGetUserProfilePushFlag instance = new UpdateGetUserProfilePushFlag();
    // The inherited members are injected before the repository, following the JSR-330 order of
    // supertype first, then subtype.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // Uses the injector's static helper because the repository setter is package-private. act
    // depends on this step having run.
    UpdateGetUserProfilePushFlag_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static UpdateGetUserProfilePushFlag_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new UpdateGetUserProfilePushFlag_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Nothing is injected here. The interceptor, logger and repository must be set, for example
   * through the members injector, before act is called.
   */
  public static UpdateGetUserProfilePushFlag newUpdateGetUserProfilePushFlag() {
    return new UpdateGetUserProfilePushFlag();
  }
}
