/*
 * Sets the three setter-injected dependencies on an existing TaskManagerUseCase, taking one value
 * from each provider per injectMembers call. The inherited interceptor and logger are set through
 * the base-class injector before the repository, the same order
 * TaskManagerUseCase_Factory.provideInstance follows. That factory also calls the static
 * injectSetUserRepository, so both wiring paths share it.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskManagerUseCase_MembersInjector implements MembersInjector<TaskManagerUseCase> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public TaskManagerUseCase_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Equivalent to the constructor; nothing is taken from the providers until injectMembers runs.
   */
  public static MembersInjector<TaskManagerUseCase> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new TaskManagerUseCase_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Calling this twice on one instance replaces every dependency with a fresh value from its
   * provider.
   */
  @Override
  public void injectMembers(TaskManagerUseCase instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Forwards to the package-private setUserRepository, which this class can call only because it
   * shares TaskManagerUseCase's package.
   */
  public static void injectSetUserRepository(
      TaskManagerUseCase instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
