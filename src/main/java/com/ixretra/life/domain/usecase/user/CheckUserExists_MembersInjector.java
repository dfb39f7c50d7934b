/*
 * Fills the injectable members of an existing CheckUserExists in a fixed order: base-class
 * interceptor and logger first, then the user repository, then the adapter repository.
 * injectMembers draws one value from each provider per call. The static helpers set a single
 * repository without an injector object, and CheckUserExists_Factory uses them when it builds
 * instances.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.repository.UserRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckUserExists_MembersInjector implements MembersInjector<CheckUserExists> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public CheckUserExists_MembersInjector(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<CheckUserExists> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new CheckUserExists_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider, userRepositoryProvider, adapterRepositoryProvider);
  }

  /**
   * Calling this again on the same instance overwrites all four members with the providers' next
   * values.
   */
  @Override
  public void injectMembers(CheckUserExists instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, userRepositoryProvider.get());
    injectSetUserRepository2(instance, adapterRepositoryProvider.get());
  }

  /**
   * Passes a UserRepository, so the UserRepository overload of setUserRepository runs and fills
   * userRepository.
   */
  public static void injectSetUserRepository(CheckUserExists instance,
      UserRepository userRepository) {
    instance.setUserRepository(userRepository);
  }

  /**
   * This differs from the helper above in name and argument type. Its AdapterRepository argument
   * selects the other setUserRepository overload, which fills adapterRepository, the field act
   * uses.
   */
  public static void injectSetUserRepository2(CheckUserExists instance,
      AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
