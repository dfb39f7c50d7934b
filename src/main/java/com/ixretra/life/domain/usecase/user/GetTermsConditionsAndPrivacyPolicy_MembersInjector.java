/*
 * Fills the dependencies of a GetTermsConditionsAndPrivacyPolicy that already exists.
 * injectMembers takes one value from each of the three providers. It hands the first two to the
 * AbstractResultUseCase setters and the third to the class's own setUserRepository. The static
 * injectSetUserRepository is also called by the factory, so both paths set the repository the same
 * way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetTermsConditionsAndPrivacyPolicy_MembersInjector
    implements MembersInjector<GetTermsConditionsAndPrivacyPolicy> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public GetTermsConditionsAndPrivacyPolicy_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<GetTermsConditionsAndPrivacyPolicy> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new GetTermsConditionsAndPrivacyPolicy_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  /**
   * Each call asks the providers again, so injecting the same object twice can replace its
   * dependencies with different instances unless the providers return shared ones.
   */
  @Override
  public void injectMembers(GetTermsConditionsAndPrivacyPolicy instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(
        instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(
        instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Static so the factory can reuse it without creating an injector; it only forwards the
   * repository to the instance's setter.
   */
  public static void injectSetUserRepository(
      GetTermsConditionsAndPrivacyPolicy instance, AdapterRepository adapterRepository) {
    instance.setUserRepository(adapterRepository);
  }
}
