/*
 * Creates SaveCycleCountApiManager objects. Each get builds a new manager with the default
 * constructor and then sets its SaveCycleCount field from the provider through the
 * members-injector setter. newSaveCycleCountApiManager skips that step.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.usecase.SaveCycleCount;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveCycleCountApiManager_Factory implements Factory<SaveCycleCountApiManager> {
    private final Provider<SaveCycleCount> saveCycleCountProvider;

    public SaveCycleCountApiManager_Factory(Provider<SaveCycleCount> saveCycleCountProvider) {
        this.saveCycleCountProvider = saveCycleCountProvider;
    }

    @Override
    public SaveCycleCountApiManager get() {
        return provideInstance(saveCycleCountProvider);
    }

    /**
     * Asks the provider once per manager, so whether managers share a SaveCycleCount depends on
     * the provider.
     */
    public static SaveCycleCountApiManager provideInstance(Provider<SaveCycleCount> saveCycleCountProvider) {
        SaveCycleCountApiManager instance = new SaveCycleCountApiManager();
        SaveCycleCountApiManager_MembersInjector.injectSaveCycleCount(instance, saveCycleCountProvider.get());
        return instance;
    }

    public static SaveCycleCountApiManager_Factory create(
            Provider<SaveCycleCount> saveCycleCountProvider) {
        return new SaveCycleCountApiManager_Factory(saveCycleCountProvider);
    }

    /**
     * The returned manager's saveCycleCount field is unset until it is injected.
     */
    public static SaveCycleCountApiManager newSaveCycleCountApiManager() {
        return new SaveCycleCountApiManager();
    }
}
