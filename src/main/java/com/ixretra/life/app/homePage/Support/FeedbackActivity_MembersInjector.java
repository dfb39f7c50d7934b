/*
 * Fills the dependency fields of a FeedbackActivity under Dagger's MembersInjector contract. On
 * each injectMembers call every provider is asked once for a value. The three fields inherited
 * from BaseActivity are set through BaseActivity_MembersInjector, and then sendFeedback is set
 * through injectSendFeedback. The activity needs sendFeedback to be set before its submit handler
 * runs.
 */
package com.ixretra.life.app.homePage.Support;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.SendFeedback;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector
        implements MembersInjector<FeedbackActivity> {
    private final Provider<RatingApiManager> ratingApiManagerProvider;

    private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

    private final Provider<GetCycleCount> getCycleCountProvider;

    /**
     * Source of the use case that FeedbackActivity calls on submit; it is read only inside
     * injectMembers.
     */
    private final Provider<SendFeedback> sendFeedbackProvider;

    public FeedbackActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider, Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider, Provider<GetCycleCount> getCycleCountProvider, Provider<SendFeedback> sendFeedbackProvider) {
        this.ratingApiManagerProvider = ratingApiManagerProvider;
        this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
        this.getCycleCountProvider = getCycleCountProvider;
        this.sendFeedbackProvider = sendFeedbackProvider;
    }

    /**
     * Static factory that gives the same result as the constructor and takes the providers in the
     * same order.
     */
    public static MembersInjector<FeedbackActivity> create(Provider<RatingApiManager> ratingApiManagerProvider, Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider, Provider<GetCycleCount> getCycleCountProvider, Provider<SendFeedback> sendFeedbackProvider) {
        return new FeedbackActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, sendFeedbackProvider);
    }

    @Override
    public void injectMembers(FeedbackActivity instance) {
        // Base-class fields are filled first, then the activity's own field, each from a fresh
        // provider call.
        BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
        BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
        BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
        injectSendFeedback(instance, sendFeedbackProvider.get());
    }


    /**
     * Assigns the field directly, so sendFeedback on FeedbackActivity has to stay non-private and
     * in this package. Calling this method on its own sets only that one dependency.
     */
    public static void injectSendFeedback(FeedbackActivity instance, SendFeedback sendFeedback) {
        instance.sendFeedback = sendFeedback;
    }

}
