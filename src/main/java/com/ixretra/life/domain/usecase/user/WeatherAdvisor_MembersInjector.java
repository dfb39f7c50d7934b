/*
 * Dagger MembersInjector that applies the interceptor, the domain logger and the AdapterRepository
 * to an already built WeatherAdvisor. injectMembers draws one value from each stored provider. It
 * sets the base-class pair through AbstractResultUseCase_MembersInjector and then the repository
 * through injectSetUserRepository. WeatherAdvisor_Factory.provideInstance calls that same static
 * method, so both creation paths set the repository the same way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherAdvisor_MembersInjector implements MembersInjector<WeatherAdvisor> {
  private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;

  private final Provider<DomainLogger> domainLoggerProvider;

  private final Provider<AdapterRepository> adapterRepositoryProvider;

  public WeatherAdvisor_MembersInjector(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    this.useCaseInterceptorProvider = useCaseInterceptorProvider;
    this.domainLoggerProvider = domainLoggerProvider;
    this.adapterRepositoryProvider = adapterRepositoryProvider;
  }

  public static MembersInjector<WeatherAdvisor> create(
      Provider<UseCaseInterceptor> useCaseInterceptorProvider,
      Provider<DomainLogger> domainLoggerProvider,
      Provider<AdapterRepository> adapterRepositoryProvider) {
    return new WeatherAdvisor_MembersInjector(
        useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
  }

  @Override
  public void injectMembers(WeatherAdvisor instance) {
    // Base-class members first and the repository last, matching the factory.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, domainLoggerProvider.get());
    injectSetUserRepository(instance, adapterRepositoryProvider.get());
  }

  /**
   * Reaches the package-private setUserRepository, so this class has to stay in the use case's
   * package.
   */
  public static void injectSetUserRepository(
      WeatherAdvisor instance, AdapterRepository repository) {
    instance.setUserRepository(repository);
  }
}
