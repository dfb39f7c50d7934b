/*
 * Builds SaveUserDeviceUseCase instances from three providers: the interceptor and logger that the
 * base use case needs, and the adapter repository that the subclass needs. get and provideInstance
 * call the no-argument constructor and then pass each dependency through its setter. create wraps
 * the providers in a factory, and newSaveUserDeviceUseCase returns an object with nothing
 * injected.
 */
package com.ixretra.life.domain.usecase.user.pushnotification;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveUserDeviceUseCase_Factory implements Factory<SaveUserDeviceUseCase> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public SaveUserDeviceUseCase_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public SaveUserDeviceUseCase get() {
    // Delegates to provideInstance, so each get call constructs a new use case. Whether two
    // instances share dependencies depends only on what the providers return.
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  public static SaveUserDeviceUseCase provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    SaveUserDeviceUseCase instance = new SaveUserDeviceUseCase();
    // The base-class setters run before the subclass repository setter, following the JSR-330 rule
    // that supertype members are injected first.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    // Goes through the members injector's static helper because setUserRepository is
    // package-private. After this call act can reach the repository.
    SaveUserDeviceUseCase_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  public static SaveUserDeviceUseCase_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new SaveUserDeviceUseCase_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * The returned object has no interceptor, logger or repository. A caller must inject them before
   * act runs, for example with SaveUserDeviceUseCase_MembersInjector.
   */
  public static SaveUserDeviceUseCase newSaveUserDeviceUseCase() {
    return new SaveUserDeviceUseCase();
  }
}
