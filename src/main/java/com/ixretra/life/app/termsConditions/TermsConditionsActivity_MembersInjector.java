/*
 * Fills the injected fields of a TermsConditionsActivity with objects taken from ten providers.
 * Callers build the injector through the constructor or the static create factory, and both only
 * store the providers. injectMembers then calls get() on each provider and assigns the results.
 * The three fields that belong to the base activity are set through BaseActivity_MembersInjector,
 * and the seven fields of this activity are set through the static helpers below. Each call to
 * injectMembers asks every provider again, so two activities share an object only if the provider
 * hands back the same instance.
 */
package com.ixretra.life.app.termsConditions;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.CreateAccount;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetTermsConditionsAndPrivacyPolicy;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.SaveUser;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each field keeps one Provider per injected dependency, stored in the same order as the
 * constructor and create parameters.
 */
public final class TermsConditionsActivity_MembersInjector implements MembersInjector<TermsConditionsActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<LoginUser> loginUserProvider;

  private final Provider<CreateAccount> createAccountProvider;

  private final Provider<GetTermsConditionsAndPrivacyPolicy> getTermsConditionsProvider;

  private final Provider<GetUserSessionToken> getUserSessionTokenProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<SaveUser> saveUserProvider;

  private final Provider<GetAsirAccessToken> getAsirAccessTokenProvider;

  /**
   * Only keeps the providers and never calls get(), so no dependency is built until injectMembers
   * runs for an actual activity.
   */
  public TermsConditionsActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<LoginUser> loginUserProvider,
      Provider<CreateAccount> createAccountProvider,
      Provider<GetTermsConditionsAndPrivacyPolicy> getTermsConditionsProvider,
      Provider<GetUserSessionToken> getUserSessionTokenProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUser> saveUserProvider,
      Provider<GetAsirAccessToken> getAsirAccessTokenProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.loginUserProvider = loginUserProvider;
    this.createAccountProvider = createAccountProvider;
    this.getTermsConditionsProvider = getTermsConditionsProvider;
    this.getUserSessionTokenProvider = getUserSessionTokenProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.saveUserProvider = saveUserProvider;
    this.getAsirAccessTokenProvider = getAsirAccessTokenProvider;
  }

  /**
   * Static factory that returns the same injector as the constructor, typed as the MembersInjector
   * interface so callers only depend on that interface.
   */
  public static MembersInjector<TermsConditionsActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<LoginUser> loginUserProvider,
      Provider<CreateAccount> createAccountProvider,
      Provider<GetTermsConditionsAndPrivacyPolicy> getTermsConditionsProvider,
      Provider<GetUserSessionToken> getUserSessionTokenProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUser> saveUserProvider,
      Provider<GetAsirAccessToken> getAsirAccessTokenProvider) {
    return new TermsConditionsActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, loginUserProvider, createAccountProvider, getTermsConditionsProvider, getUserSessionTokenProvider, getUserProfileProvider, saveUserProvider, getAsirAccessTokenProvider);
  }

  /**
   * The base-class fields are filled before the fields of this activity; a provider that throws
   * from get() stops the injection part way, leaving later fields unset.
   */
  @Override
  public void injectMembers(TermsConditionsActivity instance) {
    // The rating, cycle-count-saving and cycle-count fields live on the base activity, so they are
    // assigned through its own injector helpers rather than here.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectLoginUser(instance, loginUserProvider.get());
    injectCreateAccount(instance, createAccountProvider.get());
    injectGetTermsConditions(instance, getTermsConditionsProvider.get());
    injectGetUserSessionToken(instance, getUserSessionTokenProvider.get());
    injectGetUserProfile(instance, getUserProfileProvider.get());
    injectSaveUser(instance, saveUserProvider.get());
    injectGetAsirAccessToken(instance, getAsirAccessTokenProvider.get());
  }

  /**
   * Each helper assigns the field directly, so the matching field on TermsConditionsActivity must
   * be accessible from this package; the helper adds no null check of its own.
   */
  public static void injectLoginUser(TermsConditionsActivity instance, LoginUser loginUser) {
    instance.loginUser = loginUser;
  }

  public static void injectCreateAccount(TermsConditionsActivity instance,
      CreateAccount createAccount) {
    instance.createAccount = createAccount;
  }

  public static void injectGetTermsConditions(TermsConditionsActivity instance,
      GetTermsConditionsAndPrivacyPolicy getTermsConditions) {
    instance.getTermsConditions = getTermsConditions;
  }

  public static void injectGetUserSessionToken(TermsConditionsActivity instance,
      GetUserSessionToken getUserSessionToken) {
    instance.getUserSessionToken = getUserSessionToken;
  }

  public static void injectGetUserProfile(TermsConditionsActivity instance,
      GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }

  public static void injectSaveUser(TermsConditionsActivity instance, SaveUser saveUser) {
    instance.saveUser = saveUser;
  }

  public static void injectGetAsirAccessToken(TermsConditionsActivity instance,
      GetAsirAccessToken getAsirAccessToken) {
    instance.getAsirAccessToken = getAsirAccessToken;
  }
}
