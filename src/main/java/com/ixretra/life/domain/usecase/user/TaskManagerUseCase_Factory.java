/*
 * Builds fully wired TaskManagerUseCase instances for Dagger. get delegates to provideInstance,
 * which constructs the object with the empty constructor and then injects the interceptor, the
 * logger and the adapter repository, in that order, as TaskManagerUseCase_MembersInjector does.
 * Each get call creates a new instance and draws a new value from every provider, since the
 * factory holds no instance. newTaskManagerUseCase returns an object with nothing injected, so its
 * repository is null until a setter is called.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskManagerUseCase_Factory implements Factory<TaskManagerUseCase> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  /**
   * Stores the providers only; each one is read once per instance built.
   */
  public TaskManagerUseCase_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public TaskManagerUseCase get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Static so callers that already have the providers can build an instance without a factory
   * object.
   */
  public static TaskManagerUseCase provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    TaskManagerUseCase instance = new TaskManagerUseCase();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    // Uses the injector's static helper, so the factory and the injector set the repository
    // through the same method.
    TaskManagerUseCase_MembersInjector.injectSetUserRepository(instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static TaskManagerUseCase_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new TaskManagerUseCase_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * The result needs its interceptor, logger and repository set before use.
   */
  public static TaskManagerUseCase newTaskManagerUseCase() {
    return new TaskManagerUseCase();
  }
}
