/*
 * Sets the two JSON store use cases on a SupportFragment under Dagger's MembersInjector contract,
 * asking each provider for one value per injectMembers call. It sets no inherited fields, and
 * content hub data is set before the store initializer.
 */
package com.ixretra.life.app.homePage;

import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportFragment_MembersInjector
        implements MembersInjector<SupportFragment> {
    private final Provider<GetContentHubData> getContentHubDataProvider;

    private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

    public SupportFragment_MembersInjector(Provider<GetContentHubData> getContentHubDataProvider, Provider<InitializeJSONStore> initializeJSONStoreProvider) {
        this.getContentHubDataProvider = getContentHubDataProvider;
        this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    }

    public static MembersInjector<SupportFragment> create(Provider<GetContentHubData> getContentHubDataProvider, Provider<InitializeJSONStore> initializeJSONStoreProvider) {
        return new SupportFragment_MembersInjector(getContentHubDataProvider, initializeJSONStoreProvider);
    }

    @Override
    public void injectMembers(SupportFragment instance) {
        // Each call assigns fresh values from the providers, so injecting the same fragment twice
        // replaces both fields.
        injectGetContentHubData(instance, getContentHubDataProvider.get());
        injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    }


    /**
     * Writes directly to the fragment's field, which must therefore stay visible to this package.
     */
    public static void injectGetContentHubData(SupportFragment instance, GetContentHubData getContentHubData) {
        instance.getContentHubData = getContentHubData;
    }

    public static void injectInitializeJSONStore(SupportFragment instance, InitializeJSONStore initializeJSONStore) {
        instance.initializeJSONStore = initializeJSONStore;
    }

}
