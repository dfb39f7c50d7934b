/*
 * Creates RatingApiManager objects. It constructs the manager and then sets its single
 * SendFeedback field from the stored provider, so every get call returns a new, fully filled
 * manager.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.usecase.user.SendFeedback;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingApiManager_Factory implements Factory<RatingApiManager> {
    private final Provider<SendFeedback> sendFeedbackProvider;

    public RatingApiManager_Factory(Provider<SendFeedback> sendFeedbackProvider) {
        this.sendFeedbackProvider = sendFeedbackProvider;
    }

    /**
     * Delegates to provideInstance so the static and instance paths stay the same.
     */
    @Override
    public RatingApiManager get() {
        return provideInstance(sendFeedbackProvider);
    }

    /**
     * Asks the provider once for each manager built.
     */
    public static RatingApiManager provideInstance(Provider<SendFeedback> sendFeedbackProvider) {
        RatingApiManager instance = new RatingApiManager();
        RatingApiManager_MembersInjector.injectSendFeedback(instance, sendFeedbackProvider.get());
        return instance;
    }

    public static RatingApiManager_Factory create(Provider<SendFeedback> sendFeedbackProvider) {
        return new RatingApiManager_Factory(sendFeedbackProvider);
    }

    /**
     * Returns a manager whose sendFeedback field is unset; it must be filled before
     * sendFeedbackApi is called.
     */
    public static RatingApiManager newRatingApiManager() {
        return new RatingApiManager();
    }
}
