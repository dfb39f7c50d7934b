/*
 * Defines the one application-wide graph, built from AppModule and DataModule, through which the
 * Application and each listed activity and fragment has its @Inject fields filled. A screen passes
 * itself to the matching inject overload, and the component runs that type's members injector,
 * such as the ones for ConnectivityGuideWebViewActivity and CreateAccountActivity, which reads
 * each field's provider. Because of the @Singleton scope, the logger and the three repositories
 * bound in the modules are made once per component and shared by every object injected through it.
 */
package com.ixretra.life.app.di;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.DisconnectedActivity;
import com.ixretra.life.app.ForgotPassword.ForgotPasswordActivity;
import com.ixretra.life.app.ForgotPassword.ResetPasswordActivity;
import com.ixretra.life.app.ForgotPassword.ResetPasswordOTPActivity;
import com.ixretra.life.app.MaintenanceActivity;
import com.ixretra.life.app.OnBoardingHelpActivity;
import com.ixretra.life.app.ServiceCardActivity;
import com.ixretra.life.app.UpdateProfileActivity;
import com.ixretra.life.app.applianceOverview.Fabric.FabricControlFragment;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.applianceOverview.RatingBarActivity;
import com.ixretra.life.app.applianceOverview.UsageFragment;
import com.ixretra.life.app.applianceOverview.applianceInformation.ApplianceInformationActivity;
import com.ixretra.life.app.applianceOverview.applianceSettings.ApplianceSettingsActivity;
import com.ixretra.life.app.applianceOverview.applianceSettings.DetergentDoseActivity;
import com.ixretra.life.app.applianceOverview.autodose.SetupAutoDoseActivity;
import com.ixretra.life.app.applianceOverview.fridge.DrinksChillAdvisorActivity;
import com.ixretra.life.app.applianceOverview.fridge.FilterActivity;
import com.ixretra.life.app.applianceOverview.fridge.FridgeControlFragment;
import com.ixretra.life.app.applianceOverview.oven.ControlOvenFragment;
import com.ixretra.life.app.applianceOverview.oven.OvenFunctionsActivity;
import com.ixretra.life.app.applianceOverview.oven.RemoteControlInstructionsActivity;
import com.ixretra.life.app.applianceOverview.purifier.PurifierControlFragment;
import com.ixretra.life.app.blender.BlenderActivity;
import com.ixretra.life.app.careAdvisor.CareAdvisorCategoryActivity;
import com.ixretra.life.app.careAdvisor.CareAdvisorColourActivity;
import com.ixretra.life.app.careAdvisor.CareAdvisorLabelSelection;
import com.ixretra.life.app.careAdvisor.CareAdvisorSelectedOptionsActivity;
import com.ixretra.life.app.careAdvisor.CareAdvisorSoilLevelActivity;
import com.ixretra.life.app.careAdvisor.CareLabelBleachingActivity;
import com.ixretra.life.app.careAdvisor.CareLabelDryingActivity;
import com.ixretra.life.app.careAdvisor.CareLabelIroningActivity;
import com.ixretra.life.app.careAdvisor.CareLabelTextileActivity;
import com.ixretra.life.app.careAdvisor.CareLabelWashingActivity;
import com.ixretra.life.app.careAdvisor.SelectApplianceActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideWebViewActivity;
import com.ixretra.life.app.createAccount.CreateAccountActivity;
import com.ixretra.life.app.homePage.AllFragment;
import com.ixretra.life.app.homePage.AppliancesFragment;
import com.ixretra.life.app.homePage.ConnectedFragment;
import com.ixretra.life.app.homePage.HomeFragment;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.homePage.Support.FeedbackActivity;
import com.ixretra.life.app.homePage.SupportFragment;
import com.ixretra.life.app.homePage.appSettings.AppSettingsActivity;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.nonconnectedoverview.NonConnectedOverviewActivity;
import com.ixretra.life.app.onboarding.ApplianceNetworkActivity;
import com.ixretra.life.app.onboarding.ApplianceSelectionActivity;
import com.ixretra.life.app.onboarding.BarCodeScanActivity;
import com.ixretra.life.app.onboarding.ConnectingDeltaScreenActivity;
import com.ixretra.life.app.onboarding.ConnectingScreensActivity;
import com.ixretra.life.app.onboarding.DiagnosticActivity;
import com.ixretra.life.app.onboarding.HomeNetworkScreen;
import com.ixretra.life.app.onboarding.LocateQRCodeActivity;
import com.ixretra.life.app.onboarding.OnBoardingConnectingScreenActivity;
import com.ixretra.life.app.onboarding.PowerOnApplianceActivity;
import com.ixretra.life.app.onboarding.ResetApplianceActivity;
import com.ixretra.life.app.privacyPolicy.PrivacyPolicyActivity;
import com.ixretra.life.app.purea9.PureA9Activity;
import com.ixretra.life.app.regionLanguage.RegionLanguageActivity;
import com.ixretra.life.app.signin.SignInActivity;
import com.ixretra.life.app.splash.SplashActivity;
import com.ixretra.life.app.termsConditions.TermsConditionsActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, DataModule.class})
public interface AppComponent {
    // This is com.ixretra.life.app.Application, not android.app.Application as taken by
    // AppModule. Each inject method fills the @Inject fields of the exact declared type, and the
    // instance is changed in place. A class missing from this list cannot be injected through the
    // component. The method chosen follows the static type of the argument, so a screen held as a
    // broader type does not get its own fields.
    void inject(Application application);

