/*
 * Fills the SaveCycleCount field of an existing SaveCycleCountApiManager. injectMembers pulls a
 * value from the provider each time and passes it to the static setter, which the factory calls
 * directly as well.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.usecase.SaveCycleCount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveCycleCountApiManager_MembersInjector implements MembersInjector<SaveCycleCountApiManager> {
    private final Provider<SaveCycleCount> saveCycleCountProvider;

    public SaveCycleCountApiManager_MembersInjector(Provider<SaveCycleCount> saveCycleCountProvider) {
        this.saveCycleCountProvider = saveCycleCountProvider;
    }

    public static MembersInjector<SaveCycleCountApiManager> create(Provider<SaveCycleCount> saveCycleCountProvider) {
        return new SaveCycleCountApiManager_MembersInjector(saveCycleCountProvider);
    }

    /**
     * Each call replaces the field with a new value from the provider.
     */
    @Override
    public void injectMembers(SaveCycleCountApiManager instance) {
        injectSaveCycleCount(instance, saveCycleCountProvider.get());
    }

    /**
     * Assigns directly with no check; this relies on the field being reachable from this package.
     */
    public static void injectSaveCycleCount(SaveCycleCountApiManager instance,
                                            SaveCycleCount saveCycleCount) {
        instance.saveCycleCount = saveCycleCount;
    }
}
