/*
 * Fills the eight use case fields of a PushNotificationManager that has already been constructed.
 * injectMembers asks each stored provider for one value and passes it to the matching static
 * setter. PushNotificationManager_Factory.provideInstance calls those same setters directly, so
 * both creation paths write the fields in the same way. The setters assign the manager's fields
 * directly, which only compiles while those fields are not private and this class stays in the
 * same package as the manager. Nothing is cached, so every injectMembers call asks each provider
 * again.
 */
package com.ixretra.life.domain.utils;

import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.usecase.user.pushnotification.GetUserIdentityUserCase;
import com.ixretra.life.domain.usecase.user.pushnotification.PushNotificationMFPSubscribe;
import com.ixretra.life.domain.usecase.user.pushnotification.PushNotificationMFPUnsubscribe;
import com.ixretra.life.domain.usecase.user.pushnotification.SaveUserDeviceUseCase;
import com.ixretra.life.domain.usecase.user.pushnotification.UpdateGetUserProfilePushFlag;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, which fills an existing object instead of creating one.
 */
public final class PushNotificationManager_MembersInjector implements MembersInjector<PushNotificationManager> {
    /**
     * These providers are the same kinds as those in PushNotificationManager_Factory, and each is
     * read once per injectMembers call.
     */
    private final Provider<GetUserIdentityUserCase> getUserIdentityUserCaseProvider;

    private final Provider<SaveUserDeviceUseCase> saveUserDeviceUseCaseProvider;

    private final Provider<PushNotificationMFPSubscribe> mfpSubscribeUseCaseProvider;

    private final Provider<PushNotificationMFPUnsubscribe> mfpUnsubscribeUseCaseProvider;

    private final Provider<UpdateGetUserProfilePushFlag> updateGetUserProfilePushFlagProvider;

    private final Provider<LoadUserProfile> loadUserProfileProvider;

    private final Provider<UpdateUserProfile> updateUserProfileProvider;

    private final Provider<SaveUserProfile> saveUserProfileProvider;

    /**
     * Stores the providers without resolving them; no provider is called until injectMembers runs.
     */
    public PushNotificationManager_MembersInjector(
            Provider<GetUserIdentityUserCase> getUserIdentityUserCaseProvider,
            Provider<SaveUserDeviceUseCase> saveUserDeviceUseCaseProvider,
            Provider<PushNotificationMFPSubscribe> mfpSubscribeUseCaseProvider,
            Provider<PushNotificationMFPUnsubscribe> mfpUnsubscribeUseCaseProvider,
            Provider<UpdateGetUserProfilePushFlag> updateGetUserProfilePushFlagProvider,
            Provider<LoadUserProfile> loadUserProfileProvider,
            Provider<UpdateUserProfile> updateUserProfileProvider,
            Provider<SaveUserProfile> saveUserProfileProvider) {
        this.getUserIdentityUserCaseProvider = getUserIdentityUserCaseProvider;
        this.saveUserDeviceUseCaseProvider = saveUserDeviceUseCaseProvider;
        this.mfpSubscribeUseCaseProvider = mfpSubscribeUseCaseProvider;
        this.mfpUnsubscribeUseCaseProvider = mfpUnsubscribeUseCaseProvider;
        this.updateGetUserProfilePushFlagProvider = updateGetUserProfilePushFlagProvider;
        this.loadUserProfileProvider = loadUserProfileProvider;
        this.updateUserProfileProvider = updateUserProfileProvider;
        this.saveUserProfileProvider = saveUserProfileProvider;
    }

