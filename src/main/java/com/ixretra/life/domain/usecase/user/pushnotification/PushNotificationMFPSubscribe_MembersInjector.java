/*
 * Applies setter injection to a PushNotificationMFPSubscribe that already exists. injectMembers
 * resolves each stored provider on every call and sets the base use case's interceptor and logger
 * before the repository. PushNotificationMFPSubscribe_Factory reuses the static
 * injectSetUserRepository, so the repository is set the same way whichever path builds the object.
 */
package com.ixretra.life.domain.usecase.user.pushnotification;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationMFPSubscribe_MembersInjector
    implements MembersInjector<PushNotificationMFPSubscribe> {
  /**
   * Providers are stored so every injectMembers call pulls current values rather than ones
   * captured at creation.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public PushNotificationMFPSubscribe_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor; no provider is called.
   */
  public static MembersInjector<PushNotificationMFPSubscribe> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new PushNotificationMFPSubscribe_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(PushNotificationMFPSubscribe instance) {
    // The order is the base class first, then the subclass, the same as the factory's
    // provideInstance.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Shared entry point for the factory and injectMembers; it forwards the repository without
   * checking it.
   */
  public static void injectSetUserRepository(
      PushNotificationMFPSubscribe instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
