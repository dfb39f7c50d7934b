/*
 * Performs setter injection on a PushNotificationMFPUnsubscribe that was constructed elsewhere. On
 * each injectMembers call it obtains one value from every provider and sets the base use case's
 * interceptor and logger before the repository. PushNotificationMFPUnsubscribe_Factory calls the
 * static injectSetUserRepository as well, so both creation paths share that step.
 */
package com.ixretra.life.domain.usecase.user.pushnotification;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationMFPUnsubscribe_MembersInjector
    implements MembersInjector<PushNotificationMFPUnsubscribe> {
  /**
   * Providers rather than values are kept, so each injection resolves them anew.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public PushNotificationMFPUnsubscribe_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Same as the constructor; the providers are captured without being called.
   */
  public static MembersInjector<PushNotificationMFPUnsubscribe> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new PushNotificationMFPUnsubscribe_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(PushNotificationMFPUnsubscribe instance) {
    // Base-class members are set before the subclass repository, in the same order as the
    // factory's provideInstance.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Used by both injectMembers and the factory; the repository is passed straight to
   * setUserRepository without any check.
   */
  public static void injectSetUserRepository(
      PushNotificationMFPUnsubscribe instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
