/*
 * Builds ready-to-use GetTermsConditionsAndPrivacyPolicy objects for Dagger. The factory keeps
 * three providers, and each get() creates a new instance with the no-argument constructor and then
 * sets an interceptor, a logger and an AdapterRepository on it through setters. The two
 * AbstractResultUseCase setters run before the class's own repository setter, the same order the
 * members injector uses. Nothing is cached, so every get() returns a new object and calls each
 * provider once.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTermsConditionsAndPrivacyPolicy_Factory
    implements Factory<GetTermsConditionsAndPrivacyPolicy> {
  /**
   * Supplies the interceptor that the AbstractResultUseCase base receives; it is read again on
   * every get().
   */
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetTermsConditionsAndPrivacyPolicy_Factory(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  @Override
  public GetTermsConditionsAndPrivacyPolicy get() {
    return provideInstance(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Static, so an instance can be built without a factory object. The steps run in this order:
   * construct, then the base-class setters, then the own setter, and only then return the
   * instance. A provider that returns null passes that null straight to its setter.
   */
  public static GetTermsConditionsAndPrivacyPolicy provideInstance(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    GetTermsConditionsAndPrivacyPolicy instance = newGetTermsConditionsAndPrivacyPolicy();
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    GetTermsConditionsAndPrivacyPolicy_MembersInjector.injectSetUserRepository(
        instance, adapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static GetTermsConditionsAndPrivacyPolicy_Factory create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetTermsConditionsAndPrivacyPolicy_Factory(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Returns an instance with no dependencies set, so it has to be injected before act can run.
   */
  public static GetTermsConditionsAndPrivacyPolicy newGetTermsConditionsAndPrivacyPolicy() {
    return new GetTermsConditionsAndPrivacyPolicy();
  }
}