    /**
     * Returns the injector as its MembersInjector interface, so callers depend only on
     * injectMembers and not on this class.
     */
    public static MembersInjector<PushNotificationManager> create(
            Provider<GetUserIdentityUserCase> getUserIdentityUserCaseProvider,
            Provider<SaveUserDeviceUseCase> saveUserDeviceUseCaseProvider,
            Provider<PushNotificationMFPSubscribe> mfpSubscribeUseCaseProvider,
            Provider<PushNotificationMFPUnsubscribe> mfpUnsubscribeUseCaseProvider,
            Provider<UpdateGetUserProfilePushFlag> updateGetUserProfilePushFlagProvider,
            Provider<LoadUserProfile> loadUserProfileProvider,
            Provider<UpdateUserProfile> updateUserProfileProvider,
            Provider<SaveUserProfile> saveUserProfileProvider) {
        return new PushNotificationManager_MembersInjector(
                getUserIdentityUserCaseProvider,
                saveUserDeviceUseCaseProvider,
                mfpSubscribeUseCaseProvider,
                mfpUnsubscribeUseCaseProvider,
                updateGetUserProfilePushFlagProvider,
                loadUserProfileProvider,
                updateUserProfileProvider,
                saveUserProfileProvider);
    }

    /**
     * Overwrites all eight fields, so calling it twice on one manager replaces every use case with
     * fresh values from the providers.
     */
    @Override
    public void injectMembers(PushNotificationManager instance) {
        // Fields are set in declaration order; a provider that throws leaves the later fields of
        // the instance unchanged.
        injectGetUserIdentityUserCase(instance, getUserIdentityUserCaseProvider.get());
        injectSaveUserDeviceUseCase(instance, saveUserDeviceUseCaseProvider.get());
        injectMfpSubscribeUseCase(instance, mfpSubscribeUseCaseProvider.get());
        injectMfpUnsubscribeUseCase(instance, mfpUnsubscribeUseCaseProvider.get());
        injectUpdateGetUserProfilePushFlag(instance, updateGetUserProfilePushFlagProvider.get());
        injectLoadUserProfile(instance, loadUserProfileProvider.get());
        injectUpdateUserProfile(instance, updateUserProfileProvider.get());
        injectSaveUserProfile(instance, saveUserProfileProvider.get());
    }

    /**
     * Each static setter writes exactly one field and does no checks, so passing null clears that
     * dependency on the manager.
     */
    public static void injectGetUserIdentityUserCase(PushNotificationManager instance,
                                                     GetUserIdentityUserCase getUserIdentityUserCase) {
        // A direct field write, possible only because the manager's field is reachable from this
        // package.
        instance.getUserIdentityUserCase = getUserIdentityUserCase;
    }

    /**
     * Same single-field pattern as the setter above, here for the device-saving use case.
     */
    public static void injectSaveUserDeviceUseCase(PushNotificationManager instance,
                                                   SaveUserDeviceUseCase saveUserDeviceUseCase) {
        instance.saveUserDeviceUseCase = saveUserDeviceUseCase;
    }

    /**
     * Sets the subscribe use case; it is independent of the unsubscribe setter below and may be
     * called on its own.
     */
    public static void injectMfpSubscribeUseCase(PushNotificationManager instance,
                                                 PushNotificationMFPSubscribe mfpSubscribeUseCase) {
        instance.mfpSubscribeUseCase = mfpSubscribeUseCase;
    }

    public static void injectMfpUnsubscribeUseCase(PushNotificationManager instance,
                                                   PushNotificationMFPUnsubscribe mfpUnsubscribeUseCase) {
        instance.mfpUnsubscribeUseCase = mfpUnsubscribeUseCase;
    }

    /**
     * Sets the push-flag use case on the manager.
     */
    public static void injectUpdateGetUserProfilePushFlag(PushNotificationManager instance,
                                                          UpdateGetUserProfilePushFlag updateGetUserProfilePushFlag) {
        instance.updateGetUserProfilePushFlag = updateGetUserProfilePushFlag;
    }

    /**
     * The three profile setters below follow the same pattern: one field, one assignment, no
     * checks.
     */
    public static void injectLoadUserProfile(PushNotificationManager instance,
                                             LoadUserProfile loadUserProfile) {
        instance.loadUserProfile = loadUserProfile;
    }

    public static void injectUpdateUserProfile(PushNotificationManager instance,
                                               UpdateUserProfile updateUserProfile) {
        instance.updateUserProfile = updateUserProfile;
    }

    /**
     * Last field in the injection order used by injectMembers and provideInstance.
     */
    public static void injectSaveUserProfile(PushNotificationManager instance,
                                             SaveUserProfile saveUserProfile) {
        instance.saveUserProfile = saveUserProfile;
    }
}
