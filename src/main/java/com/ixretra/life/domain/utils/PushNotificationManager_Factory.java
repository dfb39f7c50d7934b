/*
 * Creates PushNotificationManager objects by filling their fields after construction rather than
 * by passing constructor arguments. The eight providers given to create or to the constructor are
 * stored. On each get call, every provider is asked once for a value, and each value is written
 * into a newly constructed manager through the static setters of
 * PushNotificationManager_MembersInjector. No instance is kept between calls, so each get builds a
 * new manager. newPushNotificationManager returns a bare manager with no fields set, for callers
 * that inject the members themselves.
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

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the Dagger Factory contract so the object graph can ask this class for a manager
 * whenever one is needed.
 */
public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
    /**
     * Each provider field supplies one use case; its get is called once per built manager, so
     * whether managers share a use case object is decided by that provider, not here.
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
     * Only stores the providers and calls none of them, so nothing is resolved until get runs; the
     * parameter order matches create and provideInstance.
     */
    public PushNotificationManager_Factory(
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
     * Passes the stored providers to the static provideInstance, so this factory and any caller
     * holding the providers share one build path.
     */
    @Override
    public PushNotificationManager get() {
        return provideInstance(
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
     * Builds the manager first and then sets its eight fields in a fixed order; if any provider
     * throws, the half-filled instance is dropped and never returned.
     */
    public static PushNotificationManager provideInstance(
            Provider<GetUserIdentityUserCase> getUserIdentityUserCaseProvider,
            Provider<SaveUserDeviceUseCase> saveUserDeviceUseCaseProvider,
            Provider<PushNotificationMFPSubscribe> mfpSubscribeUseCaseProvider,
            Provider<PushNotificationMFPUnsubscribe> mfpUnsubscribeUseCaseProvider,
            Provider<UpdateGetUserProfilePushFlag> updateGetUserProfilePushFlagProvider,
            Provider<LoadUserProfile> loadUserProfileProvider,
            Provider<UpdateUserProfile> updateUserProfileProvider,
            Provider<SaveUserProfile> saveUserProfileProvider) {
        // The no-argument constructor leaves every use case field unset, so the manager cannot be
        // used until the injection lines below have run.
        PushNotificationManager instance = new PushNotificationManager();
        // Each line pulls a value from its provider and writes it through the matching static
        // setter, the same setters injectMembers uses, so both paths fill the fields the same way.
        PushNotificationManager_MembersInjector.injectGetUserIdentityUserCase(instance, getUserIdentityUserCaseProvider.get());
        PushNotificationManager_MembersInjector.injectSaveUserDeviceUseCase(instance, saveUserDeviceUseCaseProvider.get());
        PushNotificationManager_MembersInjector.injectMfpSubscribeUseCase(instance, mfpSubscribeUseCaseProvider.get());
        PushNotificationManager_MembersInjector.injectMfpUnsubscribeUseCase(instance, mfpUnsubscribeUseCaseProvider.get());
        PushNotificationManager_MembersInjector.injectUpdateGetUserProfilePushFlag(instance, updateGetUserProfilePushFlagProvider.get());
        PushNotificationManager_MembersInjector.injectLoadUserProfile(instance, loadUserProfileProvider.get());
        PushNotificationManager_MembersInjector.injectUpdateUserProfile(instance, updateUserProfileProvider.get());
        PushNotificationManager_MembersInjector.injectSaveUserProfile(instance, saveUserProfileProvider.get());
        // Returned only after all eight fields are set.
        return instance;
    }

    /**
     * Static entry point that gives the same result as calling the constructor with the same
     * providers.
     */
    public static PushNotificationManager_Factory create(
            Provider<GetUserIdentityUserCase> getUserIdentityUserCaseProvider,
            Provider<SaveUserDeviceUseCase> saveUserDeviceUseCaseProvider,
            Provider<PushNotificationMFPSubscribe> mfpSubscribeUseCaseProvider,
            Provider<PushNotificationMFPUnsubscribe> mfpUnsubscribeUseCaseProvider,
            Provider<UpdateGetUserProfilePushFlag> updateGetUserProfilePushFlagProvider,
            Provider<LoadUserProfile> loadUserProfileProvider,
            Provider<UpdateUserProfile> updateUserProfileProvider,
            Provider<SaveUserProfile> saveUserProfileProvider) {
        return new PushNotificationManager_Factory(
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
     * The returned manager has all its injected fields unset; run
     * PushNotificationManager_MembersInjector.injectMembers or its static setters before calling
     * anything that uses them.
     */
    public static PushNotificationManager newPushNotificationManager() {
        return new PushNotificationManager();
    }
}
