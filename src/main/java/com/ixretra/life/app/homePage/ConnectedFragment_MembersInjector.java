/*
 * Fills a ConnectedFragment with twenty-one dependencies: user-domain use cases for tokens,
 * appliances, autodose, FAQ, troubleshooting, starter kits, care advice and the user profile, plus
 * an ErrorLogManager. A caller builds the injector through create, passing one Provider per
 * dependency, and the injector keeps those providers. Each call to injectMembers asks every
 * provider for a value, in a fixed order, and passes it to a static inject method that assigns the
 * matching field on the fragment. The providers are the injector's only state, so whether a
 * fragment gets a shared or a new object depends on how each provider is scoped.
 */
package com.ixretra.life.app.homePage;

import com.ixretra.life.domain.usecase.user.CareAdvisor;
import com.ixretra.life.domain.usecase.user.GetAllDrinks;
import com.ixretra.life.domain.usecase.user.GetApplianceFAQ;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetAutodoseDetergent;
import com.ixretra.life.domain.usecase.user.GetAutodoseSoftener;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetRefreshToken;
import com.ixretra.life.domain.usecase.user.GetStarterKitData;
import com.ixretra.life.domain.usecase.user.GetTimeEstimate;
import com.ixretra.life.domain.usecase.user.GetTroubleshooting;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterAppliance;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.SyncFavourites;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails;
import com.ixretra.life.domain.usecase.user.UpdateAutodose;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ErrorLogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector that fills ConnectedFragment's injected fields directly. Those fields must
 * therefore not be private.
 */
public final class ConnectedFragment_MembersInjector implements MembersInjector<ConnectedFragment> {
  /**
   * Each provider field is final and set once by the constructor. The field order, the constructor
   * parameters, the create parameters and the calls in injectMembers all follow the same sequence,
   * so keep the four in step when adding or removing a dependency.
   */
  private final Provider<GetRefreshToken> getRefreshTokenProvider;

  private final Provider<GetDeltaAppliances> getDeltaAppliancesProvider;

  private final Provider<SyncFavourites> syncFavouritesProvider;

  private final Provider<GetAllDrinks> getAllDrinksProvider;

  private final Provider<GetTimeEstimate> getTimeEstimateProvider;

  private final Provider<GetAsirAccessToken> getAsirAccessTokenProvider;

  /**
   * This provider supplies a GetAutodoseDetergent, and injectMembers stores it in the fragment
   * field autodoseDetergent, not in a field with a get prefix. The softener provider below follows
   * the same pattern.
   */
  private final Provider<GetAutodoseDetergent> autodoseDetergentProvider;

  private final Provider<GetAutodoseSoftener> autodoseSoftenerProvider;

  private final Provider<UpdateAutodose> updateAutodoseProvider;

  private final Provider<UpdateAppliance> updateApplianceProvider;

  private final Provider<GetApplianceFAQ> getApplianceFAQProvider;

  private final Provider<GetTroubleshooting> getTroubleshootingProvider;

  private final Provider<GetStarterKitData> getStarterKitDataProvider;

  private final Provider<CareAdvisor> careAdvisorProvider;

  private final Provider<RegisterAppliance> registerApplianceProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<UpdateUserProfile> updateUserProfileProvider;

  /**
   * ErrorLogManager is the only dependency taken from the domain utils package rather than the
   * user use-case package. It is injected at the same point as the others.
   */
  private final Provider<ErrorLogManager> errorLogManagerProvider;

  private final Provider<UpdateApplianceDetails> updateApplianceDetailsProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<SaveUserProfile> saveUserProfileProvider;

