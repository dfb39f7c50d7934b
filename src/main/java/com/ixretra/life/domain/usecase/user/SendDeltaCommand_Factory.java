/*
 * Builds SendDeltaCommand instances for Dagger. get delegates to provideInstance, which calls the
 * no-argument constructor and then sets three dependencies in order. The base-class interceptor
 * and domain logger are set through AbstractResultUseCase_MembersInjector. The AdapterRepository
 * is set last, through SendDeltaCommand_MembersInjector.injectSetUserRepository, which calls the
 * use case's setUserRepository.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendDeltaCommand_Factory implements Factory<SendDeltaCommand> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public SendDeltaCommand_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Each call builds a fresh instance and asks all three providers again, so this factory keeps no
   * instance.
   */
  @Override
  public SendDeltaCommand get() {  
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static SendDeltaCommand provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    SendDeltaCommand instance = new SendDeltaCommand();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    SendDeltaCommand_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static SendDeltaCommand_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SendDeltaCommand_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an instance with no dependencies set. Its adapterRepository is null until injection
   * runs, and act needs it.
   */
  public static SendDeltaCommand newSendDeltaCommand() {
    return new SendDeltaCommand();
  }
}
