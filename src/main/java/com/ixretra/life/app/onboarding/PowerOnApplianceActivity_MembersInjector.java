/*
 * Fills the injected fields of PowerOnApplianceActivity from five providers. Three of them supply
 * fields declared on BaseActivity and are set through BaseActivity_MembersInjector; the other two
 * supply the activity's own connectivityGuideManager and registerDeltaAppliance. The providers are
 * stored at construction, and each injectMembers call asks every provider for a value. Whether
 * activities share instances therefore depends on how each provider is scoped.
 */
package com.ixretra.life.app.onboarding;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerOnApplianceActivity_MembersInjector implements MembersInjector<PowerOnApplianceActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<ConnectivityGuideManager> connectivityGuideManagerProvider;

  private final Provider<RegisterDeltaAppliance> registerDeltaApplianceProvider;

  public PowerOnApplianceActivity_MembersInjector(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider,
      Provider<RegisterDeltaAppliance> registerDeltaApplianceProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.connectivityGuideManagerProvider = connectivityGuideManagerProvider;
    this.registerDeltaApplianceProvider = registerDeltaApplianceProvider;
  }

  /**
   * Static factory that only forwards to the constructor. The argument order must match the
   * constructor's, with the base-class providers first.
   */
  public static MembersInjector<PowerOnApplianceActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<ConnectivityGuideManager> connectivityGuideManagerProvider,
      Provider<RegisterDeltaAppliance> registerDeltaApplianceProvider) {
    return new PowerOnApplianceActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, connectivityGuideManagerProvider, registerDeltaApplianceProvider);
  }

  @Override
  public void injectMembers(PowerOnApplianceActivity instance) {
    // Base-class fields are set before the activity's own, and each provider's get() is called
    // once per injection.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    injectConnectivityGuideManager(instance, connectivityGuideManagerProvider.get());
    injectRegisterDeltaAppliance(instance, registerDeltaApplianceProvider.get());
  }

  /**
   * Writes straight to the package-private field from the same package. This works only because
   * the activity declares connectivityGuideManager and registerDeltaAppliance without private, and
   * these setters depend on that.
   */
  public static void injectConnectivityGuideManager(PowerOnApplianceActivity instance,
      ConnectivityGuideManager connectivityGuideManager) {
    instance.connectivityGuideManager = connectivityGuideManager;
  }

  public static void injectRegisterDeltaAppliance(PowerOnApplianceActivity instance,
      RegisterDeltaAppliance registerDeltaAppliance) {
    instance.registerDeltaAppliance = registerDeltaAppliance;
  }
}
