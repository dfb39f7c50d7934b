/*
 * Dagger members injector for DisconnectedActivity. It keeps providers for the content hub and
 * JSONStore use cases. On each injectMembers call, it takes one instance from each provider and
 * writes it into the activity's package-visible @Inject fields. The static inject methods let each
 * field be set directly without a provider. Field access requires those fields to be non-private
 * and in the same package.
 */
package com.ixretra.life.app;

import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisconnectedActivity_MembersInjector implements MembersInjector<DisconnectedActivity> {
    private final Provider<GetContentHubData> getContentHubDataProvider;
    private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

    public DisconnectedActivity_MembersInjector(
            Provider<GetContentHubData> getContentHubDataProvider,
            Provider<InitializeJSONStore> initializeJSONStoreProvider) {
        this.getContentHubDataProvider = getContentHubDataProvider;
        this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    }

    public static MembersInjector<DisconnectedActivity> create(
            Provider<GetContentHubData> getContentHubDataProvider,
            Provider<InitializeJSONStore> initializeJSONStoreProvider) {
        return new DisconnectedActivity_MembersInjector(
                getContentHubDataProvider, initializeJSONStoreProvider);
    }

    @Override
    public void injectMembers(DisconnectedActivity instance) {
        // Content hub data is injected before the JSONStore initialiser. Whether the same instance
        // is shared across calls depends on each provider's scope.
        injectGetContentHubData(instance, getContentHubDataProvider.get());
        injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    }

    public static void injectGetContentHubData(DisconnectedActivity instance, GetContentHubData getContentHubData) {
        instance.getContentHubData = getContentHubData;
    }

    public static void injectInitializeJSONStore(DisconnectedActivity instance, InitializeJSONStore initializeJSONStore) {
        instance.initializeJSONStore = initializeJSONStore;
    }
}
