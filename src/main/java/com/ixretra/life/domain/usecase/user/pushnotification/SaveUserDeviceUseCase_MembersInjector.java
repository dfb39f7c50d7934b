/*
 * Fills in the setter-injected dependencies of a SaveUserDeviceUseCase that has already been
 * constructed. It holds one provider per dependency. Each injectMembers call takes one value from
 * each provider and passes them through the base class's interceptor and logger setters, then
 * through the subclass's repository setter. The static injectSetUserRepository is also what the
 * factory calls.
 */
package com.ixretra.life.domain.usecase.user.pushnotification;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveUserDeviceUseCase_MembersInjector
    implements MembersInjector<SaveUserDeviceUseCase> {
  /**
   * Each provider is queried again on every injectMembers call, so separate instances may receive
   * separate objects.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public SaveUserDeviceUseCase_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<SaveUserDeviceUseCase> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SaveUserDeviceUseCase_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(SaveUserDeviceUseCase instance) {
    // Supertype members are set before the subclass repository, the same order that the factory
    // uses.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Lives in the same package as SaveUserDeviceUseCase, which lets it call the package-private
   * setUserRepository. Code in other packages cannot call that setter directly.
   */
  public static void injectSetUserRepository(
      SaveUserDeviceUseCase instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
