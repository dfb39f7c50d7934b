/*
 * Sets the dependencies of a SetupAutoDoseActivity instance through the Dagger MembersInjector
 * interface. It holds nine providers, and each call to injectMembers takes one value from every
 * provider and writes it into the activity. Three of those values fill fields inherited from
 * BaseActivity through BaseActivity_MembersInjector. The other six are written by this class's own
 * static helpers straight into package-visible fields of the activity.
 */
package com.ixretra.life.app.applianceOverview.autodose;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetAutodoseDetergent;
import com.ixretra.life.domain.usecase.user.GetAutodoseSoftener;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupAutoDoseActivity_MembersInjector
        implements MembersInjector<SetupAutoDoseActivity> {

    /**
     * get() is called on each provider once per injectMembers call. Whether the activity receives
     * a new or a shared object depends on how each provider is bound.
     */
    private final Provider<RatingApiManager> ratingApiManagerProvider;
    private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;
    private final Provider<GetCycleCount> getCycleCountProvider;
    private final Provider<LoadUserProfile> loadUserProfileProvider;
    private final Provider<GetAutodoseDetergent> getAutodoseDetergentProvider;
    private final Provider<GetAutodoseSoftener> getAutodoseSoftenerProvider;
    private final Provider<UpdateAppliance> updateApplianceProvider;
    private final Provider<GetUserProfile> getUserProfileProvider;
    private final Provider<UpdateUserProfile> updateUserProfileProvider;

    /**
     * Only stores the providers and calls none of them, so nothing is resolved until injectMembers
     * runs. Its parameter order is the same as in create.
     */
    public SetupAutoDoseActivity_MembersInjector(
            Provider<RatingApiManager> ratingApiManagerProvider,
            Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
            Provider<GetCycleCount> getCycleCountProvider,
            Provider<LoadUserProfile> loadUserProfileProvider,
            Provider<GetAutodoseDetergent> getAutodoseDetergentProvider,
            Provider<GetAutodoseSoftener> getAutodoseSoftenerProvider,
            Provider<UpdateAppliance> updateApplianceProvider,
            Provider<GetUserProfile> getUserProfileProvider,
            Provider<UpdateUserProfile> updateUserProfileProvider) {
        this.ratingApiManagerProvider = ratingApiManagerProvider;
        this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
        this.getCycleCountProvider = getCycleCountProvider;
        this.loadUserProfileProvider = loadUserProfileProvider;
        this.getAutodoseDetergentProvider = getAutodoseDetergentProvider;
        this.getAutodoseSoftenerProvider = getAutodoseSoftenerProvider;
        this.updateApplianceProvider = updateApplianceProvider;
        this.getUserProfileProvider = getUserProfileProvider;
        this.updateUserProfileProvider = updateUserProfileProvider;
    }

    /**
     * Static factory that returns the injector through the MembersInjector interface. It takes the
     * providers in the constructor's order.
     */
    public static MembersInjector<SetupAutoDoseActivity> create(
            Provider<RatingApiManager> ratingApiManagerProvider,
            Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
            Provider<GetCycleCount> getCycleCountProvider,
            Provider<LoadUserProfile> loadUserProfileProvider,
            Provider<GetAutodoseDetergent> getAutodoseDetergentProvider,
            Provider<GetAutodoseSoftener> getAutodoseSoftenerProvider,
            Provider<UpdateAppliance> updateApplianceProvider,
            Provider<GetUserProfile> getUserProfileProvider,
            Provider<UpdateUserProfile> updateUserProfileProvider) {
        return new SetupAutoDoseActivity_MembersInjector(
                                ratingApiManagerProvider,
                                saveCycleCountApiManagerProvider,
                                getCycleCountProvider,
                                loadUserProfileProvider,
                                getAutodoseDetergentProvider,
                                getAutodoseSoftenerProvider,
                                updateApplianceProvider,
                                getUserProfileProvider,
                                updateUserProfileProvider);
    }

    /**
     * Fields inherited from BaseActivity are filled first, then the activity's own six. The
     * instance must already exist, and its fields are overwritten on every call.
     */
    @Override
    public void injectMembers(SetupAutoDoseActivity instance) {
        // The inherited rating, cycle-count saving and cycle-count fields are set through
        // BaseActivity_MembersInjector's static helpers, which keeps their assignment in one place
        // for all subclasses.
        BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
        BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
        BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
        // Each remaining value is handed to the matching static helper below, which assigns it
        // directly to the activity.
        injectLoadUserProfile(instance, loadUserProfileProvider.get());
        injectGetAutodoseDetergent(instance, getAutodoseDetergentProvider.get());
        injectGetAutodoseSoftener(instance, getAutodoseSoftenerProvider.get());
        injectUpdateAppliance(instance, updateApplianceProvider.get());
        injectGetUserProfile(instance, getUserProfileProvider.get());
        injectUpdateUserProfile(instance, updateUserProfileProvider.get());
    }

    /**
     * A plain field assignment with no null check. It needs the activity's loadUserProfile field
     * to be visible from this package, and it can be called without an injector instance.
     */
    public static void injectLoadUserProfile(SetupAutoDoseActivity instance,
                                             LoadUserProfile loadUserProfile) {
        instance.loadUserProfile = loadUserProfile;
    }

    /**
     * Sets the detergent lookup the activity uses, replacing any earlier value.
     */
    public static void injectGetAutodoseDetergent(SetupAutoDoseActivity instance,
                                                  GetAutodoseDetergent getAutodoseDetergent) {
        instance.getAutodoseDetergent = getAutodoseDetergent;
    }

    /**
     * Sets the softener lookup the same way as the detergent one.
     */
    public static void injectGetAutodoseSoftener(SetupAutoDoseActivity instance,
                                                 GetAutodoseSoftener getAutodoseSoftener) {
        instance.getAutodoseSoftener = getAutodoseSoftener;
    }

    /**
     * Assigns the appliance-update dependency directly to the activity's field.
     */
    public static void injectUpdateAppliance(SetupAutoDoseActivity instance,
                                             UpdateAppliance updateAppliance) {
        instance.updateAppliance = updateAppliance;
    }

    /**
     * Assigns the profile reader, which is separate from the loadUserProfile dependency set above.
     */
    public static void injectGetUserProfile(SetupAutoDoseActivity instance,
                                            GetUserProfile getUserProfile) {
        instance.getUserProfile = getUserProfile;
    }

    /**
     * Assigns the profile updater. It is the last field that injectMembers fills.
     */
    public static void injectUpdateUserProfile(SetupAutoDoseActivity instance,
                                               UpdateUserProfile updateUserProfile) {
        instance.updateUserProfile = updateUserProfile;
    }
}
