/*
 * Injects dependencies into an existing SendDeltaCommand for Dagger. injectMembers sets the
 * base-class interceptor and logger and then the AdapterRepository, taking a fresh value from each
 * provider on every call. The static injectSetUserRepository is also called by
 * SendDeltaCommand_Factory, so both ways of building the object set the repository through the
 * same package-private setter.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendDeltaCommand_MembersInjector implements MembersInjector<SendDeltaCommand> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public SendDeltaCommand_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<SendDeltaCommand> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SendDeltaCommand_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(SendDeltaCommand instance) {  
    // Base-class members are set first, in the same order the factory uses.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Passes the AdapterRepository to setUserRepository. Calling it again replaces the earlier
   * value.
   */
  public static void injectSetUserRepository(
      SendDeltaCommand instance, AdapterRepository setAdapterRepository) {
    instance.setUserRepository(setAdapterRepository);
  }
}