  /**
   * Each parameter has a different Provider type argument, so passing two providers in the wrong
   * order will not compile. The constructor only stores references and calls no provider. A null
   * provider is therefore accepted here and fails only later, with a NullPointerException, when
   * injectMembers calls get on it.
   */
  public ConnectedFragment_MembersInjector(
      Provider<GetRefreshToken> getRefreshTokenProvider,
      Provider<GetDeltaAppliances> getDeltaAppliancesProvider,
      Provider<SyncFavourites> syncFavouritesProvider,
      Provider<GetAllDrinks> getAllDrinksProvider,
      Provider<GetTimeEstimate> getTimeEstimateProvider,
      Provider<GetAsirAccessToken> getAsirAccessTokenProvider,
      Provider<GetAutodoseDetergent> autodoseDetergentProvider,
      Provider<GetAutodoseSoftener> autodoseSoftenerProvider,
      Provider<UpdateAutodose> updateAutodoseProvider,
      Provider<UpdateAppliance> updateApplianceProvider,
      Provider<GetApplianceFAQ> getApplianceFAQProvider,
      Provider<GetTroubleshooting> getTroubleshootingProvider,
      Provider<GetStarterKitData> getStarterKitDataProvider,
      Provider<CareAdvisor> careAdvisorProvider,
      Provider<RegisterAppliance> registerApplianceProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<ErrorLogManager> errorLogManagerProvider,
      Provider<UpdateApplianceDetails> updateApplianceDetailsProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider) {
    this.getRefreshTokenProvider = getRefreshTokenProvider;
    this.getDeltaAppliancesProvider = getDeltaAppliancesProvider;
    this.syncFavouritesProvider = syncFavouritesProvider;
    this.getAllDrinksProvider = getAllDrinksProvider;
    this.getTimeEstimateProvider = getTimeEstimateProvider;
    this.getAsirAccessTokenProvider = getAsirAccessTokenProvider;
    this.autodoseDetergentProvider = autodoseDetergentProvider;
    this.autodoseSoftenerProvider = autodoseSoftenerProvider;
    this.updateAutodoseProvider = updateAutodoseProvider;
    this.updateApplianceProvider = updateApplianceProvider;
    this.getApplianceFAQProvider = getApplianceFAQProvider;
    this.getTroubleshootingProvider = getTroubleshootingProvider;
    this.getStarterKitDataProvider = getStarterKitDataProvider;
    this.careAdvisorProvider = careAdvisorProvider;
    this.registerApplianceProvider = registerApplianceProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.updateUserProfileProvider = updateUserProfileProvider;
    this.errorLogManagerProvider = errorLogManagerProvider;
    this.updateApplianceDetailsProvider = updateApplianceDetailsProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.saveUserProfileProvider = saveUserProfileProvider;
  }

  /**
   * Static factory that returns the MembersInjector interface type, so callers do not depend on
   * this concrete class. It adds no checks or caching, and each call yields a new injector around
   * the given providers.
   */
  public static MembersInjector<ConnectedFragment> create(
      Provider<GetRefreshToken> getRefreshTokenProvider,
      Provider<GetDeltaAppliances> getDeltaAppliancesProvider,
      Provider<SyncFavourites> syncFavouritesProvider,
      Provider<GetAllDrinks> getAllDrinksProvider,
      Provider<GetTimeEstimate> getTimeEstimateProvider,
      Provider<GetAsirAccessToken> getAsirAccessTokenProvider,
      Provider<GetAutodoseDetergent> autodoseDetergentProvider,
      Provider<GetAutodoseSoftener> autodoseSoftenerProvider,
      Provider<UpdateAutodose> updateAutodoseProvider,
      Provider<UpdateAppliance> updateApplianceProvider,
      Provider<GetApplianceFAQ> getApplianceFAQProvider,
      Provider<GetTroubleshooting> getTroubleshootingProvider,
      Provider<GetStarterKitData> getStarterKitDataProvider,
      Provider<CareAdvisor> careAdvisorProvider,
      Provider<RegisterAppliance> registerApplianceProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider,
      Provider<ErrorLogManager> errorLogManagerProvider,
      Provider<UpdateApplianceDetails> updateApplianceDetailsProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<SaveUserProfile> saveUserProfileProvider) {
    // Arguments are passed through positionally in the same order as the constructor's parameters.
    return new ConnectedFragment_MembersInjector(
        getRefreshTokenProvider,
        getDeltaAppliancesProvider,
        syncFavouritesProvider,
        getAllDrinksProvider,
        getTimeEstimateProvider,
        getAsirAccessTokenProvider,
        autodoseDetergentProvider,
        autodoseSoftenerProvider,
        updateAutodoseProvider,
        updateApplianceProvider,
        getApplianceFAQProvider,
        getTroubleshootingProvider,
        getStarterKitDataProvider,
        careAdvisorProvider,
        registerApplianceProvider,
        loadUserProfileProvider,
        updateUserProfileProvider,
        errorLogManagerProvider,
        updateApplianceDetailsProvider,
        getUserProfileProvider,
        saveUserProfileProvider);
  }

