/*
 * Supplies a ForgotPasswordActivity with its dependencies through Dagger's MembersInjector
 * contract. Six Providers are stored at construction. injectMembers then takes one instance from
 * each Provider and writes it into the activity. It fills the three fields handled by
 * BaseActivity_MembersInjector first, then the three declared on the activity itself. The static
 * inject methods do the actual field writes, so they can also be called on their own to set a
 * single field.
 */
package com.ixretra.life.app.ForgotPassword;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetForgotPasswordData;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.ValidateSecurityQuest;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("checkstyle:LineLength")
public final class ForgotPasswordActivity_MembersInjector
        implements MembersInjector<ForgotPasswordActivity> {
    /**
     * Each Provider is asked for a value only inside injectMembers, so whether the activity gets a
     * fresh or shared instance depends on how that Provider was bound.
     */
    private final Provider<RatingApiManager> ratingApiManagerProvider;

    private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

    private final Provider<GetCycleCount> getCycleCountProvider;

    private final Provider<GetForgotPasswordData> getForgotPasswordDataProvider;

    private final Provider<ValidateSecurityQuest> validateSecurityQuestProvider;

    private final Provider<LoginUser> loginUserProvider;

    /**
     * The Providers are kept in the same order as in create; both signatures must stay in step
     * because create forwards its arguments by position.
     */
    public ForgotPasswordActivity_MembersInjector(
            Provider<RatingApiManager> ratingApiManagerProvider, Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider, Provider<GetCycleCount> getCycleCountProvider, Provider<GetForgotPasswordData> getForgotPasswordDataProvider, Provider<ValidateSecurityQuest> validateSecurityQuestProvider, Provider<LoginUser> loginUserProvider) {
        this.ratingApiManagerProvider = ratingApiManagerProvider;
        this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
        this.getCycleCountProvider = getCycleCountProvider;
        this.getForgotPasswordDataProvider = getForgotPasswordDataProvider;
        this.validateSecurityQuestProvider = validateSecurityQuestProvider;
        this.loginUserProvider = loginUserProvider;
    }

    /**
     * Static factory used by the component; it only wraps the Providers, and nothing is fetched
     * until injectMembers runs.
     */
    public static MembersInjector<ForgotPasswordActivity> create(
            Provider<RatingApiManager> ratingApiManagerProvider, Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider, Provider<GetCycleCount> getCycleCountProvider, Provider<GetForgotPasswordData> getForgotPasswordDataProvider, Provider<ValidateSecurityQuest> validateSecurityQuestProvider, Provider<LoginUser> loginUserProvider) {
        return new ForgotPasswordActivity_MembersInjector(
                ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, getForgotPasswordDataProvider, validateSecurityQuestProvider, loginUserProvider);
    }

    @Override
    public void injectMembers(ForgotPasswordActivity instance) {
        // Fields inherited from BaseActivity are filled through BaseActivity_MembersInjector; the
        // next three lines fill the fields declared on ForgotPasswordActivity itself.
        BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
        BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
        BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
        injectGetForgotPasswordData(instance, getForgotPasswordDataProvider.get());
        injectValidateSecurityQuest(instance, validateSecurityQuestProvider.get());
        injectLoginUser(instance, loginUserProvider.get());
    }

    /**
     * Assigns the field directly, which requires it to be non-private and in this package; a null
     * argument is stored as is, with no check.
     */
    public static void injectGetForgotPasswordData(ForgotPasswordActivity instance,
                                                   GetForgotPasswordData getForgotPasswordData) {
        instance.getForgotPasswordData = getForgotPasswordData;
    }

    public static void injectValidateSecurityQuest(ForgotPasswordActivity instance,
                                                   ValidateSecurityQuest validateSecurityQuest) {
        instance.validateSecurityQuest = validateSecurityQuest;
    }

    public static void injectLoginUser(ForgotPasswordActivity instance, LoginUser loginUser) {
        instance.loginUser = loginUser;
    }
}
