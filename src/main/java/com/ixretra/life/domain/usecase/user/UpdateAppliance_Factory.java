/*
 * Creates UpdateAppliance use cases with all dependencies in place for Dagger. get forwards the
 * stored providers to provideInstance, which constructs an instance with the empty constructor and
 * then sets the interceptor, the logger and the AdapterRepository, one after another. The last
 * step reuses UpdateAppliance_MembersInjector, so field injection and factory construction share
 * one setter. Every call yields a new use case object, and values are drawn from the providers at
 * that moment.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAppliance_Factory implements Factory<UpdateAppliance> {

    /**
     * Each provider is queried only inside provideInstance, never in the constructor.
     */
    private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
    private final Provider<DomainLogger> domainLoggerProvider;
    private final Provider<AdapterRepository> adapterRepositoryProvider;

    public UpdateAppliance_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        this.useCaseInterceptorProvider = useCaseInterceptorProvider;
        this.domainLoggerProvider = domainLoggerProvider;
        this.adapterRepositoryProvider = adapterRepositoryProvider;
    }

    @Override
    public UpdateAppliance get() {
        // The instance method only supplies this factory's providers to the static builder.
        return provideInstance(useCaseInterceptorProvider, domainLoggerProvider,
            adapterRepositoryProvider);
    }

    public static UpdateAppliance provideInstance(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        // The object is created before any dependency is requested, so a provider that throws
        // leaves a partly built instance that is never returned.
        UpdateAppliance instance = new UpdateAppliance();
        AbstractResultUseCase_MembersInjector
            .injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
        AbstractResultUseCase_MembersInjector
            .injectSetDomainLogger(instance, domainLoggerProvider.get());
        // Uses the AdapterRepository provider even though the setter is named for a user
        // repository.
        UpdateAppliance_MembersInjector
            .injectSetUserRepository(instance, adapterRepositoryProvider.get());
        return instance;
    }

    public static UpdateAppliance_Factory create(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        return new UpdateAppliance_Factory(useCaseInterceptorProvider, domainLoggerProvider,
            adapterRepositoryProvider);
    }

    /**
     * Gives an uninjected instance, so the caller must complete injection before using it.
     */
    public static UpdateAppliance newUpdateAppliance() {
        return new UpdateAppliance();
    }
}
