/*
 * Injects the interceptor, logger and AdapterRepository into a RegisterDeltaUser that already
 * exists. injectMembers resolves each of its three providers once per call and applies the
 * base-class members first. injectSetUserRepository is shared with RegisterDeltaUser_Factory, so
 * both paths set the repository the same way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterDeltaUser_MembersInjector
    implements MembersInjector<RegisterDeltaUser> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public RegisterDeltaUser_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Static counterpart of the constructor.
   */
  public static MembersInjector<RegisterDeltaUser> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new RegisterDeltaUser_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(RegisterDeltaUser instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // After this step, the adapterRepository field that RegisterDeltaUser.act uses holds whatever
    // the provider returned.
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * This works because the injector sits in RegisterDeltaUser's package, where the package-private
   * setUserRepository is visible.
   */
  public static void injectSetUserRepository(
      RegisterDeltaUser instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
