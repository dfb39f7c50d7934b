/*
 * Builds CheckUserExists instances with every injectable member set, in order: the base class's
 * use-case interceptor and domain logger, then the user repository, then the adapter repository.
 * The factory holds providers rather than values. Each get() queries all four providers again and
 * returns a new instance, so whether values are shared depends entirely on the providers given to
 * create.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.repository.UserRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckUserExists_Factory implements Factory<CheckUserExists> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public CheckUserExists_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public CheckUserExists get() {
    return provideInstance(useCaseInterceptorProvider, domainLoggerProvider, userRepositoryProvider, adapterRepositoryProvider);
  }

  /**
   * Both repository helpers end in a setUserRepository call, and the argument type picks the
   * overload. UserRepository fills userRepository, and AdapterRepository fills adapterRepository.
   */
  public static CheckUserExists provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    CheckUserExists instance = new CheckUserExists();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    CheckUserExists_MembersInjector.injectSetUserRepository(instance, userRepositoryProvider.get());
    // Without this step adapterRepository stays null, and act fails when it invokes the adapter.
    CheckUserExists_MembersInjector.injectSetUserRepository2(instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * create only stores the four providers; none is queried until get() is called.
   */
  public static CheckUserExists_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new CheckUserExists_Factory(useCaseInterceptorProvider, domainLoggerProvider, userRepositoryProvider, adapterRepositoryProvider);
  }

  /**
   * Nothing is injected here, so both repositories stay null until their setters are called.
   */
  public static CheckUserExists newCheckUserExists() {
    return new CheckUserExists();
  }
}
