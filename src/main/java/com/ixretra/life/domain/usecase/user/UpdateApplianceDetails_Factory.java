/*
 * Builds ready-to-use UpdateApplianceDetails use cases for Dagger. Each get call creates a new
 * instance with the no-argument constructor and then fills in its three dependencies through
 * setters. The interceptor and logger are set through the shared
 * AbstractResultUseCase_MembersInjector helpers, then the repository through
 * UpdateApplianceDetails_MembersInjector, in that order. The providers are held for the factory's
 * lifetime and asked again on every call, so whether instances share dependencies depends on what
 * those providers return.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateApplianceDetails_Factory implements Factory<UpdateApplianceDetails> {

    /**
     * Providers are stored rather than their values, so each dependency is resolved at every get
     * and not once when the factory is built.
     */
    private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
    private final Provider<DomainLogger> domainLoggerProvider;
    private final Provider<AdapterRepository> adapterRepositoryProvider;

    public UpdateApplianceDetails_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        this.useCaseInterceptorProvider = useCaseInterceptorProvider;
        this.domainLoggerProvider = domainLoggerProvider;
        this.adapterRepositoryProvider = adapterRepositoryProvider;
    }

    @Override
    public UpdateApplianceDetails get() {
        // Delegates to the static path, so code that already holds the providers can build an
        // instance without a factory object.
        return provideInstance(useCaseInterceptorProvider, domainLoggerProvider,
            adapterRepositoryProvider);
    }

    public static UpdateApplianceDetails provideInstance(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        // The use case has no constructor parameters, so it is created first and injected
        // afterwards; it is not usable until all three setters have run.
        UpdateApplianceDetails instance = new UpdateApplianceDetails();
        AbstractResultUseCase_MembersInjector
            .injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
        AbstractResultUseCase_MembersInjector
            .injectSetDomainLogger(instance, domainLoggerProvider.get());
        // The AdapterRepository goes into a method named setUserRepository; despite the name, this
        // is the only repository the use case receives.
        UpdateApplianceDetails_MembersInjector
            .injectSetUserRepository(instance, adapterRepositoryProvider.get());
        return instance;
    }

    public static UpdateApplianceDetails_Factory create(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        return new UpdateApplianceDetails_Factory(useCaseInterceptorProvider, domainLoggerProvider,
            adapterRepositoryProvider);
    }

    /**
     * Returns a bare instance with nothing injected, so callers must inject members themselves
     * before calling it.
     */
    public static UpdateApplianceDetails newUpdateApplianceDetails() {
        return new UpdateApplianceDetails();
    }
}