  /**
   * Provider values are resolved here, at injection time, not when the injector is built. Calling
   * this twice on the same fragment overwrites every field with whatever the providers return on
   * the second call. Dependencies are assigned one at a time in the listed order. If one
   * provider's get throws, the fields assigned before it keep their new values and the fields
   * after it keep what they held before.
   */
  @Override
  public void injectMembers(ConnectedFragment instance) {
    // For example, this line calls getRefreshTokenProvider.get() once and passes the result to
    // injectGetRefreshToken, which sets instance.getRefreshToken. Each of the following lines
    // repeats that step for one dependency.
    injectGetRefreshToken(instance, getRefreshTokenProvider.get());
    injectGetDeltaAppliances(instance, getDeltaAppliancesProvider.get());
    injectSyncFavourites(instance, syncFavouritesProvider.get());
    injectGetAllDrinks(instance, getAllDrinksProvider.get());
    injectGetTimeEstimate(instance, getTimeEstimateProvider.get());
    injectGetAsirAccessToken(instance, getAsirAccessTokenProvider.get());
    // The detergent and softener providers feed the fragment fields autodoseDetergent and
    // autodoseSoftener.
    injectAutodoseDetergent(instance, autodoseDetergentProvider.get());
    injectAutodoseSoftener(instance, autodoseSoftenerProvider.get());
    injectUpdateAutodose(instance, updateAutodoseProvider.get());
    injectUpdateAppliance(instance, updateApplianceProvider.get());
    injectGetApplianceFAQ(instance, getApplianceFAQProvider.get());
    injectGetTroubleshooting(instance, getTroubleshootingProvider.get());
    injectGetStarterKitData(instance, getStarterKitDataProvider.get());
    injectCareAdvisor(instance, careAdvisorProvider.get());
    injectRegisterAppliance(instance, registerApplianceProvider.get());
    injectLoadUserProfile(instance, loadUserProfileProvider.get());
    injectUpdateUserProfile(instance, updateUserProfileProvider.get());
    // The error log manager is injected like the use cases, with no special ordering. Fields set
    // before this line do not yet have it available during injection.
    injectErrorLogManager(instance, errorLogManagerProvider.get());
    injectUpdateApplianceDetails(instance, updateApplianceDetailsProvider.get());
    injectGetUserProfile(instance, getUserProfileProvider.get());
    injectSaveUserProfile(instance, saveUserProfileProvider.get());
  }

  /**
   * Each static inject method is public, so a single field can be set on a fragment without
   * building a whole injector, for example in a test. Each one is a plain assignment with no null
   * check, so passing null leaves the field null.
   */
  public static void injectGetRefreshToken(ConnectedFragment instance, GetRefreshToken getRefreshToken) {
    instance.getRefreshToken = getRefreshToken;
  }

  public static void injectGetDeltaAppliances(ConnectedFragment instance, GetDeltaAppliances getDeltaAppliances) {
    instance.getDeltaAppliances = getDeltaAppliances;
  }

  public static void injectSyncFavourites(ConnectedFragment instance, SyncFavourites syncFavourites) {
    instance.syncFavourites = syncFavourites;
  }

