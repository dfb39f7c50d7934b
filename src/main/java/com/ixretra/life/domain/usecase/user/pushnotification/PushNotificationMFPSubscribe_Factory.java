/*
 * Creates PushNotificationMFPSubscribe objects with their interceptor, logger and repository set
 * through setters. get hands the stored providers to provideInstance, which constructs the object
 * and injects the base-class members before the repository. Instances are not reused: each get
 * call constructs a new one and resolves all three providers again.
 */
package com.ixretra.life.domain.usecase.user.pushnotification;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationMFPSubscribe_Factory implements Factory<PushNotificationMFPSubscribe> {
  /**
   * Set in the constructor and only read when get runs; the factory holds no other state.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public PushNotificationMFPSubscribe_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public PushNotificationMFPSubscribe get() {
    // Keeps the injection steps in the static provideInstance so they are defined once.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static PushNotificationMFPSubscribe provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // Construction comes first because the setters need an object. The repository is set last,
    // after the interceptor and logger, and act needs it before it can make the subscribe call.
    PushNotificationMFPSubscribe instance = new PushNotificationMFPSubscribe();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // Calls the injector's static helper rather than the setter directly, sharing one route with
    // injectMembers.
    PushNotificationMFPSubscribe_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wraps the providers in a factory without resolving any of them.
   */
  public static PushNotificationMFPSubscribe_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new PushNotificationMFPSubscribe_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Gives an uninjected object; it needs its three setters called before act can be used.
   */
  public static PushNotificationMFPSubscribe newPushNotificationMFPSubscribe() {
    return new PushNotificationMFPSubscribe();
  }
}
