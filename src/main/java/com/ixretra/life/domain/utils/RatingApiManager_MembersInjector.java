/*
 * Fills the SendFeedback field of an existing RatingApiManager. injectMembers asks the provider
 * for a value on every call, and the static setter is also used by RatingApiManager_Factory.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.usecase.user.SendFeedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RatingApiManager_MembersInjector implements MembersInjector<RatingApiManager> {
    private final Provider<SendFeedback> sendFeedbackProvider;

    public RatingApiManager_MembersInjector(Provider<SendFeedback> sendFeedbackProvider) {
        this.sendFeedbackProvider = sendFeedbackProvider;
    }

    public static MembersInjector<RatingApiManager> create(Provider<SendFeedback> sendFeedbackProvider) {
        return new RatingApiManager_MembersInjector(sendFeedbackProvider);
    }

    /**
     * Replaces any earlier value, so running it again swaps in a fresh SendFeedback from the
     * provider.
     */
    @Override
    public void injectMembers(RatingApiManager instance) {
        injectSendFeedback(instance, sendFeedbackProvider.get());
    }

    /**
     * Writes the field directly with no null check; this only works because the field is not
     * private and both classes share a package.
     */
    public static void injectSendFeedback(RatingApiManager instance, SendFeedback sendFeedback) {
        instance.sendFeedback = sendFeedback;
    }
}
