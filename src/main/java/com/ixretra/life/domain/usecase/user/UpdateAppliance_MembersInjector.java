/*
 * Completes setter injection on an UpdateAppliance that already exists. It holds a provider for
 * the interceptor, the logger and the AdapterRepository; injectMembers pulls one value from each
 * and hands them to the base-class helpers and then to the local static setter.
 * UpdateAppliance_Factory calls that static setter too, so both paths configure the repository the
 * same way.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAppliance_MembersInjector implements
    MembersInjector<UpdateAppliance> {

    /**
     * Values are fetched at injection time, so two injectMembers calls may receive different
     * objects if the providers are unscoped.
     */
    private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
    private final Provider<DomainLogger> domainLoggerProvider;
    private final Provider<AdapterRepository> adapterRepositoryProvider;

    public UpdateAppliance_MembersInjector(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        this.useCaseInterceptorProvider = useCaseInterceptorProvider;
        this.domainLoggerProvider = domainLoggerProvider;
        this.adapterRepositoryProvider = adapterRepositoryProvider;
    }

    public static MembersInjector<UpdateAppliance> create(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        return new UpdateAppliance_MembersInjector(useCaseInterceptorProvider,
            domainLoggerProvider, adapterRepositoryProvider);
    }

    @Override
    public void injectMembers(UpdateAppliance instance) {
        // Base-class dependencies go in first, then the subclass repository, matching the
        // factory's order.
        AbstractResultUseCase_MembersInjector
            .injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
        AbstractResultUseCase_MembersInjector
            .injectSetDomainLogger(instance, domainLoggerProvider.get());
        injectSetUserRepository(instance, adapterRepositoryProvider.get());
    }

    public static void injectSetUserRepository(UpdateAppliance instance,
        AdapterRepository adapterRepository) {
        instance.setUserRepository(adapterRepository);
    }
}
