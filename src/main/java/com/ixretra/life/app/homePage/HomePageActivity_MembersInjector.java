/*
 * Fills the dependency fields of a HomePageActivity under Dagger's MembersInjector contract. The
 * five providers are kept from construction, and each injectMembers call asks every provider once
 * for a value and stores it on the activity. The three fields the activity inherits are set first,
 * through BaseActivity_MembersInjector's static setters, and then the two it declares itself,
 * through the static setters below. Those static setters can also be called on their own to set a
 * single field.
 */
package com.ixretra.life.app.homePage;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.CmsContentHubApiManager;
import com.ixretra.life.domain.utils.PushNotificationManager;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageActivity_MembersInjector
        implements MembersInjector<HomePageActivity> {
    /**
     * Supplies the inherited rating manager. Like the other providers it is queried again on every
     * injectMembers call, so whether instances are shared depends on the provider's scope.
     */
    private final Provider<RatingApiManager> ratingApiManagerProvider;

    private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

    private final Provider<GetCycleCount> getCycleCountProvider;

    private final Provider<CmsContentHubApiManager> cmsApiManagerProvider;

    private final Provider<PushNotificationManager> pushNotificationManagerProvider;

    public HomePageActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider, Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider, Provider<GetCycleCount> getCycleCountProvider, Provider<CmsContentHubApiManager> cmsApiManagerProvider, Provider<PushNotificationManager> pushNotificationManagerProvider) {
        this.ratingApiManagerProvider = ratingApiManagerProvider;
        this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
        this.getCycleCountProvider = getCycleCountProvider;
        this.cmsApiManagerProvider = cmsApiManagerProvider;
        this.pushNotificationManagerProvider = pushNotificationManagerProvider;
    }

    /**
     * Static factory that gives the same result as the constructor and takes the same five
     * providers in the same order.
     */
    public static MembersInjector<HomePageActivity> create(Provider<RatingApiManager> ratingApiManagerProvider, Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider, Provider<GetCycleCount> getCycleCountProvider, Provider<CmsContentHubApiManager> cmsApiManagerProvider, Provider<PushNotificationManager> pushNotificationManagerProvider) {
        return new HomePageActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, cmsApiManagerProvider, pushNotificationManagerProvider);
    }

    @Override
    public void injectMembers(HomePageActivity instance) {
        // Inherited fields are set before the activity's own fields. Changing this order only
        // changes the order in which the providers are called.
        BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
        BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
        BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
        injectCmsApiManager(instance, cmsApiManagerProvider.get());
        injectPushNotificationManager(instance, pushNotificationManagerProvider.get());
    }


    /**
     * Writes the field directly, so cmsApiManager on HomePageActivity must stay visible to this
     * package. Making it private would stop this assignment from compiling.
     */
    public static void injectCmsApiManager(HomePageActivity instance, CmsContentHubApiManager cmsApiManager) {
        instance.cmsApiManager = cmsApiManager;
    }

    public static void injectPushNotificationManager(HomePageActivity instance, PushNotificationManager pushNotificationManager) {
        instance.pushNotificationManager = pushNotificationManager;
    }

}