    // Every field of each listed type must be satisfiable from the modules or from injectable
    // constructors; a field with no binding stops the component from being built rather than
    // failing when the screen opens. Calling an overload again on the same object reassigns every
    // field, with scoped bindings handing back the same objects.
    void inject(DisconnectedActivity disconnectedActivity);

    void inject(ForgotPasswordActivity forgotPasswordActivity);

    void inject(ResetPasswordActivity resetPasswordActivity);

    void inject(ResetPasswordOTPActivity resetPasswordOTPActivity);

    void inject(MaintenanceActivity maintenanceActivity);

    void inject(OnBoardingHelpActivity onBoardingHelpActivity);

    void inject(ServiceCardActivity serviceCardActivity);

    void inject(UpdateProfileActivity updateProfileActivity);

    // Fragments are injected separately from their host activity: injecting the activity fills
    // only the activity's fields, so each fragment has to call its own overload.
    void inject(FabricControlFragment fabricControlFragment);

    void inject(OverViewActivity overViewActivity);

    void inject(RatingBarActivity ratingBarActivity);

    void inject(UsageFragment usageFragment);

    void inject(ApplianceInformationActivity applianceInformationActivity);

    void inject(ApplianceSettingsActivity applianceSettingsActivity);

    void inject(DetergentDoseActivity detergentDoseActivity);

    void inject(SetupAutoDoseActivity setupAutoDoseActivity);

    void inject(DrinksChillAdvisorActivity drinksChillAdvisorActivity);

    void inject(FilterActivity filterActivity);

    void inject(FridgeControlFragment fridgeControlFragment);

    void inject(ControlOvenFragment controlOvenFragment);

    void inject(OvenFunctionsActivity ovenFunctionsActivity);

    void inject(RemoteControlInstructionsActivity remoteControlInstructionsActivity);

    void inject(PurifierControlFragment purifierControlFragment);

    void inject(BlenderActivity blenderActivity);

    void inject(CareAdvisorCategoryActivity careAdvisorCategoryActivity);

    void inject(CareAdvisorColourActivity careAdvisorColourActivity);

    void inject(CareAdvisorLabelSelection careAdvisorLabelSelection);

    void inject(CareAdvisorSelectedOptionsActivity careAdvisorSelectedOptionsActivity);

    void inject(CareAdvisorSoilLevelActivity careAdvisorSoilLevelActivity);

    void inject(CareLabelBleachingActivity careLabelBleachingActivity);

    void inject(CareLabelDryingActivity careLabelDryingActivity);

    void inject(CareLabelIroningActivity careLabelIroningActivity);

    void inject(CareLabelTextileActivity careLabelTextileActivity);

    void inject(CareLabelWashingActivity careLabelWashingActivity);

    void inject(SelectApplianceActivity selectApplianceActivity);

    void inject(ConnectivityGuideActivity connectivityGuideActivity);

    // For this activity the injection sets only the three base fields, RatingApiManager,
    // SaveCycleCountApiManager and GetCycleCount.
    void inject(ConnectivityGuideWebViewActivity connectivityGuideWebViewActivity);

    // Here the base three are set first, then CreateAccount and CheckUserExists, so this screen
    // needs two more bindings than the web view guide above it.
    void inject(CreateAccountActivity createAccountActivity);

    void inject(AllFragment allFragment);

    void inject(AppliancesFragment appliancesFragment);

    void inject(ConnectedFragment connectedFragment);

    void inject(HomeFragment homeFragment);

    void inject(HomePageActivity homePageActivity);

    void inject(FeedbackActivity feedbackActivity);

    void inject(SupportFragment supportFragment);

    void inject(AppSettingsActivity appSettingsActivity);

    void inject(LandingActivity landingActivity);

    void inject(NonConnectedOverviewActivity nonConnectedOverviewActivity);

    void inject(ApplianceNetworkActivity applianceNetworkActivity);

    void inject(ApplianceSelectionActivity applianceSelectionActivity);

    void inject(BarCodeScanActivity barCodeScanActivity);

    void inject(ConnectingDeltaScreenActivity connectingDeltaScreenActivity);

    void inject(ConnectingScreensActivity connectingScreensActivity);

    void inject(DiagnosticActivity diagnosticActivity);

    void inject(HomeNetworkScreen homeNetworkScreen);

    void inject(LocateQRCodeActivity locateQRCodeActivity);

    void inject(OnBoardingConnectingScreenActivity onBoardingConnectingScreenActivity);

    void inject(PowerOnApplianceActivity powerOnApplianceActivity);

    void inject(ResetApplianceActivity resetApplianceActivity);

    void inject(PrivacyPolicyActivity privacyPolicyActivity);

    void inject(PureA9Activity pureA9Activity);

    void inject(RegionLanguageActivity regionLanguageActivity);

    void inject(SignInActivity signInActivity);

    void inject(SplashActivity splashActivity);

    // The order of these overloads has no effect on behaviour; a new screen that needs injection
    // needs one more overload taking its exact class.
    void inject(TermsConditionsActivity termsConditionsActivity);

}
