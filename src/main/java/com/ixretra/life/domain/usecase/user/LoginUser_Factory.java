/*
 * Builds LoginUser use cases for Dagger. Each get() call passes the three stored providers to the
 * static provideInstance, which constructs a LoginUser and sets its interceptor, logger and user
 * repository through setters. create is the entry point a component uses to obtain the factory.
 * newLoginUser skips injection entirely.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.UserRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUser_Factory implements Factory<LoginUser> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginUser_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginUser get() {
    // Every call creates a new LoginUser and pulls a value from each provider again.
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, userRepositoryProvider);
  }

  public static LoginUser provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Base-class members are set first through AbstractResultUseCase_MembersInjector, then the
    // repository through LoginUser_MembersInjector, matching the order in injectMembers.
    LoginUser instance = new LoginUser();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    LoginUser_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  public static LoginUser_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginUser_Factory(useCaseInterceptorProvider, domainLoggerProvider, userRepositoryProvider);
  }

  /**
   * Returns an instance with a null userRepository; act dereferences that field, so the instance
   * must pass through LoginUser_MembersInjector before it runs.
   */
  public static LoginUser newLoginUser() {
    return new LoginUser();
  }
}
