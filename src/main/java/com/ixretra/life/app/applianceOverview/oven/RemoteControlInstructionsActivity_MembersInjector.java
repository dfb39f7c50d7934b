/*
 * Implements Dagger's MembersInjector for RemoteControlInstructionsActivity using three providers.
 * injectMembers takes one value from each provider and passes it to the static
 * BaseActivity_MembersInjector helpers, so the activity receives only fields declared in
 * BaseActivity. create is a static factory that does the same as the constructor.
 */
package com.ixretra.life.app.applianceOverview.oven;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemoteControlInstructionsActivity_MembersInjector
        implements MembersInjector<RemoteControlInstructionsActivity> {
    /**
     * Each provider is asked for a value on every injectMembers call, so whether instances are
     * shared depends on how they are bound.
     */
    private final Provider<RatingApiManager> ratingApiManagerProvider;
    private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;
    private final Provider<GetCycleCount> getCycleCountProvider;

    public RemoteControlInstructionsActivity_MembersInjector(
            Provider<RatingApiManager> ratingApiManagerProvider,
            Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
            Provider<GetCycleCount> getCycleCountProvider) {
        this.ratingApiManagerProvider = ratingApiManagerProvider;
        this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
        this.getCycleCountProvider = getCycleCountProvider;
    }

    public static MembersInjector<RemoteControlInstructionsActivity> create(
            Provider<RatingApiManager> ratingApiManagerProvider,
            Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
            Provider<GetCycleCount> getCycleCountProvider) {
        return new RemoteControlInstructionsActivity_MembersInjector(
                ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider);
    }

    @Override
    public void injectMembers(RemoteControlInstructionsActivity instance) {
        // Each get() runs once per injection, and these three base-class setters are the only
        // fields this injector fills on the activity.
        BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
        BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
        BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    }

}
