/*
 * Injects the setter dependencies into an UpdateGetUserProfilePushFlag that already exists. It
 * keeps one provider each for the interceptor, the logger and the adapter repository. Each
 * injectMembers call takes a value from each provider, sets the two base-class members first and
 * then the repository. The static injectSetUserRepository is shared with the factory, which calls
 * it when building new instances.
 */
package com.ixretra.life.domain.usecase.user.pushnotification;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateGetUserProfilePushFlag_MembersInjector
    implements MembersInjector<UpdateGetUserProfilePushFlag> {
  /**
   * Queried on every injectMembers call, so whether instances share an interceptor depends on this
   * provider.
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public UpdateGetUserProfilePushFlag_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<UpdateGetUserProfilePushFlag> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new UpdateGetUserProfilePushFlag_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateGetUserProfilePushFlag instance) {
    // Base-class setters come first so the supertype is fully injected before the subclass's own
    // member.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Being in the same package is what lets this helper call the package-private setUserRepository.
   * Callers elsewhere must go through it.
   */
  public static void injectSetUserRepository(
      UpdateGetUserProfilePushFlag instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
