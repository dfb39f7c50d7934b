/*
 * Sets the dependencies of an already constructed LoginUser. injectMembers takes a value from each
 * of three providers and hands them to setters. The interceptor and logger go through
 * AbstractResultUseCase_MembersInjector, and the user repository goes through the static
 * injectSetUserRepository. LoginUser_Factory also calls that static method, so both construction
 * paths fill the object the same way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.UserRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginUser_MembersInjector implements MembersInjector<LoginUser> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginUser_MembersInjector(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<LoginUser> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginUser_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginUser instance) {
    // Providers are asked on every call, so repeated injection overwrites the earlier values
    // instead of keeping them.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectSetUserRepository(LoginUser instance, UserRepository userRepository) {
    instance.setUserRepository(userRepository);
  }
}
