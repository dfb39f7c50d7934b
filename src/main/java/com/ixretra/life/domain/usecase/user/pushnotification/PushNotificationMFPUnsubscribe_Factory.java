/*
 * Supplies PushNotificationMFPUnsubscribe objects with all setter dependencies filled. get
 * forwards the three stored providers to the static provideInstance, which constructs the object,
 * sets the interceptor and logger held by the base use case, and finally sets the repository.
 * There is no caching, so each call returns a new instance and resolves every provider again.
 */
package com.ixretra.life.domain.usecase.user.pushnotification;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationMFPUnsubscribe_Factory
    implements Factory<PushNotificationMFPUnsubscribe> {
  /**
   * The provider fields are assigned once and read only during get.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public PushNotificationMFPUnsubscribe_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public PushNotificationMFPUnsubscribe get() {
    // Delegates to provideInstance, where the whole wiring order is written once.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static PushNotificationMFPUnsubscribe provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    // Construction precedes all injection. The repository is set after the base-class members, and
    // act needs it to reach the unsubscribe call, so the object is returned only after all three
    // setters have run.
    PushNotificationMFPUnsubscribe instance = new PushNotificationMFPUnsubscribe();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // Goes through the injector's static helper so this path and injectMembers set the repository
    // the same way.
    PushNotificationMFPUnsubscribe_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; none is resolved until get.
   */
  public static PushNotificationMFPUnsubscribe_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new PushNotificationMFPUnsubscribe_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an object without any setter applied; it must be injected before act is used.
   */
  public static PushNotificationMFPUnsubscribe newPushNotificationMFPUnsubscribe() {
    return new PushNotificationMFPUnsubscribe();
  }
}
