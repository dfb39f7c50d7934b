/*
 * Builds fully injected GetStainGuide instances from three providers. On every get it constructs a
 * new object, then sets the use-case interceptor and domain logger on the AbstractResultUseCase
 * base and finally the adapter repository through GetStainGuide_MembersInjector. Fresh provider
 * values are taken on every call, so any sharing of dependencies comes from the providers handed
 * to create.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetStainGuide_Factory implements Factory<GetStainGuide> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetStainGuide_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  /**
   * Hands off to provideInstance, which holds the actual construction and injection steps.
   */
  @Override
  public GetStainGuide get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * The order matters only in that all three setters run before the instance is returned, so act
   * never sees a null repository when it comes from this path.
   */
  public static GetStainGuide provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    GetStainGuide instance = newGetStainGuide();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    GetStainGuide_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them; resolution waits until get.
   */
  public static GetStainGuide_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetStainGuide_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an object with no dependencies set; it needs the three injection calls before act can
   * be used.
   */
  public static GetStainGuide newGetStainGuide() {
    return new GetStainGuide();
  }
}
