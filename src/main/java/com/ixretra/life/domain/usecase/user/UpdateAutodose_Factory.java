/*
 * Supplies UpdateAutodose use cases to Dagger, one new object per get call. The factory keeps
 * three providers; provideInstance constructs the use case with its empty constructor, then asks
 * each provider in turn and sets the interceptor, the logger and finally the AdapterRepository.
 * The repository is set through UpdateAutodose_MembersInjector, so construction here and field
 * injection there end at the same package-private setter.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateAutodose_Factory implements Factory<UpdateAutodose> {

    /**
     * Provider references are kept so dependencies are looked up per instance rather than at
     * factory creation.
     */
    private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
    private final Provider<DomainLogger> domainLoggerProvider;
    private final Provider<AdapterRepository> adapterRepositoryProvider;

    public UpdateAutodose_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        this.useCaseInterceptorProvider = useCaseInterceptorProvider;
        this.domainLoggerProvider = domainLoggerProvider;
        this.adapterRepositoryProvider = adapterRepositoryProvider;
    }

    @Override
    public UpdateAutodose get() {
        // Only passes this factory's providers on to the static builder.
        return provideInstance(useCaseInterceptorProvider, domainLoggerProvider,
            adapterRepositoryProvider);
    }

    public static UpdateAutodose provideInstance(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        // Created before injection because UpdateAutodose takes nothing in its constructor; act
        // would fail on a null repository if the steps below were skipped.
        UpdateAutodose instance = new UpdateAutodose();
        AbstractResultUseCase_MembersInjector
            .injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
        AbstractResultUseCase_MembersInjector
            .injectSetDomainLogger(instance, domainLoggerProvider.get());
        // The AdapterRepository is the one act uses to call the updateAutodose endpoint.
        UpdateAutodose_MembersInjector
            .injectSetUserRepository(instance, adapterRepositoryProvider.get());
        return instance;
    }

    public static UpdateAutodose_Factory create(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        return new UpdateAutodose_Factory(useCaseInterceptorProvider, domainLoggerProvider,
            adapterRepositoryProvider);
    }

    /**
     * Skips all injection; the result is not ready to run until its setters are called.
     */
    public static UpdateAutodose newUpdateAutodose() {
        return new UpdateAutodose();
    }
}
