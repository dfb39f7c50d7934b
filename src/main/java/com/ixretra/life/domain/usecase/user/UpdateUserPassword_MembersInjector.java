/*
 * Sets the dependencies of an UpdateUserPassword that was constructed elsewhere. On injectMembers
 * it pulls one value from each provider and applies them in order: the interceptor and logger
 * through the base-class helpers, then the AdapterRepository through the static
 * injectSetUserRepository. UpdateUserPassword_Factory calls the same static method, so the
 * repository reaches the use case by one route.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateUserPassword_MembersInjector implements MembersInjector<UpdateUserPassword> {

    /**
     * Read on every injectMembers call, so repeated injection may supply new objects.
     */
    private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
    private final Provider<DomainLogger> domainLoggerProvider;
    private final Provider<AdapterRepository> adapterRepositoryProvider;

    public UpdateUserPassword_MembersInjector(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        this.useCaseInterceptorProvider = useCaseInterceptorProvider;
        this.domainLoggerProvider = domainLoggerProvider;
        this.adapterRepositoryProvider = adapterRepositoryProvider;
    }

    public static MembersInjector<UpdateUserPassword> create(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        return new UpdateUserPassword_MembersInjector(
            useCaseInterceptorProvider, domainLoggerProvider, adapterRepositoryProvider);
    }

    @Override
    public void injectMembers(UpdateUserPassword instance) {
        // Base-class dependencies come first, in the same order the factory applies them.
        AbstractResultUseCase_MembersInjector
            .injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
        AbstractResultUseCase_MembersInjector
            .injectSetDomainLogger(instance, domainLoggerProvider.get());
        injectSetUserRepository(instance, adapterRepositoryProvider.get());
    }

    public static void injectSetUserRepository(UpdateUserPassword instance,
        AdapterRepository adapterRepository) {
        instance.setUserRepository(adapterRepository);
    }
}
