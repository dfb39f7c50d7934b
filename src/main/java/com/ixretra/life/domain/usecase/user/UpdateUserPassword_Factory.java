/*
 * Builds UpdateUserPassword use cases for Dagger, creating a new instance on each get.
 * provideInstance constructs the object with its empty constructor, then sets the interceptor and
 * logger through AbstractResultUseCase_MembersInjector and the AdapterRepository through
 * UpdateUserPassword_MembersInjector. The three providers are stored once and queried afresh for
 * every instance, so any sharing of dependencies comes from the providers themselves.
 */
package com.ixretra.life.domain.usecase.user;

import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.utils.DomainLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserPassword_Factory implements Factory<UpdateUserPassword> {

    /**
     * Holding providers defers lookup until an instance is actually requested.
     */
    private final Provider<UseCaseInterceptor> useCaseInterceptorProvider;
    private final Provider<DomainLogger> domainLoggerProvider;
    private final Provider<AdapterRepository> adapterRepositoryProvider;

    public UpdateUserPassword_Factory(Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        this.useCaseInterceptorProvider = useCaseInterceptorProvider;
        this.domainLoggerProvider = domainLoggerProvider;
        this.adapterRepositoryProvider = adapterRepositoryProvider;
    }

    @Override
    public UpdateUserPassword get() {
        // Hands this factory's providers to the static builder, which does all the work.
        return provideInstance(useCaseInterceptorProvider, domainLoggerProvider,
            adapterRepositoryProvider);
    }

    public static UpdateUserPassword provideInstance(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        // Constructed first because the use case takes no constructor arguments; act would hit a
        // null repository if the setters below did not run.
        UpdateUserPassword instance = new UpdateUserPassword();
        AbstractResultUseCase_MembersInjector
            .injectSetUseCaseInterceptor(instance, useCaseInterceptorProvider.get());
        AbstractResultUseCase_MembersInjector
            .injectSetDomainLogger(instance, domainLoggerProvider.get());
        // This repository is the one act uses to reach the password-update endpoint.
        UpdateUserPassword_MembersInjector
            .injectSetUserRepository(instance, adapterRepositoryProvider.get());
        return instance;
    }

    public static UpdateUserPassword_Factory create(
        Provider<UseCaseInterceptor> useCaseInterceptorProvider,
        Provider<DomainLogger> domainLoggerProvider,
        Provider<AdapterRepository> adapterRepositoryProvider) {
        return new UpdateUserPassword_Factory(useCaseInterceptorProvider, domainLoggerProvider,
            adapterRepositoryProvider);
    }

    /**
     * Returns an instance with no dependencies set, for callers that inject it themselves.
     */
    public static UpdateUserPassword newUpdateUserPassword() {
        return new UpdateUserPassword();
    }
}