  public static void injectGetAllDrinks(ConnectedFragment instance, GetAllDrinks getAllDrinks) {
    instance.getAllDrinks = getAllDrinks;
  }

  public static void injectGetTimeEstimate(ConnectedFragment instance, GetTimeEstimate getTimeEstimate) {
    instance.getTimeEstimate = getTimeEstimate;
  }

  public static void injectGetAsirAccessToken(ConnectedFragment instance, GetAsirAccessToken getAsirAccessToken) {
    instance.getAsirAccessToken = getAsirAccessToken;
  }

  /**
   * The parameter type is GetAutodoseDetergent, but the method and field names drop the get
   * prefix, so search for autodoseDetergent when tracing its use in the fragment.
   */
  public static void injectAutodoseDetergent(ConnectedFragment instance, GetAutodoseDetergent autodoseDetergent) {
    instance.autodoseDetergent = autodoseDetergent;
  }

  public static void injectAutodoseSoftener(ConnectedFragment instance, GetAutodoseSoftener autodoseSoftener) {
    instance.autodoseSoftener = autodoseSoftener;
  }

  /**
   * Sets the use case under the same field name as its type, here updateAutodose.
   */
  public static void injectUpdateAutodose(ConnectedFragment instance, UpdateAutodose updateAutodose) {
    instance.updateAutodose = updateAutodose;
  }

  public static void injectUpdateAppliance(ConnectedFragment instance, UpdateAppliance updateAppliance) {
    instance.updateAppliance = updateAppliance;
  }

  public static void injectGetApplianceFAQ(ConnectedFragment instance, GetApplianceFAQ getApplianceFAQ) {
    instance.getApplianceFAQ = getApplianceFAQ;
  }

  public static void injectGetTroubleshooting(ConnectedFragment instance, GetTroubleshooting getTroubleshooting) {
    instance.getTroubleshooting = getTroubleshooting;
  }

  public static void injectGetStarterKitData(ConnectedFragment instance, GetStarterKitData getStarterKitData) {
    instance.getStarterKitData = getStarterKitData;
  }

  /**
   * CareAdvisor is the one use-case type whose name is not a get, load, save, sync, register or
   * update verb. It is still injected the same way.
   */
  public static void injectCareAdvisor(ConnectedFragment instance, CareAdvisor careAdvisor) {
    instance.careAdvisor = careAdvisor;
  }

  public static void injectRegisterAppliance(ConnectedFragment instance, RegisterAppliance registerAppliance) {
    instance.registerAppliance = registerAppliance;
  }

  public static void injectLoadUserProfile(ConnectedFragment instance, LoadUserProfile loadUserProfile) {
    instance.loadUserProfile = loadUserProfile;
  }

  public static void injectUpdateUserProfile(ConnectedFragment instance, UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }

  /**
   * Assigns the logger to errorLogManager. Nothing here makes it available before the other fields
   * are set.
   */
  public static void injectErrorLogManager(ConnectedFragment instance, ErrorLogManager errorLogManager) {
    instance.errorLogManager = errorLogManager;
  }

  /**
   * UpdateApplianceDetails is a separate dependency from UpdateAppliance, which has its own
   * injector method above. Each goes into its own field.
   */
  public static void injectUpdateApplianceDetails(ConnectedFragment instance, UpdateApplianceDetails updateApplianceDetails) {
    instance.updateApplianceDetails = updateApplianceDetails;
  }

  /**
   * GetUserProfile, LoadUserProfile, UpdateUserProfile and SaveUserProfile are four distinct
   * types, each with its own provider and fragment field.
   */
  public static void injectGetUserProfile(ConnectedFragment instance, GetUserProfile getUserProfile) {
    instance.getUserProfile = getUserProfile;
  }

  /**
   * Last assignment made by injectMembers. Once it returns, every one of the twenty-one fragment
   * fields has been set from its provider.
   */
  public static void injectSaveUserProfile(ConnectedFragment instance, SaveUserProfile saveUserProfile) {
    instance.saveUserProfile = saveUserProfile;
  }
}
