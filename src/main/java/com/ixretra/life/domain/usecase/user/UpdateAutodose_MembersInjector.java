/*
 * Injects the interceptor, logger and AdapterRepository into an UpdateAutodose created elsewhere.
 * injectMembers takes one value from each provider and applies them in a fixed order: the
 * base-class setters first, then the repository through the static injectSetUserRepository. The
 * factory reuses that static method, so both ways of obtaining a use case wire the repository
 * identically.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateAutodose_MembersInjector implements MembersInjector<UpdateAutodose> {

    /**
     * Providers are read on every injectMembers call, not cached.
     */
    private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
    private final Provider<DomainLogger> domainLoggerProvider;
    private final Provider<AdapterRepository> adapterRepositoryProvider;

    public UpdateAutodose_MembersInjector(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        this.useCaseInterceptorProvider = useCaseInterceptorProvider;
        this.domainLoggerProvider = domainLoggerProvider;
        this.adapterRepositoryProvider = adapterRepositoryProvider;
    }

    public static MembersInjector<UpdateAutodose> create(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        return new UpdateAutodose_MembersInjector(useCaseInterceptorProvider, domainLoggerProvider,
            adapterRepositoryProvider);
    }

    @Override
    public void injectMembers(UpdateAutodose instance) {
        // The base-class interceptor and logger are set before the subclass repository.
        AbstractResultUseCase_MembersInjector
            .injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
        AbstractResultUseCase_MembersInjector
            .injectSetDomainLogger(instance, domainLoggerProvider.get());
        injectSetUserRepository(instance, adapterRepositoryProvider.get());
    }

    public static void injectSetUserRepository(UpdateAutodose instance,
        AdapterRepository adapterRepository) {
        instance.setUserRepository(adapterRepository);
    }
}
