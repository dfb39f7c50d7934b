/*
 * Injects dependencies into an UpdateApplianceDetails that something other than the factory has
 * already created. It keeps one provider per dependency and, on injectMembers, takes a fresh value
 * from each: interceptor and logger through the base-class helpers, then the repository through
 * its own static method. The factory calls that same static injectSetUserRepository, so both
 * construction paths end at the same setter.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateApplianceDetails_MembersInjector implements
    MembersInjector<UpdateApplianceDetails> {

    /**
     * Held as providers so each injectMembers call gets current values rather than a snapshot
     * taken at construction.
     */
    private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
    private final Provider<DomainLogger> domainLoggerProvider;
    private final Provider<AdapterRepository> adapterRepositoryProvider;

    public UpdateApplianceDetails_MembersInjector(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        this.useCaseInterceptorProvider = useCaseInterceptorProvider;
        this.domainLoggerProvider = domainLoggerProvider;
        this.adapterRepositoryProvider = adapterRepositoryProvider;
    }

    public static MembersInjector<UpdateApplianceDetails> create(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        return new UpdateApplianceDetails_MembersInjector(useCaseInterceptorProvider,
            domainLoggerProvider, adapterRepositoryProvider);
    }

    @Override
    public void injectMembers(UpdateApplianceDetails instance) {
        // Base-class fields are set before the subclass field, in the same order the factory uses.
        AbstractResultUseCase_MembersInjector
            .injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
        AbstractResultUseCase_MembersInjector
            .injectSetDomainLogger(instance, domainLoggerProvider.get());
        injectSetUserRepository(instance, adapterRepositoryProvider.get());
    }

    public static void injectSetUserRepository(UpdateApplianceDetails instance,
        AdapterRepository adapterRepository) {
        instance.setUserRepository(adapterRepository);
    }
}
