/*
 * Fills a ResetPasswordActivity's injected fields for Dagger. The three fields inherited from
 * BaseActivity are set through BaseActivity_MembersInjector, then updateUserPassword through this
 * class's static setter. The four Providers are stored at construction, and each is asked for one
 * value per injectMembers call.
 */
package com.ixretra.life.app.ForgotPassword;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.UpdateUserPassword;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("checkstyle:LineLength")
public final class ResetPasswordActivity_MembersInjector
        implements MembersInjector<ResetPasswordActivity> {
    private final Provider<RatingApiManager> ratingApiManagerProvider;

    private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

    private final Provider<GetCycleCount> getCycleCountProvider;

    /**
     * Source of the one field declared on ResetPasswordActivity itself; the other three Providers
     * serve fields from BaseActivity.
     */
    private final Provider<UpdateUserPassword> updateUserPasswordProvider;

    public ResetPasswordActivity_MembersInjector(
            Provider<RatingApiManager> ratingApiManagerProvider, Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider, Provider<GetCycleCount> getCycleCountProvider, Provider<UpdateUserPassword> updateUserPasswordProvider) {
        this.ratingApiManagerProvider = ratingApiManagerProvider;
        this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
        this.getCycleCountProvider = getCycleCountProvider;
        this.updateUserPasswordProvider = updateUserPasswordProvider;
    }

    /**
     * Forwards its arguments by position to the constructor, so both parameter lists must stay in
     * the same order.
     */
    public static MembersInjector<ResetPasswordActivity> create(
            Provider<RatingApiManager> ratingApiManagerProvider, Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider, Provider<GetCycleCount> getCycleCountProvider, Provider<UpdateUserPassword> updateUserPasswordProvider) {
        return new ResetPasswordActivity_MembersInjector(
                ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, updateUserPasswordProvider);
    }

    /**
     * Must run before the activity uses updateUserPassword; ResetPasswordActivity requests
     * injection in onCreate before its views are set up.
     */
    @Override
    public void injectMembers(ResetPasswordActivity instance) {
        BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
        BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
        BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
        injectUpdateUserPassword(instance, updateUserPasswordProvider.get());
    }

    /**
     * Writes the package-private field directly, which the shared package allows; the value is
     * stored without a null check.
     */
    public static void injectUpdateUserPassword(ResetPasswordActivity instance,
                                                UpdateUserPassword updateUserPassword) {
        instance.updateUserPassword = updateUserPassword;
    }
}
