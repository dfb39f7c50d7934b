/*
 * Supplies a BarCodeScanActivity with nine dependencies through Dagger's MembersInjector contract.
 * The constructor and the static create factory store one Provider per dependency without
 * resolving any of them. injectMembers calls get() on each provider and assigns the results. It
 * assigns the three shared fields through BaseActivity_MembersInjector and the six
 * activity-specific fields through this class's static inject methods. Those static methods assign
 * a single field each, so they can be used alone.
 */
package com.ixretra.life.app.onboarding;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetApSsid;
import com.ixretra.life.domain.usecase.user.GetBlenderCertificate;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetRandomHash;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.RegisterAppliance;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The first three providers feed the shared base fields and the remaining six feed this activity's
 * own fields.
 */
public final class BarCodeScanActivity_MembersInjector implements MembersInjector<BarCodeScanActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<GetRandomHash> getRandomHashProvider;

  private final Provider<GetBlenderCertificate> getBlenderCertificateProvider;

  private final Provider<GetApSsid> getApSsidProvider;

  private final Provider<RegisterAppliance> registerApplianceProvider;

  private final Provider<LoadUserProfile> loadUserProfileProvider;

  private final Provider<UpdateUserProfile> updateUserProfileProvider;

  /**
   * Keeps the providers unresolved. Any failure to build a dependency surfaces only when
   * injectMembers runs.
   */
  public BarCodeScanActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider, Provider<GetRandomHash> getRandomHashProvider,
      Provider<GetBlenderCertificate> getBlenderCertificateProvider,
      Provider<GetApSsid> getApSsidProvider,
      Provider<RegisterAppliance> registerApplianceProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.getRandomHashProvider = getRandomHashProvider;
    this.getBlenderCertificateProvider = getBlenderCertificateProvider;
    this.getApSsidProvider = getApSsidProvider;
    this.registerApplianceProvider = registerApplianceProvider;
    this.loadUserProfileProvider = loadUserProfileProvider;
    this.updateUserProfileProvider = updateUserProfileProvider;
  }

  /**
   * Factory counterpart of the constructor. It takes the same nine providers in the same order and
   * returns the injector typed as MembersInjector.
   */
  public static MembersInjector<BarCodeScanActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider, Provider<GetRandomHash> getRandomHashProvider,
      Provider<GetBlenderCertificate> getBlenderCertificateProvider,
      Provider<GetApSsid> getApSsidProvider,
      Provider<RegisterAppliance> registerApplianceProvider,
      Provider<LoadUserProfile> loadUserProfileProvider,
      Provider<UpdateUserProfile> updateUserProfileProvider) {
    return new BarCodeScanActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, getRandomHashProvider, getBlenderCertificateProvider, getApSsidProvider, registerApplianceProvider, loadUserProfileProvider, updateUserProfileProvider);
  }

  @Override
  public void injectMembers(BarCodeScanActivity instance) {
    // The shared fields are assigned by the base injector's helpers rather than by setters in this
    // class.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectGetRandomHash(instance, getRandomHashProvider.get());
    injectGetBlenderCertificate(instance, getBlenderCertificateProvider.get());
    injectGetApSsid(instance, getApSsidProvider.get());
    injectRegisterAppliance(instance, registerApplianceProvider.get());
    injectLoadUserProfile(instance, loadUserProfileProvider.get());
    injectUpdateUserProfile(instance, updateUserProfileProvider.get());
  }

  /**
   * Assigns directly to a field that must be reachable from this package. A null argument is
   * stored as is.
   */
  public static void injectGetRandomHash(BarCodeScanActivity instance, GetRandomHash getRandomHash) {
    instance.getRandomHash = getRandomHash;
  }

  public static void injectGetBlenderCertificate(BarCodeScanActivity instance,
      GetBlenderCertificate getBlenderCertificate) {
    instance.getBlenderCertificate = getBlenderCertificate;
  }

  public static void injectGetApSsid(BarCodeScanActivity instance, GetApSsid getApSsid) {
    instance.getApSsid = getApSsid;
  }

  /**
   * Plain field assignment with no validation. It replaces any earlier value.
   */
  public static void injectRegisterAppliance(BarCodeScanActivity instance,
      RegisterAppliance registerAppliance) {
    instance.registerAppliance = registerAppliance;
  }

  public static void injectLoadUserProfile(BarCodeScanActivity instance,
      LoadUserProfile loadUserProfile) {
    instance.loadUserProfile = loadUserProfile;
  }

  /**
   * The last of the six setters. Adding a dependency means adding its provider field, constructor
   * and create parameters, a line in injectMembers, and a setter of this form.
   */
  public static void injectUpdateUserProfile(BarCodeScanActivity instance,
      UpdateUserProfile updateUserProfile) {
    instance.updateUserProfile = updateUserProfile;
  }
}
