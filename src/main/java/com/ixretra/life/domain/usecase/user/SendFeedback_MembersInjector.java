/*
 * Fills in the three setter-injected dependencies of an already constructed SendFeedback, taking
 * one value from each Dagger Provider every time injectMembers runs. The inherited interceptor and
 * logger are set through the base-class injector first, and the adapter repository is set last
 * through this class's static helper. The providers are only stored by the constructor and read
 * inside injectMembers, so nothing is resolved until an instance is injected.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendFeedback_MembersInjector implements MembersInjector<SendFeedback> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  /**
   * Stores the providers without calling get, so no dependency is created when the injector itself
   * is built.
   */
  public SendFeedback_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<SendFeedback> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SendFeedback_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(SendFeedback instance) {
    // Inherited base-class members are wired before the subclass repository, keeping the same
    // order on every injection.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static so that any code holding a SendFeedback can set the repository without an injector
   * object; it passes the value straight to setUserRepository.
   */
  public static void injectSetUserRepository(
      SendFeedback instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
