/*
 * Wires screens, fragments, managers and use cases to their collaborators by setting their members
 * after construction. In initialize, four providers are created and wrapped in DoubleCheck, so
 * each component instance holds one DomainLogger, one AdapterRepository, one UserRepository and
 * one JSONStoreRepository. Every other object is built fresh on each request: each private getX
 * method creates the object through its factory and passes it to the matching injectX method. For
 * a use case, injectX sets a new UseCaseInterceptor, the cached logger and one repository; for a
 * manager or screen, it sets further freshly built use cases and managers. Callers get a Builder
 * from builder(), must supply an AppModule before build(), and then call inject(target), which
 * sets the target's members.
 */
package com.ixretra.life.app.di;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.DisconnectedActivity;
import com.ixretra.life.app.DisconnectedActivity_MembersInjector;
import com.ixretra.life.app.ForgotPassword.ForgotPasswordActivity;
import com.ixretra.life.app.ForgotPassword.ForgotPasswordActivity_MembersInjector;
import com.ixretra.life.app.ForgotPassword.ResetPasswordActivity;
import com.ixretra.life.app.ForgotPassword.ResetPasswordActivity_MembersInjector;
import com.ixretra.life.app.ForgotPassword.ResetPasswordOTPActivity;
import com.ixretra.life.app.ForgotPassword.ResetPasswordOTPActivity_MembersInjector;
import com.ixretra.life.app.MaintenanceActivity;
import com.ixretra.life.app.MaintenanceActivity_MembersInjector;
import com.ixretra.life.app.OnBoardingHelpActivity;
import com.ixretra.life.app.OnBoardingHelpActivity_MembersInjector;
import com.ixretra.life.app.ServiceCardActivity;
import com.ixretra.life.app.ServiceCardActivity_MembersInjector;
import com.ixretra.life.app.UpdateProfileActivity;
import com.ixretra.life.app.UpdateProfileActivity_MembersInjector;
import com.ixretra.life.app.applianceOverview.Fabric.FabricControlFragment;
import com.ixretra.life.app.applianceOverview.Fabric.FabricControlFragment_MembersInjector;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.applianceOverview.OverViewActivity_MembersInjector;
import com.ixretra.life.app.applianceOverview.RatingBarActivity;
import com.ixretra.life.app.applianceOverview.RatingBarActivity_MembersInjector;
import com.ixretra.life.app.applianceOverview.UsageFragment;
import com.ixretra.life.app.applianceOverview.UsageFragment_MembersInjector;
import com.ixretra.life.app.applianceOverview.applianceInformation.ApplianceInformationActivity;
import com.ixretra.life.app.applianceOverview.applianceInformation.ApplianceInformationActivity_MembersInjector;
import com.ixretra.life.app.applianceOverview.applianceSettings.ApplianceSettingsActivity;
import com.ixretra.life.app.applianceOverview.applianceSettings.DetergentDoseActivity;
import com.ixretra.life.app.applianceOverview.applianceSettings.DetergentDoseActivity_MembersInjector;
import com.ixretra.life.app.applianceOverview.autodose.SetupAutoDoseActivity;
import com.ixretra.life.app.applianceOverview.autodose.SetupAutoDoseActivity_MembersInjector;
import com.ixretra.life.app.applianceOverview.fridge.DrinksChillAdvisorActivity;
import com.ixretra.life.app.applianceOverview.fridge.DrinksChillAdvisorActivity_MembersInjector;
import com.ixretra.life.app.applianceOverview.fridge.FilterActivity;
import com.ixretra.life.app.applianceOverview.fridge.FilterActivity_MembersInjector;
import com.ixretra.life.app.applianceOverview.fridge.FridgeControlFragment;
import com.ixretra.life.app.applianceOverview.fridge.FridgeControlFragment_MembersInjector;
import com.ixretra.life.app.applianceOverview.oven.ControlOvenFragment;
import com.ixretra.life.app.applianceOverview.oven.ControlOvenFragment_MembersInjector;
import com.ixretra.life.app.applianceOverview.oven.OvenFunctionsActivity;
import com.ixretra.life.app.applianceOverview.oven.OvenFunctionsActivity_MembersInjector;
import com.ixretra.life.app.applianceOverview.oven.RemoteControlInstructionsActivity;
import com.ixretra.life.app.applianceOverview.purifier.PurifierControlFragment;
import com.ixretra.life.app.applianceOverview.purifier.PurifierControlFragment_MembersInjector;
import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.app.blender.BlenderActivity;
import com.ixretra.life.app.blender.BlenderActivity_MembersInjector;
import com.ixretra.life.app.careAdvisor.CareAdvisorCategoryActivity;
import com.ixretra.life.app.careAdvisor.CareAdvisorCategoryActivity_MembersInjector;
import com.ixretra.life.app.careAdvisor.CareAdvisorColourActivity;
import com.ixretra.life.app.careAdvisor.CareAdvisorColourActivity_MembersInjector;
import com.ixretra.life.app.careAdvisor.CareAdvisorLabelSelection;
import com.ixretra.life.app.careAdvisor.CareAdvisorLabelSelection_MembersInjector;
import com.ixretra.life.app.careAdvisor.CareAdvisorSelectedOptionsActivity;
import com.ixretra.life.app.careAdvisor.CareAdvisorSelectedOptionsActivity_MembersInjector;
import com.ixretra.life.app.careAdvisor.CareAdvisorSoilLevelActivity;
import com.ixretra.life.app.careAdvisor.CareAdvisorSoilLevelActivity_MembersInjector;
import com.ixretra.life.app.careAdvisor.CareLabelBleachingActivity;
import com.ixretra.life.app.careAdvisor.CareLabelDryingActivity;
import com.ixretra.life.app.careAdvisor.CareLabelIroningActivity;
import com.ixretra.life.app.careAdvisor.CareLabelTextileActivity;
import com.ixretra.life.app.careAdvisor.CareLabelTextileActivity_MembersInjector;
import com.ixretra.life.app.careAdvisor.CareLabelWashingActivity;
import com.ixretra.life.app.careAdvisor.SelectApplianceActivity;
import com.ixretra.life.app.careAdvisor.SelectApplianceActivity_MembersInjector;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity_MembersInjector;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideWebViewActivity;
import com.ixretra.life.app.createAccount.CreateAccountActivity;
import com.ixretra.life.app.createAccount.CreateAccountActivity_MembersInjector;
import com.ixretra.life.app.homePage.AllFragment;
import com.ixretra.life.app.homePage.AllFragment_MembersInjector;
import com.ixretra.life.app.homePage.AppliancesFragment;
import com.ixretra.life.app.homePage.AppliancesFragment_MembersInjector;
import com.ixretra.life.app.homePage.ConnectedFragment;
import com.ixretra.life.app.homePage.ConnectedFragment_MembersInjector;
import com.ixretra.life.app.homePage.HomeFragment;
import com.ixretra.life.app.homePage.HomeFragment_MembersInjector;
import com.ixretra.life.app.homePage.HomePageActivity;
import com.ixretra.life.app.homePage.HomePageActivity_MembersInjector;
import com.ixretra.life.app.homePage.Support.FeedbackActivity;
import com.ixretra.life.app.homePage.Support.FeedbackActivity_MembersInjector;
import com.ixretra.life.app.homePage.SupportFragment;
import com.ixretra.life.app.homePage.SupportFragment_MembersInjector;
import com.ixretra.life.app.homePage.appSettings.AppSettingsActivity;
import com.ixretra.life.app.homePage.appSettings.AppSettingsActivity_MembersInjector;
import com.ixretra.life.app.landing.LandingActivity;
import com.ixretra.life.app.landing.LandingActivity_MembersInjector;
import com.ixretra.life.app.nonconnectedoverview.NonConnectedOverviewActivity;
import com.ixretra.life.app.nonconnectedoverview.NonConnectedOverviewActivity_MembersInjector;
import com.ixretra.life.app.onboarding.ApplianceNetworkActivity;
import com.ixretra.life.app.onboarding.ApplianceNetworkActivity_MembersInjector;
import com.ixretra.life.app.onboarding.ApplianceSelectionActivity;
import com.ixretra.life.app.onboarding.ApplianceSelectionActivity_MembersInjector;
import com.ixretra.life.app.onboarding.BarCodeScanActivity;
import com.ixretra.life.app.onboarding.BarCodeScanActivity_MembersInjector;
import com.ixretra.life.app.onboarding.ConnectingDeltaScreenActivity;
import com.ixretra.life.app.onboarding.ConnectingDeltaScreenActivity_MembersInjector;
import com.ixretra.life.app.onboarding.ConnectingScreensActivity;
import com.ixretra.life.app.onboarding.ConnectingScreensActivity_MembersInjector;
import com.ixretra.life.app.onboarding.DiagnosticActivity;
import com.ixretra.life.app.onboarding.DiagnosticActivity_MembersInjector;
import com.ixretra.life.app.onboarding.HomeNetworkScreen;
import com.ixretra.life.app.onboarding.HomeNetworkScreen_MembersInjector;
import com.ixretra.life.app.onboarding.LocateQRCodeActivity;
import com.ixretra.life.app.onboarding.LocateQRCodeActivity_MembersInjector;
import com.ixretra.life.app.onboarding.OnBoardingConnectingScreenActivity;
import com.ixretra.life.app.onboarding.OnBoardingConnectingScreenActivity_MembersInjector;
import com.ixretra.life.app.onboarding.PowerOnApplianceActivity;
import com.ixretra.life.app.onboarding.PowerOnApplianceActivity_MembersInjector;
import com.ixretra.life.app.onboarding.ResetApplianceActivity;
import com.ixretra.life.app.onboarding.ResetApplianceActivity_MembersInjector;
import com.ixretra.life.app.privacyPolicy.PrivacyPolicyActivity;
import com.ixretra.life.app.privacyPolicy.PrivacyPolicyActivity_MembersInjector;
import com.ixretra.life.app.purea9.PureA9Activity;
import com.ixretra.life.app.regionLanguage.RegionLanguageActivity;
import com.ixretra.life.app.regionLanguage.RegionLanguageActivity_MembersInjector;
import com.ixretra.life.app.signin.SignInActivity;
import com.ixretra.life.app.signin.SignInActivity_MembersInjector;
import com.ixretra.life.app.splash.SplashActivity;
import com.ixretra.life.app.splash.SplashActivity_MembersInjector;
import com.ixretra.life.app.termsConditions.TermsConditionsActivity;
import com.ixretra.life.app.termsConditions.TermsConditionsActivity_MembersInjector;
import com.ixretra.life.domain.core.AbstractResultUseCase_MembersInjector;
import com.ixretra.life.domain.core.UseCaseInterceptor;
import com.ixretra.life.domain.repository.AdapterRepository;
import com.ixretra.life.domain.repository.JSONStoreRepository;
import com.ixretra.life.domain.repository.UserRepository;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData_Factory;
import com.ixretra.life.domain.usecase.JSONStore.GetContentHubData_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.GetDeltaData;
import com.ixretra.life.domain.usecase.JSONStore.GetDeltaData_Factory;
import com.ixretra.life.domain.usecase.JSONStore.GetDeltaData_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.GetHomeNetworkData;
import com.ixretra.life.domain.usecase.JSONStore.GetHomeNetworkData_Factory;
import com.ixretra.life.domain.usecase.JSONStore.GetHomeNetworkData_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.GetTaskManagerJSONStoreData;
import com.ixretra.life.domain.usecase.JSONStore.GetTaskManagerJSONStoreData_Factory;
import com.ixretra.life.domain.usecase.JSONStore.GetTaskManagerJSONStoreData_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.GetWeatherSuggestionJSONStoreData;
import com.ixretra.life.domain.usecase.JSONStore.GetWeatherSuggestionJSONStoreData_Factory;
import com.ixretra.life.domain.usecase.JSONStore.GetWeatherSuggestionJSONStoreData_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore_Factory;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.SaveContentHubData;
import com.ixretra.life.domain.usecase.JSONStore.SaveContentHubData_Factory;
import com.ixretra.life.domain.usecase.JSONStore.SaveContentHubData_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.SaveDeltaData;
import com.ixretra.life.domain.usecase.JSONStore.SaveDeltaData_Factory;
import com.ixretra.life.domain.usecase.JSONStore.SaveDeltaData_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.SaveHomeNetworkData;
import com.ixretra.life.domain.usecase.JSONStore.SaveHomeNetworkData_Factory;
import com.ixretra.life.domain.usecase.JSONStore.SaveHomeNetworkData_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.SaveTaskManagerJSONStoreData;
import com.ixretra.life.domain.usecase.JSONStore.SaveTaskManagerJSONStoreData_Factory;
import com.ixretra.life.domain.usecase.JSONStore.SaveTaskManagerJSONStoreData_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.SaveWeatherSuggestionJSONStoreData;
import com.ixretra.life.domain.usecase.JSONStore.SaveWeatherSuggestionJSONStoreData_Factory;
import com.ixretra.life.domain.usecase.JSONStore.SaveWeatherSuggestionJSONStoreData_MembersInjector;
import com.ixretra.life.domain.usecase.SaveCycleCount;
import com.ixretra.life.domain.usecase.SaveCycleCount_Factory;
import com.ixretra.life.domain.usecase.SaveCycleCount_MembersInjector;
import com.ixretra.life.domain.usecase.contenthub.AppUpdateUseCase;
import com.ixretra.life.domain.usecase.contenthub.BlenderUserManualUseCase;
import com.ixretra.life.domain.usecase.contenthub.BookServiceUseCase;
import com.ixretra.life.domain.usecase.contenthub.ConnectivityGuideUseCase;
import com.ixretra.life.domain.usecase.contenthub.EcoIndicatorUseCase;
import com.ixretra.life.domain.usecase.contenthub.FridgeContentUseCase;
import com.ixretra.life.domain.usecase.contenthub.GetContactUsUseCase;
import com.ixretra.life.domain.usecase.contenthub.GetDiscoverProductsExploreUseCase;
import com.ixretra.life.domain.usecase.contenthub.GetExploreApplianceContentUseCase;
import com.ixretra.life.domain.usecase.contenthub.GetLocateUsLatLongUseCase;
import com.ixretra.life.domain.usecase.contenthub.NonConnectivityCMSUseCase;
import com.ixretra.life.domain.usecase.contenthub.PayInstructionsUseCase;
import com.ixretra.life.domain.usecase.contenthub.PurifierContentUseCase;
import com.ixretra.life.domain.usecase.contenthub.RemoteStartInstructionsUseCase;
import com.ixretra.life.domain.usecase.contenthub.ServiceCardUseCase;
import com.ixretra.life.domain.usecase.user.CareAdvisor;
import com.ixretra.life.domain.usecase.user.CareAdvisor_Factory;
import com.ixretra.life.domain.usecase.user.CareAdvisor_MembersInjector;
import com.ixretra.life.domain.usecase.user.CheckUserExists;
import com.ixretra.life.domain.usecase.user.CheckUserExists_Factory;
import com.ixretra.life.domain.usecase.user.CheckUserExists_MembersInjector;
import com.ixretra.life.domain.usecase.user.CreateAccount;
import com.ixretra.life.domain.usecase.user.CreateAccount_Factory;
import com.ixretra.life.domain.usecase.user.CreateAccount_MembersInjector;
import com.ixretra.life.domain.usecase.user.DeltaResetPassword;
import com.ixretra.life.domain.usecase.user.DeltaResetPassword_Factory;
import com.ixretra.life.domain.usecase.user.DeltaResetPassword_MembersInjector;
import com.ixretra.life.domain.usecase.user.ErrorLogging;
import com.ixretra.life.domain.usecase.user.ErrorLogging_Factory;
import com.ixretra.life.domain.usecase.user.ErrorLogging_MembersInjector;
import com.ixretra.life.domain.usecase.user.FacebookLogin;
import com.ixretra.life.domain.usecase.user.FacebookLogin_Factory;
import com.ixretra.life.domain.usecase.user.FacebookLogin_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetAllDrinks;
import com.ixretra.life.domain.usecase.user.GetAllDrinks_Factory;
import com.ixretra.life.domain.usecase.user.GetAllDrinks_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetApSsid;
import com.ixretra.life.domain.usecase.user.GetApSsid_Factory;
import com.ixretra.life.domain.usecase.user.GetApSsid_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetApplianceFAQ;
import com.ixretra.life.domain.usecase.user.GetApplianceFAQ_Factory;
import com.ixretra.life.domain.usecase.user.GetApplianceFAQ_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken_Factory;
import com.ixretra.life.domain.usecase.user.GetAsirAccessToken_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetAutodoseDetergent;
import com.ixretra.life.domain.usecase.user.GetAutodoseDetergent_Factory;
import com.ixretra.life.domain.usecase.user.GetAutodoseDetergent_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetAutodoseSoftener;
import com.ixretra.life.domain.usecase.user.GetAutodoseSoftener_Factory;
import com.ixretra.life.domain.usecase.user.GetAutodoseSoftener_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetBillingReport;
import com.ixretra.life.domain.usecase.user.GetBillingReport_Factory;
import com.ixretra.life.domain.usecase.user.GetBillingReport_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetBlenderCertificate;
import com.ixretra.life.domain.usecase.user.GetBlenderCertificate_Factory;
import com.ixretra.life.domain.usecase.user.GetBlenderCertificate_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorOptions_Factory;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorOptions_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelectionBasedOptions;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelectionBasedOptions_Factory;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelectionBasedOptions_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelections;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelections_Factory;
import com.ixretra.life.domain.usecase.user.GetCareAdvisorSelections_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetCycleCount_Factory;
import com.ixretra.life.domain.usecase.user.GetCycleCount_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances_Factory;
import com.ixretra.life.domain.usecase.user.GetDeltaAppliances_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetFavourites;
import com.ixretra.life.domain.usecase.user.GetFavourites_Factory;
import com.ixretra.life.domain.usecase.user.GetFavourites_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetForgotPasswordData;
import com.ixretra.life.domain.usecase.user.GetForgotPasswordData_Factory;
import com.ixretra.life.domain.usecase.user.GetForgotPasswordData_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetPresetList;
import com.ixretra.life.domain.usecase.user.GetPresetList_Factory;
import com.ixretra.life.domain.usecase.user.GetPresetList_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetRandomHash;
import com.ixretra.life.domain.usecase.user.GetRandomHash_Factory;
import com.ixretra.life.domain.usecase.user.GetRandomHash_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetRefreshToken;
import com.ixretra.life.domain.usecase.user.GetRefreshToken_Factory;
import com.ixretra.life.domain.usecase.user.GetRefreshToken_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetStainGuide;
import com.ixretra.life.domain.usecase.user.GetStainGuide_Factory;
import com.ixretra.life.domain.usecase.user.GetStainGuide_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetStarterKitData;
import com.ixretra.life.domain.usecase.user.GetStarterKitData_Factory;
import com.ixretra.life.domain.usecase.user.GetStarterKitData_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetTermsConditionsAndPrivacyPolicy;
import com.ixretra.life.domain.usecase.user.GetTermsConditionsAndPrivacyPolicy_Factory;
import com.ixretra.life.domain.usecase.user.GetTermsConditionsAndPrivacyPolicy_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetTimeEstimate;
import com.ixretra.life.domain.usecase.user.GetTimeEstimate_Factory;
import com.ixretra.life.domain.usecase.user.GetTimeEstimate_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetTroubleshooting;
import com.ixretra.life.domain.usecase.user.GetTroubleshooting_Factory;
import com.ixretra.life.domain.usecase.user.GetTroubleshooting_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetUsageReport;
import com.ixretra.life.domain.usecase.user.GetUsageReport_Factory;
import com.ixretra.life.domain.usecase.user.GetUsageReport_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetUser;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.GetUserProfile_Factory;
import com.ixretra.life.domain.usecase.user.GetUserProfile_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetUserRegion;
import com.ixretra.life.domain.usecase.user.GetUserRegion_Factory;
import com.ixretra.life.domain.usecase.user.GetUserRegion_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken_Factory;
import com.ixretra.life.domain.usecase.user.GetUserSessionToken_MembersInjector;
import com.ixretra.life.domain.usecase.user.GetUser_Factory;
import com.ixretra.life.domain.usecase.user.GetUser_MembersInjector;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile_Factory;
import com.ixretra.life.domain.usecase.user.LoadUserProfile_MembersInjector;
import com.ixretra.life.domain.usecase.user.LoginUser;
import com.ixretra.life.domain.usecase.user.LoginUser_Factory;
import com.ixretra.life.domain.usecase.user.LoginUser_MembersInjector;
import com.ixretra.life.domain.usecase.user.RegisterAppliance;
import com.ixretra.life.domain.usecase.user.RegisterAppliance_Factory;
import com.ixretra.life.domain.usecase.user.RegisterAppliance_MembersInjector;
import com.ixretra.life.domain.usecase.user.RegisterAsir;
import com.ixretra.life.domain.usecase.user.RegisterAsir_Factory;
import com.ixretra.life.domain.usecase.user.RegisterAsir_MembersInjector;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance_Factory;
import com.ixretra.life.domain.usecase.user.RegisterDeltaAppliance_MembersInjector;
import com.ixretra.life.domain.usecase.user.RegisterDeltaUser;
import com.ixretra.life.domain.usecase.user.RegisterDeltaUser_Factory;
import com.ixretra.life.domain.usecase.user.RegisterDeltaUser_MembersInjector;
import com.ixretra.life.domain.usecase.user.RequestOtp;
import com.ixretra.life.domain.usecase.user.RequestOtp_Factory;
import com.ixretra.life.domain.usecase.user.RequestOtp_MembersInjector;
import com.ixretra.life.domain.usecase.user.ResetPasswordWithOtp;
import com.ixretra.life.domain.usecase.user.ResetPasswordWithOtp_Factory;
import com.ixretra.life.domain.usecase.user.ResetPasswordWithOtp_MembersInjector;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase_Factory;
import com.ixretra.life.domain.usecase.user.SaveFavouriteUseCase_MembersInjector;
import com.ixretra.life.domain.usecase.user.SaveUser;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.SaveUserProfile_Factory;
import com.ixretra.life.domain.usecase.user.SaveUserProfile_MembersInjector;
import com.ixretra.life.domain.usecase.user.SaveUserRegion;
import com.ixretra.life.domain.usecase.user.SaveUserRegion_Factory;
import com.ixretra.life.domain.usecase.user.SaveUserRegion_MembersInjector;
import com.ixretra.life.domain.usecase.user.SaveUser_Factory;
import com.ixretra.life.domain.usecase.user.SaveUser_MembersInjector;
import com.ixretra.life.domain.usecase.user.SendDeltaCommand;
import com.ixretra.life.domain.usecase.user.SendDeltaCommand_Factory;
import com.ixretra.life.domain.usecase.user.SendDeltaCommand_MembersInjector;
import com.ixretra.life.domain.usecase.user.SendFeedback;
import com.ixretra.life.domain.usecase.user.SendFeedback_Factory;
import com.ixretra.life.domain.usecase.user.SendFeedback_MembersInjector;
import com.ixretra.life.domain.usecase.user.SyncFavourites;
import com.ixretra.life.domain.usecase.user.SyncFavourites_Factory;
import com.ixretra.life.domain.usecase.user.SyncFavourites_MembersInjector;
import com.ixretra.life.domain.usecase.user.TaskManagerUseCase;
import com.ixretra.life.domain.usecase.user.TaskManagerUseCase_Factory;
import com.ixretra.life.domain.usecase.user.TaskManagerUseCase_MembersInjector;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails_Factory;
import com.ixretra.life.domain.usecase.user.UpdateApplianceDetails_MembersInjector;
import com.ixretra.life.domain.usecase.user.UpdateAppliance_Factory;
import com.ixretra.life.domain.usecase.user.UpdateAppliance_MembersInjector;
import com.ixretra.life.domain.usecase.user.UpdateAutodose;
import com.ixretra.life.domain.usecase.user.UpdateAutodose_Factory;
import com.ixretra.life.domain.usecase.user.UpdateAutodose_MembersInjector;
import com.ixretra.life.domain.usecase.user.UpdateUserPassword;
import com.ixretra.life.domain.usecase.user.UpdateUserPassword_Factory;
import com.ixretra.life.domain.usecase.user.UpdateUserPassword_MembersInjector;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile_Factory;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile_MembersInjector;
import com.ixretra.life.domain.usecase.user.ValidateSecurityQuest;
import com.ixretra.life.domain.usecase.user.ValidateSecurityQuest_Factory;
import com.ixretra.life.domain.usecase.user.ValidateSecurityQuest_MembersInjector;
import com.ixretra.life.domain.usecase.user.WeatherAdvisor;
import com.ixretra.life.domain.usecase.user.WeatherAdvisor_Factory;
import com.ixretra.life.domain.usecase.user.WeatherAdvisor_MembersInjector;
import com.ixretra.life.domain.usecase.user.WeatherSuggestion;
import com.ixretra.life.domain.usecase.user.WeatherSuggestion_Factory;
import com.ixretra.life.domain.usecase.user.WeatherSuggestion_MembersInjector;
import com.ixretra.life.domain.usecase.user.pushnotification.GetUserIdentityUserCase;
import com.ixretra.life.domain.usecase.user.pushnotification.GetUserIdentityUserCase_Factory;
import com.ixretra.life.domain.usecase.user.pushnotification.GetUserIdentityUserCase_MembersInjector;
import com.ixretra.life.domain.usecase.user.pushnotification.PushNotificationMFPSubscribe;
import com.ixretra.life.domain.usecase.user.pushnotification.PushNotificationMFPSubscribe_Factory;
import com.ixretra.life.domain.usecase.user.pushnotification.PushNotificationMFPSubscribe_MembersInjector;
import com.ixretra.life.domain.usecase.user.pushnotification.PushNotificationMFPUnsubscribe;
import com.ixretra.life.domain.usecase.user.pushnotification.PushNotificationMFPUnsubscribe_Factory;
import com.ixretra.life.domain.usecase.user.pushnotification.PushNotificationMFPUnsubscribe_MembersInjector;
import com.ixretra.life.domain.usecase.user.pushnotification.SaveUserDeviceUseCase;
import com.ixretra.life.domain.usecase.user.pushnotification.SaveUserDeviceUseCase_Factory;
import com.ixretra.life.domain.usecase.user.pushnotification.SaveUserDeviceUseCase_MembersInjector;
import com.ixretra.life.domain.usecase.user.pushnotification.UpdateGetUserProfilePushFlag;
import com.ixretra.life.domain.usecase.user.pushnotification.UpdateGetUserProfilePushFlag_Factory;
import com.ixretra.life.domain.usecase.user.pushnotification.UpdateGetUserProfilePushFlag_MembersInjector;
import com.ixretra.life.domain.utils.CmsContentHubApiManager;
import com.ixretra.life.domain.utils.CmsContentHubApiManager_Factory;
import com.ixretra.life.domain.utils.CmsContentHubApiManager_MembersInjector;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.ConnectivityGuideManager_Factory;
import com.ixretra.life.domain.utils.ConnectivityGuideManager_MembersInjector;
import com.ixretra.life.domain.utils.DomainLogger;
import com.ixretra.life.domain.utils.ErrorLogManager;
import com.ixretra.life.domain.utils.ErrorLogManager_Factory;
import com.ixretra.life.domain.utils.ErrorLogManager_MembersInjector;
import com.ixretra.life.domain.utils.PushNotificationManager;
import com.ixretra.life.domain.utils.PushNotificationManager_Factory;
import com.ixretra.life.domain.utils.PushNotificationManager_MembersInjector;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.RatingApiManager_Factory;
import com.ixretra.life.domain.utils.RatingApiManager_MembersInjector;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager_Factory;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent with a private constructor, so instances come only from Builder.build().
 * The four provider fields below are the only state the component keeps between inject calls.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached DomainLogger. Every use case wired here receives this same object through
   * AbstractResultUseCase_MembersInjector.injectSetDomainLogger, so all use cases built by one
   * component log through one logger.
   */
  private Provider<DomainLogger> providesDomainLoggerProvider;

  /**
   * Cached AdapterRepository, handed to most use cases. In many of them the setter is named
   * injectSetUserRepository, yet this provider is what it receives. A change to this provider
   * therefore reaches SendFeedback, GetCycleCount, GetFavourites and many others.
   */
  private Provider<AdapterRepository> providesAdapterRepositoryProvider;

  /**
   * Cached UserRepository. Only two use cases receive it: LoginUser, and CheckUserExists, which
   * also takes the AdapterRepository.
   */
  private Provider<UserRepository> providesUserRepositoryProvider;

  /**
   * Cached JSONStoreRepository, shared by every use case wired through a JSON store setter, such
   * as SaveUser, LoadUserProfile, GetContentHubData, and the weather, task manager and home
   * network store readers and writers.
   */
  private Provider<JSONStoreRepository> providesJSONStoreRepositoryProvider;

  /**
   * Runs initialize before the instance is returned from build(), so every provider field is set
   * by the time any get or inject method reads it.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder on each call. Two components built from two builders have two separate
   * sets of cached logger and repository objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new SendFeedback on each call. RatingApiManager and FeedbackActivity both request
   * one, so each holds its own instance while sharing the cached logger and AdapterRepository.
   */
  private SendFeedback getSendFeedback() {
    return injectSendFeedback(SendFeedback_Factory.newSendFeedback());
  }

  /**
   * Builds a new RatingApiManager, with its own SendFeedback inside. Every BaseActivity member
   * injection here requests one, and RatingBarActivity requests it twice.
   */
  private RatingApiManager getRatingApiManager() {
    return injectRatingApiManager(RatingApiManager_Factory.newRatingApiManager());
  }

  /**
   * Builds a new SaveCycleCount. Its only caller here is injectSaveCycleCountApiManager, so
   * screens reach it only through that manager.
   */
  private SaveCycleCount getSaveCycleCount() {
    return injectSaveCycleCount(SaveCycleCount_Factory.newSaveCycleCount());
  }

  /**
   * Builds a new SaveCycleCountApiManager wrapping a new SaveCycleCount. Each screen injection
   * that sets base members therefore creates one manager and one use case for this purpose.
   */
  private SaveCycleCountApiManager getSaveCycleCountApiManager() {
    return injectSaveCycleCountApiManager(SaveCycleCountApiManager_Factory.newSaveCycleCountApiManager());
  }

  /**
   * Builds a new GetCycleCount, set on screens through
   * BaseActivity_MembersInjector.injectGetCycleCount. Unlike SaveCycleCount, it is not wrapped in
   * a manager.
   */
  private GetCycleCount getGetCycleCount() {
    return injectGetCycleCount(GetCycleCount_Factory.newGetCycleCount());
  }

  /**
   * Builds a new GetRefreshToken on the AdapterRepository. It is used by SignInActivity,
   * LandingActivity, ApplianceSelectionActivity and ConnectedFragment.
   */
  private GetRefreshToken getGetRefreshToken() {
    return injectGetRefreshToken(GetRefreshToken_Factory.newGetRefreshToken());
  }

  /**
   * Builds a new GetDeltaAppliances on the AdapterRepository. The four targets of GetRefreshToken
   * take it, and so does ConnectingDeltaScreenActivity.
   */
  private GetDeltaAppliances getGetDeltaAppliances() {
    return injectGetDeltaAppliances(GetDeltaAppliances_Factory.newGetDeltaAppliances());
  }

  /**
   * Builds a new LoginUser, wired to the UserRepository rather than the AdapterRepository. The
   * sign-in, terms, splash, forgot password and landing screens take it.
   */
  private LoginUser getLoginUser() {
    return injectLoginUser(LoginUser_Factory.newLoginUser());
  }

  /**
   * Builds a new SaveUser, which writes through the JSONStoreRepository. SignInActivity,
   * TermsConditionsActivity and LandingActivity take it; SplashActivity reads back through GetUser
   * on the same cached repository.
   */
  private SaveUser getSaveUser() {
    return injectSaveUser(SaveUser_Factory.newSaveUser());
  }

  /**
   * Builds a new GetUserSessionToken on the AdapterRepository, taken only by SignInActivity and
   * TermsConditionsActivity.
   */
  private GetUserSessionToken getGetUserSessionToken() {
    return injectGetUserSessionToken(GetUserSessionToken_Factory.newGetUserSessionToken());
  }

  /**
   * Builds a new GetFavourites. OvenFunctionsActivity, FabricControlFragment and
   * ControlOvenFragment take it directly, and each GetUserProfile built here creates one of its
   * own.
   */
  private GetFavourites getGetFavourites() {
    return injectGetFavourites(GetFavourites_Factory.newGetFavourites());
  }

  /**
   * Builds a new GetUserProfile, which pulls in a new GetFavourites. One call therefore creates
   * two use cases and two UseCaseInterceptors.
   */
  private GetUserProfile getGetUserProfile() {
    return injectGetUserProfile(GetUserProfile_Factory.newGetUserProfile());
  }

  /**
   * Builds a new SaveUserProfile, which writes through the JSONStoreRepository. It is set on the
   * sign-in, splash, landing, update profile and three connecting targets, on ConnectedFragment,
   * and inside PushNotificationManager.
   */
  private SaveUserProfile getSaveUserProfile() {
    return injectSaveUserProfile(SaveUserProfile_Factory.newSaveUserProfile());
  }

  /**
   * Builds a new InitializeJSONStore. Many screens take one directly, and ConnectivityGuideManager
   * and CmsContentHubApiManager each hold another. For example, ConnectingDeltaScreenActivity gets
   * one directly and a second inside its ConnectivityGuideManager.
   */
  private InitializeJSONStore getInitializeJSONStore() {
    return injectInitializeJSONStore(InitializeJSONStore_Factory.newInitializeJSONStore());
  }

  /**
   * Builds a new GetAsirAccessToken on the AdapterRepository. It is set on the sign-in, terms,
   * splash, landing and appliance selection screens and on ConnectedFragment.
   */
  private GetAsirAccessToken getGetAsirAccessToken() {
    return injectGetAsirAccessToken(GetAsirAccessToken_Factory.newGetAsirAccessToken());
  }

  /**
   * Builds a new SaveDeltaData, which writes through the JSONStoreRepository. GetDeltaData is
   * wired to that same cached repository object.
   */
  private SaveDeltaData getSaveDeltaData() {
    return injectSaveDeltaData(SaveDeltaData_Factory.newSaveDeltaData());
  }

  /**
   * Builds a new CreateAccount on the AdapterRepository. CreateAccountActivity and
   * TermsConditionsActivity each take one.
   */
  private CreateAccount getCreateAccount() {
    return injectCreateAccount(CreateAccount_Factory.newCreateAccount());
  }

  /**
   * Builds a new CheckUserExists, the only use case here given two repositories: the
   * UserRepository and, through a second setter, the AdapterRepository.
   */
  private CheckUserExists getCheckUserExists() {
    return injectCheckUserExists(CheckUserExists_Factory.newCheckUserExists());
  }

  /**
   * Builds a new GetTermsConditionsAndPrivacyPolicy. TermsConditionsActivity and
   * PrivacyPolicyActivity both set it through a member named injectGetTermsConditions.
   */
  private GetTermsConditionsAndPrivacyPolicy getGetTermsConditionsAndPrivacyPolicy() {
    return injectGetTermsConditionsAndPrivacyPolicy(GetTermsConditionsAndPrivacyPolicy_Factory.newGetTermsConditionsAndPrivacyPolicy());
  }

  /**
   * Builds a new GetUserRegion that reads from the JSONStoreRepository. Its only target is
   * SplashActivity; the writer, SaveUserRegion, goes only to RegionLanguageActivity.
   */
  private GetUserRegion getGetUserRegion() {
    return injectGetUserRegion(GetUserRegion_Factory.newGetUserRegion());
  }

  /**
   * Builds a new GetUser on the JSONStoreRepository, for SplashActivity alone. SaveUser writes
   * through the same cached repository.
   */
  private GetUser getGetUser() {
    return injectGetUser(GetUser_Factory.newGetUser());
  }

  /**
   * Builds a new LoadUserProfile that reads from the JSONStoreRepository, whereas GetUserProfile
   * is wired to the AdapterRepository. Many targets take both.
   */
  private LoadUserProfile getLoadUserProfile() {
    return injectLoadUserProfile(LoadUserProfile_Factory.newLoadUserProfile());
  }

  /**
   * Builds a new UpdateUserProfile on the JSONStoreRepository. Every target that takes
   * LoadUserProfile takes this too; ApplianceSelectionActivity is the one target that takes it
   * without LoadUserProfile.
   */
  private UpdateUserProfile getUpdateUserProfile() {
    return injectUpdateUserProfile(UpdateUserProfile_Factory.newUpdateUserProfile());
  }

  /**
   * Builds a new GetDeltaData on the JSONStoreRepository, set only on SplashActivity and
   * ConnectingDeltaScreenActivity.
   */
  private GetDeltaData getGetDeltaData() {
    return injectGetDeltaData(GetDeltaData_Factory.newGetDeltaData());
  }

  /**
   * Builds a new SaveUserRegion on the JSONStoreRepository. Its only target,
   * RegionLanguageActivity, receives nothing else from this component.
   */
  private SaveUserRegion getSaveUserRegion() {
    return injectSaveUserRegion(SaveUserRegion_Factory.newSaveUserRegion());
  }

  /**
   * Builds a new GetForgotPasswordData on the AdapterRepository, for ForgotPasswordActivity only.
   */
  private GetForgotPasswordData getGetForgotPasswordData() {
    return injectGetForgotPasswordData(GetForgotPasswordData_Factory.newGetForgotPasswordData());
  }

  /**
   * Builds a new ValidateSecurityQuest on the AdapterRepository. ForgotPasswordActivity takes it
   * together with GetForgotPasswordData and LoginUser.
   */
  private ValidateSecurityQuest getValidateSecurityQuest() {
    return injectValidateSecurityQuest(ValidateSecurityQuest_Factory.newValidateSecurityQuest());
  }

  /**
   * Builds a new UpdateUserPassword, the only screen-specific member of ResetPasswordActivity.
   */
  private UpdateUserPassword getUpdateUserPassword() {
    return injectUpdateUserPassword(UpdateUserPassword_Factory.newUpdateUserPassword());
  }

  /**
   * Builds a new WeatherAdvisor on the AdapterRepository. HomeFragment and MaintenanceActivity set
   * it through members with the same name.
   */
  private WeatherAdvisor getWeatherAdvisor() {
    return injectWeatherAdvisor(WeatherAdvisor_Factory.newWeatherAdvisor());
  }

  /**
   * Builds a new WeatherSuggestion on the AdapterRepository. In both HomeFragment and
   * MaintenanceActivity, the member that receives it is named injectMWeatherSuggestion.
   */
  private WeatherSuggestion getWeatherSuggestion() {
    return injectWeatherSuggestion(WeatherSuggestion_Factory.newWeatherSuggestion());
  }

  /**
   * Builds a new reader for stored weather suggestions on the JSONStoreRepository, set on
   * HomeFragment and MaintenanceActivity.
   */
  private GetWeatherSuggestionJSONStoreData getGetWeatherSuggestionJSONStoreData() {
    return injectGetWeatherSuggestionJSONStoreData(GetWeatherSuggestionJSONStoreData_Factory.newGetWeatherSuggestionJSONStoreData());
  }

  /**
   * Builds the writer that matches the stored weather suggestion reader, on the same cached
   * JSONStoreRepository, for the same two targets.
   */
  private SaveWeatherSuggestionJSONStoreData getSaveWeatherSuggestionJSONStoreData() {
    return injectSaveWeatherSuggestionJSONStoreData(SaveWeatherSuggestionJSONStoreData_Factory.newSaveWeatherSuggestionJSONStoreData());
  }

  /**
   * Builds a new TaskManagerUseCase on the AdapterRepository. Only HomeFragment takes it;
   * MaintenanceActivity gets just the stored task manager reader.
   */
  private TaskManagerUseCase getTaskManagerUseCase() {
    return injectTaskManagerUseCase(TaskManagerUseCase_Factory.newTaskManagerUseCase());
  }

  /**
   * Builds a new writer for task manager data on the JSONStoreRepository, only for HomeFragment.
   */
  private SaveTaskManagerJSONStoreData getSaveTaskManagerJSONStoreData() {
    return injectSaveTaskManagerJSONStoreData(SaveTaskManagerJSONStoreData_Factory.newSaveTaskManagerJSONStoreData());
  }

  /**
   * Builds a new reader for task manager data on the JSONStoreRepository. HomeFragment and
   * MaintenanceActivity both take it.
   */
  private GetTaskManagerJSONStoreData getGetTaskManagerJSONStoreData() {
    return injectGetTaskManagerJSONStoreData(GetTaskManagerJSONStoreData_Factory.newGetTaskManagerJSONStoreData());
  }

  /**
   * Builds a new SyncFavourites on the AdapterRepository. ConnectedFragment is its only target.
   */
  private SyncFavourites getSyncFavourites() {
    return injectSyncFavourites(SyncFavourites_Factory.newSyncFavourites());
  }

  /**
   * Builds a new GetAllDrinks, set on ConnectedFragment and DrinksChillAdvisorActivity.
   */
  private GetAllDrinks getGetAllDrinks() {
    return injectGetAllDrinks(GetAllDrinks_Factory.newGetAllDrinks());
  }

  /**
   * Builds a new GetTimeEstimate. The same two targets as GetAllDrinks take it, each receiving its
   * own instance.
   */
  private GetTimeEstimate getGetTimeEstimate() {
    return injectGetTimeEstimate(GetTimeEstimate_Factory.newGetTimeEstimate());
  }

  /**
   * Builds a new GetAutodoseDetergent. ConnectedFragment, SetupAutoDoseActivity and
   * DetergentDoseActivity take it.
   */
  private GetAutodoseDetergent getGetAutodoseDetergent() {
    return injectGetAutodoseDetergent(GetAutodoseDetergent_Factory.newGetAutodoseDetergent());
  }

  /**
   * Builds a new GetAutodoseSoftener. ConnectedFragment and SetupAutoDoseActivity take it;
   * DetergentDoseActivity does not.
   */
  private GetAutodoseSoftener getGetAutodoseSoftener() {
    return injectGetAutodoseSoftener(GetAutodoseSoftener_Factory.newGetAutodoseSoftener());
  }

  /**
   * Builds a new UpdateAutodose, set only on ConnectedFragment. SetupAutoDoseActivity and
   * DetergentDoseActivity take UpdateAppliance instead.
   */
  private UpdateAutodose getUpdateAutodose() {
    return injectUpdateAutodose(UpdateAutodose_Factory.newUpdateAutodose());
  }

  /**
   * Builds a new UpdateAppliance on the AdapterRepository. Seven targets take it:
   * ConnectedFragment, AllFragment, ConnectingScreensActivity, OnBoardingConnectingScreenActivity,
   * SetupAutoDoseActivity, FabricControlFragment and DetergentDoseActivity.
   */
  private UpdateAppliance getUpdateAppliance() {
    return injectUpdateAppliance(UpdateAppliance_Factory.newUpdateAppliance());
  }

  /**
   * Builds a new GetApplianceFAQ, only for ConnectedFragment.
   */
  private GetApplianceFAQ getGetApplianceFAQ() {
    return injectGetApplianceFAQ(GetApplianceFAQ_Factory.newGetApplianceFAQ());
  }

  /**
   * Builds a new GetTroubleshooting, only for ConnectedFragment.
   */
  private GetTroubleshooting getGetTroubleshooting() {
    return injectGetTroubleshooting(GetTroubleshooting_Factory.newGetTroubleshooting());
  }

  /**
   * Builds a new GetStarterKitData, another use case set only on ConnectedFragment.
   */
  private GetStarterKitData getGetStarterKitData() {
    return injectGetStarterKitData(GetStarterKitData_Factory.newGetStarterKitData());
  }

  /**
   * Builds a new CareAdvisor use case, taken only by ConnectedFragment. The care advisor screens
   * use the option and selection use cases instead.
   */
  private CareAdvisor getCareAdvisor() {
    return injectCareAdvisor(CareAdvisor_Factory.newCareAdvisor());
  }

  /**
   * Builds a new RegisterAppliance. ConnectedFragment, ConnectingScreensActivity,
   * OnBoardingConnectingScreenActivity and BarCodeScanActivity take it.
   */
  private RegisterAppliance getRegisterAppliance() {
    return injectRegisterAppliance(RegisterAppliance_Factory.newRegisterAppliance());
  }

  /**
   * Builds a new ErrorLogging. Its one consumer here is ErrorLogManager, so every ErrorLogManager
   * carries its own ErrorLogging.
   */
  private ErrorLogging getErrorLogging() {
    return injectErrorLogging(ErrorLogging_Factory.newErrorLogging());
  }

  /**
   * Builds a new ErrorLogManager around a new ErrorLogging. ConnectedFragment,
   * ConnectingScreensActivity, OnBoardingConnectingScreenActivity and ApplianceNetworkActivity
   * take it.
   */
  private ErrorLogManager getErrorLogManager() {
    return injectErrorLogManager(ErrorLogManager_Factory.newErrorLogManager());
  }

  /**
   * Builds a new UpdateApplianceDetails. ConnectedFragment, AllFragment,
   * OnBoardingConnectingScreenActivity and ApplianceInformationActivity take it;
   * ConnectingScreensActivity does not.
   */
  private UpdateApplianceDetails getUpdateApplianceDetails() {
    return injectUpdateApplianceDetails(UpdateApplianceDetails_Factory.newUpdateApplianceDetails());
  }

  /**
   * Builds a new GetContentHubData that reads from the JSONStoreRepository. It is set directly on
   * content screens and is also placed inside every ConnectivityGuideManager.
   */
  private GetContentHubData getGetContentHubData() {
    return injectGetContentHubData(GetContentHubData_Factory.newGetContentHubData());
  }

  /**
   * Builds a new ConnectivityGuideManager holding a new GetContentHubData and a new
   * InitializeJSONStore. Eleven targets take one, nine of them in the onboarding package.
   */
  private ConnectivityGuideManager getConnectivityGuideManager() {
    return injectConnectivityGuideManager(ConnectivityGuideManager_Factory.newConnectivityGuideManager());
  }

  /**
   * Builds a new SaveContentHubData on the JSONStoreRepository. Only CmsContentHubApiManager takes
   * it; readers use GetContentHubData on the same cached repository.
   */
  private SaveContentHubData getSaveContentHubData() {
    return injectSaveContentHubData(SaveContentHubData_Factory.newSaveContentHubData());
  }

  /**
   * Builds a new CmsContentHubApiManager, only for HomePageActivity. Each build creates ten
   * collaborators for it.
   */
  private CmsContentHubApiManager getCmsContentHubApiManager() {
    return injectCmsContentHubApiManager(CmsContentHubApiManager_Factory.newCmsContentHubApiManager());
  }

  /**
   * Builds a new GetUserIdentityUserCase on the AdapterRepository, used only inside
   * PushNotificationManager.
   */
  private GetUserIdentityUserCase getGetUserIdentityUserCase() {
    return injectGetUserIdentityUserCase(GetUserIdentityUserCase_Factory.newGetUserIdentityUserCase());
  }

  /**
   * Builds a new SaveUserDeviceUseCase, another collaborator used only by PushNotificationManager.
   */
  private SaveUserDeviceUseCase getSaveUserDeviceUseCase() {
    return injectSaveUserDeviceUseCase(SaveUserDeviceUseCase_Factory.newSaveUserDeviceUseCase());
  }

  /**
   * Builds a new subscribe use case for PushNotificationManager, set through
   * injectMfpSubscribeUseCase.
   */
  private PushNotificationMFPSubscribe getPushNotificationMFPSubscribe() {
    return injectPushNotificationMFPSubscribe(PushNotificationMFPSubscribe_Factory.newPushNotificationMFPSubscribe());
  }

  /**
   * Builds the matching unsubscribe use case, set on the same manager through
   * injectMfpUnsubscribeUseCase.
   */
  private PushNotificationMFPUnsubscribe getPushNotificationMFPUnsubscribe() {
    return injectPushNotificationMFPUnsubscribe(PushNotificationMFPUnsubscribe_Factory.newPushNotificationMFPUnsubscribe());
  }

  /**
   * Builds a new UpdateGetUserProfilePushFlag on the AdapterRepository, used only by
   * PushNotificationManager.
   */
  private UpdateGetUserProfilePushFlag getUpdateGetUserProfilePushFlag() {
    return injectUpdateGetUserProfilePushFlag(UpdateGetUserProfilePushFlag_Factory.newUpdateGetUserProfilePushFlag());
  }

  /**
   * Builds a new PushNotificationManager with eight fresh collaborators. HomePageActivity,
   * UpdateProfileActivity and AppSettingsActivity each get a separate manager.
   */
  private PushNotificationManager getPushNotificationManager() {
    return injectPushNotificationManager(PushNotificationManager_Factory.newPushNotificationManager());
  }

  /**
   * Builds a new GetStainGuide, only for AppliancesFragment.
   */
  private GetStainGuide getGetStainGuide() {
    return injectGetStainGuide(GetStainGuide_Factory.newGetStainGuide());
  }

  /**
   * Builds a new FacebookLogin on the AdapterRepository, only for LandingActivity.
   */
  private FacebookLogin getFacebookLogin() {
    return injectFacebookLogin(FacebookLogin_Factory.newFacebookLogin());
  }

  /**
   * Builds a new RegisterAsir, only for ApplianceSelectionActivity.
   */
  private RegisterAsir getRegisterAsir() {
    return injectRegisterAsir(RegisterAsir_Factory.newRegisterAsir());
  }

  /**
   * Builds a new RegisterDeltaUser, also only for ApplianceSelectionActivity.
   */
  private RegisterDeltaUser getRegisterDeltaUser() {
    return injectRegisterDeltaUser(RegisterDeltaUser_Factory.newRegisterDeltaUser());
  }

  /**
   * Builds a new DeltaResetPassword. Its only target is ApplianceSelectionActivity; the password
   * screens use UpdateUserPassword or the OTP use cases instead.
   */
  private DeltaResetPassword getDeltaResetPassword() {
    return injectDeltaResetPassword(DeltaResetPassword_Factory.newDeltaResetPassword());
  }

  /**
   * Builds a new GetPresetList, only for BlenderActivity.
   */
  private GetPresetList getGetPresetList() {
    return injectGetPresetList(GetPresetList_Factory.newGetPresetList());
  }

  /**
   * Builds a new SendDeltaCommand, only for BlenderActivity.
   */
  private SendDeltaCommand getSendDeltaCommand() {
    return injectSendDeltaCommand(SendDeltaCommand_Factory.newSendDeltaCommand());
  }

  /**
   * Builds a new RegisterDeltaAppliance. BlenderActivity, PowerOnApplianceActivity and
   * ConnectingDeltaScreenActivity each get their own.
   */
  private RegisterDeltaAppliance getRegisterDeltaAppliance() {
    return injectRegisterDeltaAppliance(RegisterDeltaAppliance_Factory.newRegisterDeltaAppliance());
  }

  /**
   * Builds a new GetRandomHash, one of three use cases set only on BarCodeScanActivity.
   */
  private GetRandomHash getGetRandomHash() {
    return injectGetRandomHash(GetRandomHash_Factory.newGetRandomHash());
  }

  /**
   * Builds a new GetBlenderCertificate, only for BarCodeScanActivity.
   */
  private GetBlenderCertificate getGetBlenderCertificate() {
    return injectGetBlenderCertificate(GetBlenderCertificate_Factory.newGetBlenderCertificate());
  }

  /**
   * Builds a new GetApSsid, only for BarCodeScanActivity. It is the one use case here whose
   * repository setter is named for the adapter repository.
   */
  private GetApSsid getGetApSsid() {
    return injectGetApSsid(GetApSsid_Factory.newGetApSsid());
  }

  /**
   * Builds a new writer for home network data on the JSONStoreRepository, used only by
   * HomeNetworkScreen.
   */
  private SaveHomeNetworkData getSaveHomeNetworkData() {
    return injectSaveHomeNetworkData(SaveHomeNetworkData_Factory.newSaveHomeNetworkData());
  }

  /**
   * Builds the reader that pairs with SaveHomeNetworkData. Both use the one cached
   * JSONStoreRepository.
   */
  private GetHomeNetworkData getGetHomeNetworkData() {
    return injectGetHomeNetworkData(GetHomeNetworkData_Factory.newGetHomeNetworkData());
  }

  /**
   * Builds a new SaveFavouriteUseCase. OvenFunctionsActivity, FabricControlFragment,
   * ControlOvenFragment and CareAdvisorSelectedOptionsActivity take it.
   */
  private SaveFavouriteUseCase getSaveFavouriteUseCase() {
    return injectSaveFavouriteUseCase(SaveFavouriteUseCase_Factory.newSaveFavouriteUseCase());
  }

  /**
   * Builds a new GetCareAdvisorOptions. It is set on six care advisor targets, each time together
   * with GetCareAdvisorSelections.
   */
  private GetCareAdvisorOptions getGetCareAdvisorOptions() {
    return injectGetCareAdvisorOptions(GetCareAdvisorOptions_Factory.newGetCareAdvisorOptions());
  }

  /**
   * Builds a new GetCareAdvisorSelections. Its targets are exactly those of GetCareAdvisorOptions,
   * though the order of the two setter calls differs between targets.
   */
  private GetCareAdvisorSelections getGetCareAdvisorSelections() {
    return injectGetCareAdvisorSelections(GetCareAdvisorSelections_Factory.newGetCareAdvisorSelections());
  }

  /**
   * Builds a new GetCareAdvisorSelectionBasedOptions. Only the category, soil level and textile
   * screens take it.
   */
  private GetCareAdvisorSelectionBasedOptions getGetCareAdvisorSelectionBasedOptions() {
    return injectGetCareAdvisorSelectionBasedOptions(GetCareAdvisorSelectionBasedOptions_Factory.newGetCareAdvisorSelectionBasedOptions());
  }

  /**
   * Builds a new GetUsageReport, only for UsageFragment.
   */
  private GetUsageReport getGetUsageReport() {
    return injectGetUsageReport(GetUsageReport_Factory.newGetUsageReport());
  }

  /**
   * Builds a new GetBillingReport, the second report use case set on UsageFragment.
   */
  private GetBillingReport getGetBillingReport() {
    return injectGetBillingReport(GetBillingReport_Factory.newGetBillingReport());
  }

  /**
   * Builds a new RequestOtp, set on ResetPasswordOTPActivity through injectRequestOtpService.
   */
  private RequestOtp getRequestOtp() {
    return injectRequestOtp(RequestOtp_Factory.newRequestOtp());
  }

  /**
   * Builds a new ResetPasswordWithOtp. ResetPasswordOTPActivity takes it alongside RequestOtp.
   */
  private ResetPasswordWithOtp getResetPasswordWithOtp() {
    return injectResetPasswordWithOtp(ResetPasswordWithOtp_Factory.newResetPasswordWithOtp());
  }

  /**
   * Creates the four cached providers from the modules held by the builder. DoubleCheck is lazy,
   * so the module provide methods do not run here; each runs on the first get() of its provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck makes the logger a per-component singleton. The first get() calls the AppModule
    // factory under a lock, and every later call returns the cached object, even across threads.
    this.providesDomainLoggerProvider =
        DoubleCheck.provider(AppModule_ProvidesDomainLoggerFactory.create(builder.appModule));

    // dataModule is never null here: build() sets a default when the caller gave none. All three
    // DataModule providers read from that one module.
    this.providesAdapterRepositoryProvider =
        DoubleCheck.provider(DataModule_ProvidesAdapterRepositoryFactory.create(builder.dataModule));

    // Cached the same way as the AdapterRepository. Only LoginUser and CheckUserExists pull from
    // it.
    this.providesUserRepositoryProvider =
        DoubleCheck.provider(DataModule_ProvidesUserRepositoryFactory.create(builder.dataModule));

    // Cached JSON store repository. Every reader and writer of stored JSON data wired in this
    // component reaches this one object.
    this.providesJSONStoreRepositoryProvider =
        DoubleCheck.provider(DataModule_ProvidesJSONStoreRepositoryFactory.create(builder.dataModule));
  }

  /**
   * The body is empty, so an Application passed here receives no members from this component.
   */
  @Override
  public void inject(Application app) {

  }

  /**
   * Each screen entry point delegates to a private injectX method that builds a fresh graph.
   * Injecting the same object twice sets its members again with new objects.
   */
  @Override
  public void inject(SignInActivity signInActivity) {
    injectSignInActivity(signInActivity);
  }

  @Override
  public void inject(CreateAccountActivity createAccountActivity) {
    injectCreateAccountActivity(createAccountActivity);
  }

  @Override
  public void inject(TermsConditionsActivity termsConditionsActivity) {
    injectTermsConditionsActivity(termsConditionsActivity);
  }

  /**
   * SplashActivity's injector sets no BaseActivity members, unlike most activities here.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(RegionLanguageActivity regionLanguageActivity) {
    injectRegionLanguageActivity(regionLanguageActivity);
  }

  @Override
  public void inject(PrivacyPolicyActivity privacyPolicyActivity) {
    injectPrivacyPolicyActivity(privacyPolicyActivity);
  }

  @Override
  public void inject(ForgotPasswordActivity forgotPasswordActivity) {
    injectForgotPasswordActivity(forgotPasswordActivity);
  }

  @Override
  public void inject(ResetPasswordActivity resetPasswordActivity) {
    injectResetPasswordActivity(resetPasswordActivity);
  }

  /**
   * Fragments go to their own injectors and never through BaseActivity_MembersInjector, so they do
   * not receive the rating and cycle count members.
   */
  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(ConnectedFragment connectedFragment) {
    injectConnectedFragment(connectedFragment);
  }

  @Override
  public void inject(AllFragment allFragment) {
    injectAllFragment(allFragment);
  }

  @Override
  public void inject(SupportFragment supportFragment) {
    injectSupportFragment(supportFragment);
  }

  @Override
  public void inject(ConnectingScreensActivity connectingScreensActivity) {
    injectConnectingScreensActivity(connectingScreensActivity);
  }

  @Override
  public void inject(OnBoardingConnectingScreenActivity onBoardingConnectingScreenActivity) {
    injectOnBoardingConnectingScreenActivity(onBoardingConnectingScreenActivity);
  }

  /**
   * The body is empty, so a PureA9Activity passed here receives no members.
   */
  @Override
  public void inject(PureA9Activity pureA9Activity) {

  }

  @Override
  public void inject(HomePageActivity homePageActivity) {
    injectHomePageActivity(homePageActivity);
  }

  @Override
  public void inject(AppliancesFragment appliancesFragment) {
    injectAppliancesFragment(appliancesFragment);
  }

  @Override
  public void inject(LandingActivity landingActivity) {
    injectLandingActivity(landingActivity);
  }

  @Override
  public void inject(UpdateProfileActivity updateProfileActivity) {
    injectUpdateProfileActivity(updateProfileActivity);
  }

  @Override
  public void inject(ApplianceSelectionActivity applianceSelectionActivity) {
    injectApplianceSelectionActivity(applianceSelectionActivity);
  }

  @Override
  public void inject(BlenderActivity blenderActivity) {
    injectBlenderActivity(blenderActivity);
  }

  @Override
  public void inject(BarCodeScanActivity barCodeScanActivity) {
    injectBarCodeScanActivity(barCodeScanActivity);
  }

  @Override
  public void inject(HomeNetworkScreen homeNetworkScreen) {
    injectHomeNetworkScreen(homeNetworkScreen);
  }

  @Override
  public void inject(PowerOnApplianceActivity powerOnApplianceActivity) {
    injectPowerOnApplianceActivity(powerOnApplianceActivity);
  }

  @Override
  public void inject(ApplianceNetworkActivity applianceNetworkActivity) {
    injectApplianceNetworkActivity(applianceNetworkActivity);
  }

  @Override
  public void inject(LocateQRCodeActivity locateQRCodeActivity) {
    injectLocateQRCodeActivity(locateQRCodeActivity);
  }

  @Override
  public void inject(ConnectingDeltaScreenActivity connectingDeltaScreenActivity) {
    injectConnectingDeltaScreenActivity(connectingDeltaScreenActivity);
  }

  @Override
  public void inject(AppSettingsActivity appSettingsActivity) {
    injectAppSettingsActivity(appSettingsActivity);
  }

  @Override
  public void inject(MaintenanceActivity maintenanceActivity) {
    injectMaintenanceActivity(maintenanceActivity);
  }

  @Override
  public void inject(ConnectivityGuideActivity connectivityGuideActivity) {
    injectConnectivityGuideActivity(connectivityGuideActivity);
  }

  @Override
  public void inject(ConnectivityGuideWebViewActivity connectivityGuideWebViewActivity) {
    injectConnectivityGuideWebViewActivity(connectivityGuideWebViewActivity);
  }

  @Override
  public void inject(ServiceCardActivity serviceCardActivity) {
    injectServiceCardActivity(serviceCardActivity);
  }

  @Override
  public void inject(DiagnosticActivity diagnosticActivity) {
    injectDiagnosticActivity(diagnosticActivity);
  }

  /**
   * The parameter is a ResetApplianceActivity despite its name, and it goes to
   * injectResetApplianceActivity, not the DiagnosticActivity injector.
   */
  @Override
  public void inject(ResetApplianceActivity diagnosticActivity) {
    injectResetApplianceActivity(diagnosticActivity);
  }

  @Override
  public void inject(FeedbackActivity feedbackActivity) {
    injectFeedbackActivity(feedbackActivity);
  }

  @Override
  public void inject(RemoteControlInstructionsActivity remoteControlInstructionsActivity) {
    injectRemoteControlInstructionsActivity(remoteControlInstructionsActivity);
  }

  @Override
  public void inject(OvenFunctionsActivity ovenFunctionsActivity) {
    injectOvenFunctionsActivity(ovenFunctionsActivity);
  }

  @Override
  public void inject(SetupAutoDoseActivity setupAutoDoseActivity) {
    injectSetupAutoDoseActivity(setupAutoDoseActivity);
  }

  @Override
  public void inject(FabricControlFragment fabricControlFragment) {
    injectFabricControlFragment(fabricControlFragment);
  }

  @Override
  public void inject(ApplianceSettingsActivity applianceSettingsActivity) {
    injectApplianceSettingsActivity(applianceSettingsActivity);
  }

  @Override
  public void inject(FridgeControlFragment fridgeControlFragment) {
    injectFridgeControlFragment(fridgeControlFragment);
  }

  @Override
  public void inject(ApplianceInformationActivity applianceInformationActivity) {
    injectApplianceInformationActivity(applianceInformationActivity);
  }

  /**
   * RatingBarActivity is the one target whose rating and cycle count managers are set twice; see
   * injectRatingBarActivity.
   */
  @Override
  public void inject(RatingBarActivity ratingBarActivity) {
    injectRatingBarActivity(ratingBarActivity);
  }

  @Override
  public void inject(ControlOvenFragment controlOvenFragment) {
    injectControlOvenFragment(controlOvenFragment);
  }

  @Override
  public void inject(OverViewActivity overViewActivity) {
    injectOverViewActivity(overViewActivity);
  }

  @Override
  public void inject(SelectApplianceActivity selectApplianceActivity) {
    injectSelectApplianceActivity(selectApplianceActivity);
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    injectFilterActivity(filterActivity);
  }

  @Override
  public void inject(DrinksChillAdvisorActivity drinksChillAdvisorActivity) {
    injectDrinksChillAdvisorActivity(drinksChillAdvisorActivity);
  }

  /**
   * DisconnectedActivity is among the activities whose injector skips
   * BaseActivity_MembersInjector.
   */
  @Override
  public void inject(DisconnectedActivity disconnectedActivity) {
    injectDisconnectedActivity(disconnectedActivity);
  }

  @Override
  public void inject(PurifierControlFragment purifierControlFragment) {
    injectPurifierControlFragment(purifierControlFragment);
  }

  @Override
  public void inject(CareAdvisorLabelSelection careAdvisorLabelSelection) {
    injectCareAdvisorLabelSelection(careAdvisorLabelSelection);
  }

  @Override
  public void inject(CareAdvisorCategoryActivity careAdvisorCategoryActivity) {
    injectCareAdvisorCategoryActivity(careAdvisorCategoryActivity);
  }

  @Override
  public void inject(CareAdvisorSoilLevelActivity careAdvisorSoilLevelActivity) {
    injectCareAdvisorSoilLevelActivity(careAdvisorSoilLevelActivity);
  }

  @Override
  public void inject(CareAdvisorColourActivity careAdvisorColourActivity) {
    injectCareAdvisorColourActivity(careAdvisorColourActivity);
  }

  @Override
  public void inject(CareLabelWashingActivity careLabelWashingActivity) {
    injectCareLabelWashingActivity(careLabelWashingActivity);
  }

  @Override
  public void inject(CareLabelBleachingActivity careLabelBleachingActivity) {
    injectCareLabelBleachingActivity(careLabelBleachingActivity);
  }

  @Override
  public void inject(CareLabelDryingActivity careLabelDryingActivity) {
    injectCareLabelDryingActivity(careLabelDryingActivity);
  }

  @Override
  public void inject(CareLabelIroningActivity careLabelIroningActivity) {
    injectCareLabelIroningActivity(careLabelIroningActivity);
  }

  @Override
  public void inject(CareLabelTextileActivity careLabelTextileActivity) {
    injectCareLabelTextileActivity(careLabelTextileActivity);
  }

  @Override
  public void inject(CareAdvisorSelectedOptionsActivity careAdvisorSelectedOptionsActivity) {
    injectCareAdvisorSelectedOptionsActivity(careAdvisorSelectedOptionsActivity);
  }

  @Override
  public void inject(UsageFragment usageFragment) {
    injectUsageFragment(usageFragment);
  }

  @Override
  public void inject(ResetPasswordOTPActivity resetPasswordOTPActivity) {
    injectResetPasswordOTPActivity(resetPasswordOTPActivity);
  }

  @Override
  public void inject(OnBoardingHelpActivity onBoardingHelpActivity) {
    injectOnBoardingHelpActivity(onBoardingHelpActivity);
  }

  @Override
  public void inject(DetergentDoseActivity detergentDoseActivity) {
    injectDetergentDoseActivity(detergentDoseActivity);
  }

  @Override
  public void inject(NonConnectedOverviewActivity nonConnectedOverviewActivity) {
    injectNonConnectedOverviewActivity(nonConnectedOverviewActivity);
  }

  /**
   * Sets the three members given to every use case here, in a fixed order: a new interceptor, the
   * cached logger, then a repository. For SendFeedback, the setter named for a user repository
   * receives the cached AdapterRepository.
   */
  private SendFeedback injectSendFeedback(SendFeedback instance) {
    // A separate UseCaseInterceptor is created for each use case built here; no two use cases
    // receive the same one.
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    // get() on the DoubleCheck provider returns the cached logger, creating it only on the very
    // first call in this component.
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SendFeedback_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Gives the manager its own SendFeedback. The SendFeedback inside a screen's RatingApiManager is
   * a different object from the one set directly on FeedbackActivity.
   */
  private RatingApiManager injectRatingApiManager(RatingApiManager instance) {
    RatingApiManager_MembersInjector.injectSendFeedback(instance, getSendFeedback());
    return instance;
  }

  /**
   * Standard use case wiring on the AdapterRepository. This SaveCycleCount reaches screens only
   * inside a SaveCycleCountApiManager.
   */
  private SaveCycleCount injectSaveCycleCount(SaveCycleCount instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SaveCycleCount_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets one member, the manager's SaveCycleCount, which is built right here, so no two managers
   * share a use case.
   */
  private SaveCycleCountApiManager injectSaveCycleCountApiManager(
      SaveCycleCountApiManager instance) {
    SaveCycleCountApiManager_MembersInjector.injectSaveCycleCount(instance, getSaveCycleCount());
    return instance;
  }

  /**
   * Same three-step wiring as SaveCycleCount, but this instance goes straight onto a screen
   * through BaseActivity_MembersInjector.
   */
  private GetCycleCount injectGetCycleCount(GetCycleCount instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetCycleCount_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetRefreshToken to the AdapterRepository through the setter named for a user repository.
   */
  private GetRefreshToken injectGetRefreshToken(GetRefreshToken instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetRefreshToken_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetDeltaAppliances to the AdapterRepository; the stored copy is written separately by
   * SaveDeltaData through the JSON store.
   */
  private GetDeltaAppliances injectGetDeltaAppliances(GetDeltaAppliances instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetDeltaAppliances_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires LoginUser to the UserRepository, one of the two places the UserRepository provider is
   * read.
   */
  private LoginUser injectLoginUser(LoginUser instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    LoginUser_MembersInjector.injectSetUserRepository(instance, providesUserRepositoryProvider.get());
    return instance;
  }

  /**
   * SaveUser takes the JSON store repository instead of a user repository; the setter name
   * injectSetJSONStoreRepository marks this group of use cases.
   */
  private SaveUser injectSaveUser(SaveUser instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SaveUser_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetUserSessionToken to the AdapterRepository through the user repository setter.
   */
  private GetUserSessionToken injectGetUserSessionToken(GetUserSessionToken instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetUserSessionToken_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetFavourites to the AdapterRepository. When this runs inside getGetUserProfile, the
   * result is stored on that GetUserProfile.
   */
  private GetFavourites injectGetFavourites(GetFavourites instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetFavourites_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetUserProfile in four steps. It is the one use case here, apart from CheckUserExists,
   * that gets an extra member besides the standard three.
   */
  private GetUserProfile injectGetUserProfile(GetUserProfile instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    // Sets a freshly built GetFavourites, which has its own interceptor, before the repository.
    // Each GetUserProfile therefore owns a private GetFavourites.
    GetUserProfile_MembersInjector.injectGetFavourites(instance, getGetFavourites());
    GetUserProfile_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires SaveUserProfile to the JSONStoreRepository. Readers such as LoadUserProfile reach that
   * same cached object.
   */
  private SaveUserProfile injectSaveUserProfile(SaveUserProfile instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SaveUserProfile_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires InitializeJSONStore to the JSONStoreRepository. Each instance is new, but all of them
   * point at the one cached repository.
   */
  private InitializeJSONStore injectInitializeJSONStore(InitializeJSONStore instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    InitializeJSONStore_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetAsirAccessToken to the AdapterRepository through the user repository setter.
   */
  private GetAsirAccessToken injectGetAsirAccessToken(GetAsirAccessToken instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetAsirAccessToken_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires SaveDeltaData to the JSONStoreRepository, the same object GetDeltaData reads through.
   */
  private SaveDeltaData injectSaveDeltaData(SaveDeltaData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SaveDeltaData_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets three BaseActivity members, then ten screen members. Counting nested objects, one call
   * builds fourteen use cases, each with its own UseCaseInterceptor: SendFeedback, SaveCycleCount,
   * GetCycleCount, the ten listed here, and the GetFavourites inside GetUserProfile. All fourteen
   * share one logger.
   */
  private SignInActivity injectSignInActivity(SignInActivity instance) {
    // On every activity injected here that has BaseActivity members, they are set first and the
    // screen's own setters follow.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    SignInActivity_MembersInjector.injectGetRefreshToken(instance, getGetRefreshToken());
    SignInActivity_MembersInjector.injectGetDeltaAppliances(instance, getGetDeltaAppliances());
    SignInActivity_MembersInjector.injectLoginUser(instance, getLoginUser());
    SignInActivity_MembersInjector.injectSaveUser(instance, getSaveUser());
    SignInActivity_MembersInjector.injectGetUserSessionToken(instance, getGetUserSessionToken());
    SignInActivity_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    SignInActivity_MembersInjector.injectSaveUserProfile(instance, getSaveUserProfile());
    SignInActivity_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    SignInActivity_MembersInjector.injectGetAsirAccessToken(instance, getGetAsirAccessToken());
    SignInActivity_MembersInjector.injectSaveDeltaData(instance, getSaveDeltaData());
    return instance;
  }

  /**
   * Wires CreateAccount to the AdapterRepository through the user repository setter.
   */
  private CreateAccount injectCreateAccount(CreateAccount instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    CreateAccount_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires CheckUserExists with both repositories, UserRepository first and AdapterRepository
   * second, in addition to the interceptor and logger.
   */
  private CheckUserExists injectCheckUserExists(CheckUserExists instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    CheckUserExists_MembersInjector.injectSetUserRepository(instance, providesUserRepositoryProvider.get());
    // The second setter stores the AdapterRepository in a separate member, so CheckUserExists
    // holds both cached repositories at once.
    CheckUserExists_MembersInjector.injectSetUserRepository2(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * After the base members, sets CreateAccount and CheckUserExists. CheckUserExists alone brings
   * both the UserRepository and the AdapterRepository into this screen.
   */
  private CreateAccountActivity injectCreateAccountActivity(CreateAccountActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    CreateAccountActivity_MembersInjector.injectCreateAccount(instance, getCreateAccount());
    CreateAccountActivity_MembersInjector.injectCheckUserExists(instance, getCheckUserExists());
    return instance;
  }

  /**
   * Wires the terms and privacy use case to the AdapterRepository through the user repository
   * setter.
   */
  private GetTermsConditionsAndPrivacyPolicy injectGetTermsConditionsAndPrivacyPolicy(
      GetTermsConditionsAndPrivacyPolicy instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetTermsConditionsAndPrivacyPolicy_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets seven screen members. LoginUser uses the UserRepository, CreateAccount and
   * GetUserSessionToken use the AdapterRepository, and SaveUser writes through the JSON store.
   */
  private TermsConditionsActivity injectTermsConditionsActivity(TermsConditionsActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    TermsConditionsActivity_MembersInjector.injectLoginUser(instance, getLoginUser());
    TermsConditionsActivity_MembersInjector.injectCreateAccount(instance, getCreateAccount());
    TermsConditionsActivity_MembersInjector.injectGetTermsConditions(instance, getGetTermsConditionsAndPrivacyPolicy());
    TermsConditionsActivity_MembersInjector.injectGetUserSessionToken(instance, getGetUserSessionToken());
    TermsConditionsActivity_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    TermsConditionsActivity_MembersInjector.injectSaveUser(instance, getSaveUser());
    TermsConditionsActivity_MembersInjector.injectGetAsirAccessToken(instance, getGetAsirAccessToken());
    return instance;
  }

  /**
   * Wires GetUserRegion to the JSONStoreRepository, where SaveUserRegion writes.
   */
  private GetUserRegion injectGetUserRegion(GetUserRegion instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetUserRegion_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetUser to the JSONStoreRepository, the repository SaveUser writes to.
   */
  private GetUser injectGetUser(GetUser instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetUser_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires LoadUserProfile to the JSONStoreRepository.
   */
  private LoadUserProfile injectLoadUserProfile(LoadUserProfile instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    LoadUserProfile_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires UpdateUserProfile to the JSONStoreRepository, shared with LoadUserProfile and
   * SaveUserProfile.
   */
  private UpdateUserProfile injectUpdateUserProfile(UpdateUserProfile instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    UpdateUserProfile_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetDeltaData to the JSONStoreRepository.
   */
  private GetDeltaData injectGetDeltaData(GetDeltaData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetDeltaData_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets no BaseActivity members. SplashActivity takes ten JSON store, profile and login use cases
   * plus an AppUpdateUseCase.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    SplashActivity_MembersInjector.injectGetUserRegion(instance, getGetUserRegion());
    SplashActivity_MembersInjector.injectGetUser(instance, getGetUser());
    SplashActivity_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    SplashActivity_MembersInjector.injectLoginUser(instance, getLoginUser());
    SplashActivity_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    SplashActivity_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    SplashActivity_MembersInjector.injectSaveUserProfile(instance, getSaveUserProfile());
    SplashActivity_MembersInjector.injectGetAsirAccessToken(instance, getGetAsirAccessToken());
    SplashActivity_MembersInjector.injectGetDeltaData(instance, getGetDeltaData());
    // AppUpdateUseCase is created with its plain constructor rather than a factory and an inject
    // method, so none of the shared objects reach it through this component.
    SplashActivity_MembersInjector.injectAppUpdateUseCase(instance, new AppUpdateUseCase());
    return instance;
  }

  /**
   * Wires SaveUserRegion to the JSONStoreRepository.
   */
  private SaveUserRegion injectSaveUserRegion(SaveUserRegion instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SaveUserRegion_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets only SaveUserRegion. No BaseActivity_MembersInjector call appears here, so the rating and
   * cycle count members are not set by this component.
   */
  private RegionLanguageActivity injectRegionLanguageActivity(RegionLanguageActivity instance) {
    RegionLanguageActivity_MembersInjector.injectSaveUserRegion(instance, getSaveUserRegion());
    return instance;
  }

  /**
   * Sets the base members plus GetTermsConditionsAndPrivacyPolicy, through a setter named
   * injectGetTermsConditions.
   */
  private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    PrivacyPolicyActivity_MembersInjector.injectGetTermsConditions(instance, getGetTermsConditionsAndPrivacyPolicy());
    return instance;
  }

  /**
   * Wires GetForgotPasswordData to the AdapterRepository through the user repository setter.
   */
  private GetForgotPasswordData injectGetForgotPasswordData(GetForgotPasswordData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetForgotPasswordData_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires ValidateSecurityQuest to the AdapterRepository through the user repository setter.
   */
  private ValidateSecurityQuest injectValidateSecurityQuest(ValidateSecurityQuest instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    ValidateSecurityQuest_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets three screen members after the base ones. GetForgotPasswordData and ValidateSecurityQuest
   * use the AdapterRepository; LoginUser uses the UserRepository.
   */
  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    ForgotPasswordActivity_MembersInjector.injectGetForgotPasswordData(instance, getGetForgotPasswordData());
    ForgotPasswordActivity_MembersInjector.injectValidateSecurityQuest(instance, getValidateSecurityQuest());
    ForgotPasswordActivity_MembersInjector.injectLoginUser(instance, getLoginUser());
    return instance;
  }

  /**
   * Wires UpdateUserPassword to the AdapterRepository through the user repository setter.
   */
  private UpdateUserPassword injectUpdateUserPassword(UpdateUserPassword instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    UpdateUserPassword_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets one screen member, a fresh UpdateUserPassword, after the base members.
   */
  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    ResetPasswordActivity_MembersInjector.injectUpdateUserPassword(instance, getUpdateUserPassword());
    return instance;
  }

  /**
   * Wires WeatherAdvisor to the AdapterRepository.
   */
  private WeatherAdvisor injectWeatherAdvisor(WeatherAdvisor instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    WeatherAdvisor_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires WeatherSuggestion to the AdapterRepository; the stored copy is handled separately by the
   * JSON store pair.
   */
  private WeatherSuggestion injectWeatherSuggestion(WeatherSuggestion instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    WeatherSuggestion_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires the stored weather suggestion reader to the JSONStoreRepository.
   */
  private GetWeatherSuggestionJSONStoreData injectGetWeatherSuggestionJSONStoreData(
      GetWeatherSuggestionJSONStoreData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetWeatherSuggestionJSONStoreData_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires the stored weather suggestion writer to the same JSONStoreRepository as the reader.
   */
  private SaveWeatherSuggestionJSONStoreData injectSaveWeatherSuggestionJSONStoreData(
      SaveWeatherSuggestionJSONStoreData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SaveWeatherSuggestionJSONStoreData_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires TaskManagerUseCase to the AdapterRepository.
   */
  private TaskManagerUseCase injectTaskManagerUseCase(TaskManagerUseCase instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    TaskManagerUseCase_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires the task manager writer to the JSONStoreRepository.
   */
  private SaveTaskManagerJSONStoreData injectSaveTaskManagerJSONStoreData(
      SaveTaskManagerJSONStoreData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SaveTaskManagerJSONStoreData_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires the task manager reader to the JSONStoreRepository.
   */
  private GetTaskManagerJSONStoreData injectGetTaskManagerJSONStoreData(
      GetTaskManagerJSONStoreData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetTaskManagerJSONStoreData_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets eight members, all freshly built: four weather objects, InitializeJSONStore and three
   * task manager objects. The stored-data readers and writers all point at the one cached
   * JSONStoreRepository.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectWeatherAdvisor(instance, getWeatherAdvisor());
    HomeFragment_MembersInjector.injectMWeatherSuggestion(instance, getWeatherSuggestion());
    HomeFragment_MembersInjector.injectGetWeatherSuggestionFromJSONStore(instance, getGetWeatherSuggestionJSONStoreData());
    HomeFragment_MembersInjector.injectSaveWeatherSuggestionData(instance, getSaveWeatherSuggestionJSONStoreData());
    HomeFragment_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    HomeFragment_MembersInjector.injectTaskManagerUseCase(instance, getTaskManagerUseCase());
    HomeFragment_MembersInjector.injectSaveTaskManagerJSONStoreData(instance, getSaveTaskManagerJSONStoreData());
    HomeFragment_MembersInjector.injectGetTaskManagerJSONStoreData(instance, getGetTaskManagerJSONStoreData());
    return instance;
  }

  /**
   * Wires SyncFavourites to the AdapterRepository.
   */
  private SyncFavourites injectSyncFavourites(SyncFavourites instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SyncFavourites_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetAllDrinks to the AdapterRepository.
   */
  private GetAllDrinks injectGetAllDrinks(GetAllDrinks instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetAllDrinks_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetTimeEstimate to the AdapterRepository.
   */
  private GetTimeEstimate injectGetTimeEstimate(GetTimeEstimate instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetTimeEstimate_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetAutodoseDetergent to the AdapterRepository.
   */
  private GetAutodoseDetergent injectGetAutodoseDetergent(GetAutodoseDetergent instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetAutodoseDetergent_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetAutodoseSoftener to the AdapterRepository.
   */
  private GetAutodoseSoftener injectGetAutodoseSoftener(GetAutodoseSoftener instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetAutodoseSoftener_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires UpdateAutodose to the AdapterRepository.
   */
  private UpdateAutodose injectUpdateAutodose(UpdateAutodose instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    UpdateAutodose_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires UpdateAppliance to the AdapterRepository through the user repository setter.
   */
  private UpdateAppliance injectUpdateAppliance(UpdateAppliance instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    UpdateAppliance_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetApplianceFAQ to the AdapterRepository.
   */
  private GetApplianceFAQ injectGetApplianceFAQ(GetApplianceFAQ instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetApplianceFAQ_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetTroubleshooting to the AdapterRepository.
   */
  private GetTroubleshooting injectGetTroubleshooting(GetTroubleshooting instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetTroubleshooting_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetStarterKitData to the AdapterRepository.
   */
  private GetStarterKitData injectGetStarterKitData(GetStarterKitData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetStarterKitData_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires the CareAdvisor use case to the AdapterRepository.
   */
  private CareAdvisor injectCareAdvisor(CareAdvisor instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    CareAdvisor_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires RegisterAppliance to the AdapterRepository.
   */
  private RegisterAppliance injectRegisterAppliance(RegisterAppliance instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    RegisterAppliance_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires ErrorLogging to the AdapterRepository, so logging errors goes through the same
   * repository object as the other remote calls.
   */
  private ErrorLogging injectErrorLogging(ErrorLogging instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    ErrorLogging_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets one member, a fresh ErrorLogging, so each ErrorLogManager logs through its own use case.
   */
  private ErrorLogManager injectErrorLogManager(ErrorLogManager instance) {
    ErrorLogManager_MembersInjector.injectErrorLogging(instance, getErrorLogging());
    return instance;
  }

  /**
   * Wires UpdateApplianceDetails to the AdapterRepository.
   */
  private UpdateApplianceDetails injectUpdateApplianceDetails(UpdateApplianceDetails instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    UpdateApplianceDetails_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * The target with the most members here, twenty-one. Counting the ErrorLogging inside
   * ErrorLogManager and the GetFavourites inside GetUserProfile, one call creates twenty-two use
   * cases, each with its own interceptor.
   */
  private ConnectedFragment injectConnectedFragment(ConnectedFragment instance) {
    ConnectedFragment_MembersInjector.injectGetRefreshToken(instance, getGetRefreshToken());
    ConnectedFragment_MembersInjector.injectGetDeltaAppliances(instance, getGetDeltaAppliances());
    ConnectedFragment_MembersInjector.injectSyncFavourites(instance, getSyncFavourites());
    ConnectedFragment_MembersInjector.injectGetAllDrinks(instance, getGetAllDrinks());
    ConnectedFragment_MembersInjector.injectGetTimeEstimate(instance, getGetTimeEstimate());
    ConnectedFragment_MembersInjector.injectGetAsirAccessToken(instance, getGetAsirAccessToken());
    ConnectedFragment_MembersInjector.injectAutodoseDetergent(instance, getGetAutodoseDetergent());
    ConnectedFragment_MembersInjector.injectAutodoseSoftener(instance, getGetAutodoseSoftener());
    ConnectedFragment_MembersInjector.injectUpdateAutodose(instance, getUpdateAutodose());
    ConnectedFragment_MembersInjector.injectUpdateAppliance(instance, getUpdateAppliance());
    ConnectedFragment_MembersInjector.injectGetApplianceFAQ(instance, getGetApplianceFAQ());
    ConnectedFragment_MembersInjector.injectGetTroubleshooting(instance, getGetTroubleshooting());
    ConnectedFragment_MembersInjector.injectGetStarterKitData(instance, getGetStarterKitData());
    ConnectedFragment_MembersInjector.injectCareAdvisor(instance, getCareAdvisor());
    ConnectedFragment_MembersInjector.injectRegisterAppliance(instance, getRegisterAppliance());
    ConnectedFragment_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    ConnectedFragment_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    ConnectedFragment_MembersInjector.injectErrorLogManager(instance, getErrorLogManager());
    ConnectedFragment_MembersInjector.injectUpdateApplianceDetails(instance, getUpdateApplianceDetails());
    ConnectedFragment_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    ConnectedFragment_MembersInjector.injectSaveUserProfile(instance, getSaveUserProfile());
    return instance;
  }

  /**
   * Wires GetContentHubData to the JSONStoreRepository, where SaveContentHubData writes.
   */
  private GetContentHubData injectGetContentHubData(GetContentHubData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetContentHubData_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets the manager's content hub reader first, then InitializeJSONStore; both are built new for
   * this manager.
   */
  private ConnectivityGuideManager injectConnectivityGuideManager(
      ConnectivityGuideManager instance) {
    ConnectivityGuideManager_MembersInjector.injectGetContentHubData(instance, getGetContentHubData());
    ConnectivityGuideManager_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    return instance;
  }

  /**
   * Sets six members. The ConnectivityGuideManager, set last, carries its own GetContentHubData
   * and InitializeJSONStore.
   */
  private AllFragment injectAllFragment(AllFragment instance) {
    AllFragment_MembersInjector.injectUpdateAppliance(instance, getUpdateAppliance());
    AllFragment_MembersInjector.injectUpdateApplianceDetails(instance, getUpdateApplianceDetails());
    AllFragment_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    AllFragment_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    AllFragment_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    AllFragment_MembersInjector.injectConnectivityGuideManager(instance, getConnectivityGuideManager());
    return instance;
  }

  /**
   * Sets GetContentHubData and InitializeJSONStore directly. A ConnectivityGuideManager holds the
   * same pair.
   */
  private SupportFragment injectSupportFragment(SupportFragment instance) {
    SupportFragment_MembersInjector.injectGetContentHubData(instance, getGetContentHubData());
    SupportFragment_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    return instance;
  }

  /**
   * Sets eight screen members after the base ones, including an ErrorLogManager. Unlike
   * OnBoardingConnectingScreenActivity, this screen gets no UpdateApplianceDetails.
   */
  private ConnectingScreensActivity injectConnectingScreensActivity(
      ConnectingScreensActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    ConnectingScreensActivity_MembersInjector.injectConnectivityGuideManager(instance, getConnectivityGuideManager());
    ConnectingScreensActivity_MembersInjector.injectErrorLogManager(instance, getErrorLogManager());
    ConnectingScreensActivity_MembersInjector.injectRegisterAppliance(instance, getRegisterAppliance());
    ConnectingScreensActivity_MembersInjector.injectUpdateAppliance(instance, getUpdateAppliance());
    ConnectingScreensActivity_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    ConnectingScreensActivity_MembersInjector.injectSaveUserProfile(instance, getSaveUserProfile());
    ConnectingScreensActivity_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    ConnectingScreensActivity_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    return instance;
  }

  /**
   * Sets nine screen members: those of ConnectingScreensActivity plus UpdateApplianceDetails, with
   * ErrorLogManager set last instead of second.
   */
  private OnBoardingConnectingScreenActivity injectOnBoardingConnectingScreenActivity(
      OnBoardingConnectingScreenActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    OnBoardingConnectingScreenActivity_MembersInjector.injectConnectivityGuideManager(instance, getConnectivityGuideManager());
    OnBoardingConnectingScreenActivity_MembersInjector.injectRegisterAppliance(instance, getRegisterAppliance());
    OnBoardingConnectingScreenActivity_MembersInjector.injectUpdateAppliance(instance, getUpdateAppliance());
    OnBoardingConnectingScreenActivity_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    OnBoardingConnectingScreenActivity_MembersInjector.injectSaveUserProfile(instance, getSaveUserProfile());
    OnBoardingConnectingScreenActivity_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    OnBoardingConnectingScreenActivity_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    OnBoardingConnectingScreenActivity_MembersInjector.injectUpdateApplianceDetails(instance, getUpdateApplianceDetails());
    OnBoardingConnectingScreenActivity_MembersInjector.injectErrorLogManager(instance, getErrorLogManager());
    return instance;
  }

  /**
   * Wires SaveContentHubData to the JSONStoreRepository.
   */
  private SaveContentHubData injectSaveContentHubData(SaveContentHubData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SaveContentHubData_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets ten members. Seven are content hub use cases created with new, which get nothing from
   * this component; SaveContentHubData and InitializeJSONStore carry the interceptor, logger and
   * JSON store repository.
   */
  private CmsContentHubApiManager injectCmsContentHubApiManager(CmsContentHubApiManager instance) {
    CmsContentHubApiManager_MembersInjector.injectGetContactUsUseCase(instance, new GetContactUsUseCase());
    CmsContentHubApiManager_MembersInjector.injectGetLocateUsLatLongUseCase(instance, new GetLocateUsLatLongUseCase());
    CmsContentHubApiManager_MembersInjector.injectSaveContentHubData(instance, getSaveContentHubData());
    CmsContentHubApiManager_MembersInjector.injectBookServiceUseCase(instance, new BookServiceUseCase());
    CmsContentHubApiManager_MembersInjector.injectBlenderUserManualUseCase(instance, new BlenderUserManualUseCase());
    CmsContentHubApiManager_MembersInjector.injectConnectivityGuideUseCase(instance, new ConnectivityGuideUseCase());
    CmsContentHubApiManager_MembersInjector.injectServiceCardUseCase(instance, new ServiceCardUseCase());
    CmsContentHubApiManager_MembersInjector.injectDiscoverProductsExploreUseCase(instance, new GetDiscoverProductsExploreUseCase());
    CmsContentHubApiManager_MembersInjector.injectExploreApplianceContentUseCase(instance, new GetExploreApplianceContentUseCase());
    CmsContentHubApiManager_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    return instance;
  }

  /**
   * Wires GetUserIdentityUserCase to the AdapterRepository.
   */
  private GetUserIdentityUserCase injectGetUserIdentityUserCase(GetUserIdentityUserCase instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetUserIdentityUserCase_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires SaveUserDeviceUseCase to the AdapterRepository.
   */
  private SaveUserDeviceUseCase injectSaveUserDeviceUseCase(SaveUserDeviceUseCase instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SaveUserDeviceUseCase_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires the subscribe use case to the AdapterRepository.
   */
  private PushNotificationMFPSubscribe injectPushNotificationMFPSubscribe(
      PushNotificationMFPSubscribe instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    PushNotificationMFPSubscribe_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires the unsubscribe use case to the AdapterRepository, like its subscribe counterpart.
   */
  private PushNotificationMFPUnsubscribe injectPushNotificationMFPUnsubscribe(
      PushNotificationMFPUnsubscribe instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    PushNotificationMFPUnsubscribe_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires UpdateGetUserProfilePushFlag to the AdapterRepository.
   */
  private UpdateGetUserProfilePushFlag injectUpdateGetUserProfilePushFlag(
      UpdateGetUserProfilePushFlag instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    UpdateGetUserProfilePushFlag_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets eight members. The five push use cases use the AdapterRepository, while LoadUserProfile,
   * UpdateUserProfile and SaveUserProfile use the JSONStoreRepository.
   */
  private PushNotificationManager injectPushNotificationManager(PushNotificationManager instance) {
    PushNotificationManager_MembersInjector.injectGetUserIdentityUserCase(instance, getGetUserIdentityUserCase());
    PushNotificationManager_MembersInjector.injectSaveUserDeviceUseCase(instance, getSaveUserDeviceUseCase());
    PushNotificationManager_MembersInjector.injectMfpSubscribeUseCase(instance, getPushNotificationMFPSubscribe());
    PushNotificationManager_MembersInjector.injectMfpUnsubscribeUseCase(instance, getPushNotificationMFPUnsubscribe());
    PushNotificationManager_MembersInjector.injectUpdateGetUserProfilePushFlag(instance, getUpdateGetUserProfilePushFlag());
    PushNotificationManager_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    PushNotificationManager_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    PushNotificationManager_MembersInjector.injectSaveUserProfile(instance, getSaveUserProfile());
    return instance;
  }

  /**
   * Sets the base members plus two managers. Between them, the managers bring ten use cases wired
   * with interceptor, logger and repository, and seven plain content hub use cases.
   */
  private HomePageActivity injectHomePageActivity(HomePageActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    HomePageActivity_MembersInjector.injectCmsApiManager(instance, getCmsContentHubApiManager());
    HomePageActivity_MembersInjector.injectPushNotificationManager(instance, getPushNotificationManager());
    return instance;
  }

  /**
   * Wires GetStainGuide to the AdapterRepository.
   */
  private GetStainGuide injectGetStainGuide(GetStainGuide instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetStainGuide_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets three members: the content hub reader, InitializeJSONStore and GetStainGuide.
   */
  private AppliancesFragment injectAppliancesFragment(AppliancesFragment instance) {
    AppliancesFragment_MembersInjector.injectGetContentHubData(instance, getGetContentHubData());
    AppliancesFragment_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    AppliancesFragment_MembersInjector.injectGetStainGuide(instance, getGetStainGuide());
    return instance;
  }

  /**
   * Wires FacebookLogin to the AdapterRepository.
   */
  private FacebookLogin injectFacebookLogin(FacebookLogin instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    FacebookLogin_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets eleven screen members after the base three. CheckUserExists and LoginUser bring the
   * UserRepository; the rest use the AdapterRepository or the JSON store.
   */
  private LandingActivity injectLandingActivity(LandingActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    LandingActivity_MembersInjector.injectFacebookLogin(instance, getFacebookLogin());
    LandingActivity_MembersInjector.injectCheckUserExists(instance, getCheckUserExists());
    LandingActivity_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    LandingActivity_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    LandingActivity_MembersInjector.injectSaveUserProfile(instance, getSaveUserProfile());
    LandingActivity_MembersInjector.injectLoginUser(instance, getLoginUser());
    LandingActivity_MembersInjector.injectSaveUser(instance, getSaveUser());
    LandingActivity_MembersInjector.injectGetAsirAccessToken(instance, getGetAsirAccessToken());
    LandingActivity_MembersInjector.injectGetRefreshToken(instance, getGetRefreshToken());
    LandingActivity_MembersInjector.injectGetDeltaAppliances(instance, getGetDeltaAppliances());
    LandingActivity_MembersInjector.injectSaveDeltaData(instance, getSaveDeltaData());
    return instance;
  }

  /**
   * Sets profile load, update and save, plus a PushNotificationManager that builds its own load,
   * update and save use cases. This screen therefore holds two separate instances of each.
   */
  private UpdateProfileActivity injectUpdateProfileActivity(UpdateProfileActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    UpdateProfileActivity_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    UpdateProfileActivity_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    UpdateProfileActivity_MembersInjector.injectSaveUserProfile(instance, getSaveUserProfile());
    UpdateProfileActivity_MembersInjector.injectPushNotificationManager(instance, getPushNotificationManager());
    return instance;
  }

  /**
   * Wires RegisterAsir to the AdapterRepository.
   */
  private RegisterAsir injectRegisterAsir(RegisterAsir instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    RegisterAsir_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires RegisterDeltaUser to the AdapterRepository.
   */
  private RegisterDeltaUser injectRegisterDeltaUser(RegisterDeltaUser instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    RegisterDeltaUser_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires DeltaResetPassword to the AdapterRepository.
   */
  private DeltaResetPassword injectDeltaResetPassword(DeltaResetPassword instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    DeltaResetPassword_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets eleven screen members. UpdateUserProfile and GetUserProfile come here without
   * LoadUserProfile.
   */
  private ApplianceSelectionActivity injectApplianceSelectionActivity(
      ApplianceSelectionActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    ApplianceSelectionActivity_MembersInjector.injectRegisterAsir(instance, getRegisterAsir());
    ApplianceSelectionActivity_MembersInjector.injectRegisterDeltaUser(instance, getRegisterDeltaUser());
    ApplianceSelectionActivity_MembersInjector.injectGetAsirAccessToken(instance, getGetAsirAccessToken());
    ApplianceSelectionActivity_MembersInjector.injectGetRefreshToken(instance, getGetRefreshToken());
    ApplianceSelectionActivity_MembersInjector.injectGetDeltaAppliances(instance, getGetDeltaAppliances());
    ApplianceSelectionActivity_MembersInjector.injectDeltaResetPassword(instance, getDeltaResetPassword());
    ApplianceSelectionActivity_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    ApplianceSelectionActivity_MembersInjector.injectSaveDeltaData(instance, getSaveDeltaData());
    ApplianceSelectionActivity_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    ApplianceSelectionActivity_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    return instance;
  }

  /**
   * Wires GetPresetList to the AdapterRepository.
   */
  private GetPresetList injectGetPresetList(GetPresetList instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetPresetList_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires SendDeltaCommand to the AdapterRepository.
   */
  private SendDeltaCommand injectSendDeltaCommand(SendDeltaCommand instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SendDeltaCommand_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires RegisterDeltaAppliance to the AdapterRepository.
   */
  private RegisterDeltaAppliance injectRegisterDeltaAppliance(RegisterDeltaAppliance instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    RegisterDeltaAppliance_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets five screen members: presets, commands, the content hub reader, InitializeJSONStore and
   * appliance registration.
   */
  private BlenderActivity injectBlenderActivity(BlenderActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    BlenderActivity_MembersInjector.injectGetPresetList(instance, getGetPresetList());
    BlenderActivity_MembersInjector.injectSendDeltaCommand(instance, getSendDeltaCommand());
    BlenderActivity_MembersInjector.injectGetContentHubData(instance, getGetContentHubData());
    BlenderActivity_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    BlenderActivity_MembersInjector.injectRegisterDeltaAppliance(instance, getRegisterDeltaAppliance());
    return instance;
  }

  /**
   * Wires GetRandomHash to the AdapterRepository.
   */
  private GetRandomHash injectGetRandomHash(GetRandomHash instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetRandomHash_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetBlenderCertificate to the AdapterRepository.
   */
  private GetBlenderCertificate injectGetBlenderCertificate(GetBlenderCertificate instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetBlenderCertificate_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetApSsid through a setter named for the adapter repository; the value is the same
   * cached AdapterRepository other use cases receive.
   */
  private GetApSsid injectGetApSsid(GetApSsid instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetApSsid_MembersInjector.injectSetAdapterRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets six screen members. The three scan-specific use cases come first, then RegisterAppliance,
   * then the profile load and update pair.
   */
  private BarCodeScanActivity injectBarCodeScanActivity(BarCodeScanActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    BarCodeScanActivity_MembersInjector.injectGetRandomHash(instance, getGetRandomHash());
    BarCodeScanActivity_MembersInjector.injectGetBlenderCertificate(instance, getGetBlenderCertificate());
    BarCodeScanActivity_MembersInjector.injectGetApSsid(instance, getGetApSsid());
    BarCodeScanActivity_MembersInjector.injectRegisterAppliance(instance, getRegisterAppliance());
    BarCodeScanActivity_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    BarCodeScanActivity_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    return instance;
  }

  /**
   * Wires the home network writer to the JSONStoreRepository.
   */
  private SaveHomeNetworkData injectSaveHomeNetworkData(SaveHomeNetworkData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SaveHomeNetworkData_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires the home network reader to the JSONStoreRepository.
   */
  private GetHomeNetworkData injectGetHomeNetworkData(GetHomeNetworkData instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetHomeNetworkData_MembersInjector.injectSetJSONStoreRepository(instance, providesJSONStoreRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets four screen members. InitializeJSONStore is set directly and also sits inside the
   * ConnectivityGuideManager, so the screen reaches two separate instances.
   */
  private HomeNetworkScreen injectHomeNetworkScreen(HomeNetworkScreen instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    HomeNetworkScreen_MembersInjector.injectConnectivityGuideManager(instance, getConnectivityGuideManager());
    HomeNetworkScreen_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    HomeNetworkScreen_MembersInjector.injectSaveHomeNetworkData(instance, getSaveHomeNetworkData());
    HomeNetworkScreen_MembersInjector.injectGetHomeNetworkData(instance, getGetHomeNetworkData());
    return instance;
  }

  /**
   * Sets two screen members: a ConnectivityGuideManager and a RegisterDeltaAppliance.
   */
  private PowerOnApplianceActivity injectPowerOnApplianceActivity(
      PowerOnApplianceActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    PowerOnApplianceActivity_MembersInjector.injectConnectivityGuideManager(instance, getConnectivityGuideManager());
    PowerOnApplianceActivity_MembersInjector.injectRegisterDeltaAppliance(instance, getRegisterDeltaAppliance());
    return instance;
  }

  /**
   * Sets a ConnectivityGuideManager and an ErrorLogManager, each a new object with its own nested
   * use cases.
   */
  private ApplianceNetworkActivity injectApplianceNetworkActivity(
      ApplianceNetworkActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    ApplianceNetworkActivity_MembersInjector.injectConnectivityGuideManager(instance, getConnectivityGuideManager());
    ApplianceNetworkActivity_MembersInjector.injectErrorLogManager(instance, getErrorLogManager());
    return instance;
  }

  /**
   * Sets only a ConnectivityGuideManager beyond the base members.
   */
  private LocateQRCodeActivity injectLocateQRCodeActivity(LocateQRCodeActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    LocateQRCodeActivity_MembersInjector.injectConnectivityGuideManager(instance, getConnectivityGuideManager());
    return instance;
  }

  /**
   * Sets eleven screen members, ending with a ConnectivityGuideManager. Because
   * InitializeJSONStore is also set directly, the screen holds two InitializeJSONStore instances,
   * with GetDeltaData and SaveDeltaData on the shared JSON store.
   */
  private ConnectingDeltaScreenActivity injectConnectingDeltaScreenActivity(
      ConnectingDeltaScreenActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    ConnectingDeltaScreenActivity_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    ConnectingDeltaScreenActivity_MembersInjector.injectSaveUserProfile(instance, getSaveUserProfile());
    ConnectingDeltaScreenActivity_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    ConnectingDeltaScreenActivity_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    ConnectingDeltaScreenActivity_MembersInjector.injectRegisterDeltaAppliance(instance, getRegisterDeltaAppliance());
    ConnectingDeltaScreenActivity_MembersInjector.injectGetDeltaAppliances(instance, getGetDeltaAppliances());
    ConnectingDeltaScreenActivity_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    ConnectingDeltaScreenActivity_MembersInjector.injectSaveDeltaData(instance, getSaveDeltaData());
    ConnectingDeltaScreenActivity_MembersInjector.injectGetDeltaData(instance, getGetDeltaData());
    ConnectingDeltaScreenActivity_MembersInjector.injectConnectivityGuideManager(instance, getConnectivityGuideManager());
    return instance;
  }

  /**
   * Sets the base members plus a PushNotificationManager, separate from the ones HomePageActivity
   * and UpdateProfileActivity receive.
   */
  private AppSettingsActivity injectAppSettingsActivity(AppSettingsActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    AppSettingsActivity_MembersInjector.injectPushNotificationManager(instance, getPushNotificationManager());
    return instance;
  }

  /**
   * Sets six screen members, a subset of HomeFragment's: there is no TaskManagerUseCase and no
   * task manager writer.
   */
  private MaintenanceActivity injectMaintenanceActivity(MaintenanceActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    MaintenanceActivity_MembersInjector.injectWeatherAdvisor(instance, getWeatherAdvisor());
    MaintenanceActivity_MembersInjector.injectMWeatherSuggestion(instance, getWeatherSuggestion());
    MaintenanceActivity_MembersInjector.injectGetWeatherSuggestionFromJSONStore(instance, getGetWeatherSuggestionJSONStoreData());
    MaintenanceActivity_MembersInjector.injectSaveWeatherSuggestionData(instance, getSaveWeatherSuggestionJSONStoreData());
    MaintenanceActivity_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    MaintenanceActivity_MembersInjector.injectGetTaskManagerJSONStoreData(instance, getGetTaskManagerJSONStoreData());
    return instance;
  }

  /**
   * Sets InitializeJSONStore and then GetContentHubData directly, rather than through a
   * ConnectivityGuideManager.
   */
  private ConnectivityGuideActivity injectConnectivityGuideActivity(
      ConnectivityGuideActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    ConnectivityGuideActivity_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    ConnectivityGuideActivity_MembersInjector.injectGetContentHubData(instance, getGetContentHubData());
    return instance;
  }

  /**
   * Sets only the three BaseActivity members; this screen takes nothing of its own from this
   * component.
   */
  private ConnectivityGuideWebViewActivity injectConnectivityGuideWebViewActivity(
      ConnectivityGuideWebViewActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    return instance;
  }

  /**
   * Sets the content hub reader and InitializeJSONStore directly after the base members.
   */
  private ServiceCardActivity injectServiceCardActivity(ServiceCardActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    ServiceCardActivity_MembersInjector.injectGetContentHubData(instance, getGetContentHubData());
    ServiceCardActivity_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    return instance;
  }

  /**
   * Sets a ConnectivityGuideManager as the only screen member.
   */
  private DiagnosticActivity injectDiagnosticActivity(DiagnosticActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    DiagnosticActivity_MembersInjector.injectConnectivityGuideManager(instance, getConnectivityGuideManager());
    return instance;
  }

  /**
   * Sets the same members as DiagnosticActivity: the base members and a ConnectivityGuideManager.
   */
  private ResetApplianceActivity injectResetApplianceActivity(ResetApplianceActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    ResetApplianceActivity_MembersInjector.injectConnectivityGuideManager(instance, getConnectivityGuideManager());
    return instance;
  }

  /**
   * Its SendFeedback is separate from the one inside its RatingApiManager, though both use the
   * cached AdapterRepository.
   */
  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    FeedbackActivity_MembersInjector.injectSendFeedback(instance, getSendFeedback());
    return instance;
  }

  /**
   * Sets the base members only.
   */
  private RemoteControlInstructionsActivity injectRemoteControlInstructionsActivity(
      RemoteControlInstructionsActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    return instance;
  }

  /**
   * Wires SaveFavouriteUseCase to the AdapterRepository, as GetFavourites is.
   */
  private SaveFavouriteUseCase injectSaveFavouriteUseCase(SaveFavouriteUseCase instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    SaveFavouriteUseCase_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets SaveFavouriteUseCase and GetFavourites, both on the AdapterRepository.
   */
  private OvenFunctionsActivity injectOvenFunctionsActivity(OvenFunctionsActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    OvenFunctionsActivity_MembersInjector.injectSaveFavouriteUseCase(instance, getSaveFavouriteUseCase());
    OvenFunctionsActivity_MembersInjector.injectGetFavourites(instance, getGetFavourites());
    return instance;
  }

  /**
   * Sets six screen members: profile load, get and update, plus the detergent and softener readers
   * and UpdateAppliance.
   */
  private SetupAutoDoseActivity injectSetupAutoDoseActivity(SetupAutoDoseActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    SetupAutoDoseActivity_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    SetupAutoDoseActivity_MembersInjector.injectGetAutodoseDetergent(instance, getGetAutodoseDetergent());
    SetupAutoDoseActivity_MembersInjector.injectGetAutodoseSoftener(instance, getGetAutodoseSoftener());
    SetupAutoDoseActivity_MembersInjector.injectUpdateAppliance(instance, getUpdateAppliance());
    SetupAutoDoseActivity_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    SetupAutoDoseActivity_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    return instance;
  }

  /**
   * Sets seven members and no BaseActivity ones. EcoIndicatorUseCase is created with new and
   * receives nothing from this component.
   */
  private FabricControlFragment injectFabricControlFragment(FabricControlFragment instance) {
    FabricControlFragment_MembersInjector.injectEcoIndicatorUseCase(instance, new EcoIndicatorUseCase());
    FabricControlFragment_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    FabricControlFragment_MembersInjector.injectUpdateAppliance(instance, getUpdateAppliance());
    FabricControlFragment_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    FabricControlFragment_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    FabricControlFragment_MembersInjector.injectSaveFavouriteUseCase(instance, getSaveFavouriteUseCase());
    FabricControlFragment_MembersInjector.injectGetFavourites(instance, getGetFavourites());
    return instance;
  }

  /**
   * Sets the base members only.
   */
  private ApplianceSettingsActivity injectApplianceSettingsActivity(
      ApplianceSettingsActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    return instance;
  }

  /**
   * Sets a single member, a plain EcoIndicatorUseCase; FabricControlFragment gets its own separate
   * one.
   */
  private FridgeControlFragment injectFridgeControlFragment(FridgeControlFragment instance) {
    FridgeControlFragment_MembersInjector.injectEcoIndicatorUseCase(instance, new EcoIndicatorUseCase());
    return instance;
  }

  /**
   * Sets five screen members, ending with a ConnectivityGuideManager.
   */
  private ApplianceInformationActivity injectApplianceInformationActivity(
      ApplianceInformationActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    ApplianceInformationActivity_MembersInjector.injectUpdateApplianceDetails(instance, getUpdateApplianceDetails());
    ApplianceInformationActivity_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    ApplianceInformationActivity_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    ApplianceInformationActivity_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    ApplianceInformationActivity_MembersInjector.injectConnectivityGuideManager(instance, getConnectivityGuideManager());
    return instance;
  }

  /**
   * The rating and cycle count managers are set twice, once through BaseActivity_MembersInjector
   * and once through RatingBarActivity_MembersInjector. Each call builds a new one, so the
   * activity holds two distinct RatingApiManager objects and two distinct SaveCycleCountApiManager
   * objects.
   */
  private RatingBarActivity injectRatingBarActivity(RatingBarActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    RatingBarActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    RatingBarActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    return instance;
  }

  /**
   * Sets GetFavourites and SaveFavouriteUseCase; the latter goes through a member named
   * injectSaveFavourites.
   */
  private ControlOvenFragment injectControlOvenFragment(ControlOvenFragment instance) {
    ControlOvenFragment_MembersInjector.injectGetFavourites(instance, getGetFavourites());
    ControlOvenFragment_MembersInjector.injectSaveFavourites(instance, getSaveFavouriteUseCase());
    return instance;
  }

  /**
   * Sets the base members plus a RemoteStartInstructionsUseCase created with new.
   */
  private OverViewActivity injectOverViewActivity(OverViewActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    OverViewActivity_MembersInjector.injectRemoteStartInstructionsUseCase(instance, new RemoteStartInstructionsUseCase());
    return instance;
  }

  /**
   * Wires GetCareAdvisorOptions to the AdapterRepository.
   */
  private GetCareAdvisorOptions injectGetCareAdvisorOptions(GetCareAdvisorOptions instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetCareAdvisorOptions_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetCareAdvisorSelections to the AdapterRepository.
   */
  private GetCareAdvisorSelections injectGetCareAdvisorSelections(GetCareAdvisorSelections instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetCareAdvisorSelections_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets the base members, then options before selections.
   */
  private SelectApplianceActivity injectSelectApplianceActivity(SelectApplianceActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    SelectApplianceActivity_MembersInjector.injectGetCareAdvisorOptions(instance, getGetCareAdvisorOptions());
    SelectApplianceActivity_MembersInjector.injectGetCareAdvisorSelections(instance, getGetCareAdvisorSelections());
    return instance;
  }

  /**
   * Sets the base members plus a FridgeContentUseCase created with new.
   */
  private FilterActivity injectFilterActivity(FilterActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    FilterActivity_MembersInjector.injectFridgeContentUseCase(instance, new FridgeContentUseCase());
    return instance;
  }

  /**
   * Sets no base members, only GetAllDrinks and GetTimeEstimate.
   */
  private DrinksChillAdvisorActivity injectDrinksChillAdvisorActivity(
      DrinksChillAdvisorActivity instance) {
    DrinksChillAdvisorActivity_MembersInjector.injectGetAllDrinks(instance, getGetAllDrinks());
    DrinksChillAdvisorActivity_MembersInjector.injectGetTimeEstimate(instance, getGetTimeEstimate());
    return instance;
  }

  /**
   * Sets no base members, only the content hub reader and InitializeJSONStore.
   */
  private DisconnectedActivity injectDisconnectedActivity(DisconnectedActivity instance) {
    DisconnectedActivity_MembersInjector.injectGetContentHubData(instance, getGetContentHubData());
    DisconnectedActivity_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    return instance;
  }

  /**
   * Sets a single plain PurifierContentUseCase, created with new.
   */
  private PurifierControlFragment injectPurifierControlFragment(PurifierControlFragment instance) {
    PurifierControlFragment_MembersInjector.injectPurifierContentUseCase(instance, new PurifierContentUseCase());
    return instance;
  }

  /**
   * Sets selections before options, the reverse of SelectApplianceActivity.
   */
  private CareAdvisorLabelSelection injectCareAdvisorLabelSelection(
      CareAdvisorLabelSelection instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    CareAdvisorLabelSelection_MembersInjector.injectGetCareAdvisorSelections(instance, getGetCareAdvisorSelections());
    CareAdvisorLabelSelection_MembersInjector.injectGetCareAdvisorOptions(instance, getGetCareAdvisorOptions());
    return instance;
  }

  /**
   * Wires GetCareAdvisorSelectionBasedOptions to the AdapterRepository.
   */
  private GetCareAdvisorSelectionBasedOptions injectGetCareAdvisorSelectionBasedOptions(
      GetCareAdvisorSelectionBasedOptions instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetCareAdvisorSelectionBasedOptions_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets all three care advisor use cases after the base members: selections, options, then
   * selection-based options.
   */
  private CareAdvisorCategoryActivity injectCareAdvisorCategoryActivity(
      CareAdvisorCategoryActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    CareAdvisorCategoryActivity_MembersInjector.injectGetCareAdvisorSelections(instance, getGetCareAdvisorSelections());
    CareAdvisorCategoryActivity_MembersInjector.injectGetCareAdvisorOptions(instance, getGetCareAdvisorOptions());
    CareAdvisorCategoryActivity_MembersInjector.injectGetCareAdvisorSelectionBasedOptions(instance, getGetCareAdvisorSelectionBasedOptions());
    return instance;
  }

  /**
   * Sets the same three care advisor use cases, in the same order, as the category screen.
   */
  private CareAdvisorSoilLevelActivity injectCareAdvisorSoilLevelActivity(
      CareAdvisorSoilLevelActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    CareAdvisorSoilLevelActivity_MembersInjector.injectGetCareAdvisorSelections(instance, getGetCareAdvisorSelections());
    CareAdvisorSoilLevelActivity_MembersInjector.injectGetCareAdvisorOptions(instance, getGetCareAdvisorOptions());
    CareAdvisorSoilLevelActivity_MembersInjector.injectGetCareAdvisorSelectionBasedOptions(instance, getGetCareAdvisorSelectionBasedOptions());
    return instance;
  }

  /**
   * Sets selections and options only, without the selection-based use case.
   */
  private CareAdvisorColourActivity injectCareAdvisorColourActivity(
      CareAdvisorColourActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    CareAdvisorColourActivity_MembersInjector.injectGetCareAdvisorSelections(instance, getGetCareAdvisorSelections());
    CareAdvisorColourActivity_MembersInjector.injectGetCareAdvisorOptions(instance, getGetCareAdvisorOptions());
    return instance;
  }

  /**
   * Sets the base members only.
   */
  private CareLabelWashingActivity injectCareLabelWashingActivity(
      CareLabelWashingActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    return instance;
  }

  /**
   * Sets the base members only, like the other care label screens except the textile one.
   */
  private CareLabelBleachingActivity injectCareLabelBleachingActivity(
      CareLabelBleachingActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    return instance;
  }

  /**
   * Sets the base members only.
   */
  private CareLabelDryingActivity injectCareLabelDryingActivity(CareLabelDryingActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    return instance;
  }

  /**
   * Sets the base members only.
   */
  private CareLabelIroningActivity injectCareLabelIroningActivity(CareLabelIroningActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    return instance;
  }

  /**
   * The only care label screen with screen members: it takes all three care advisor use cases,
   * with the selection-based one first.
   */
  private CareLabelTextileActivity injectCareLabelTextileActivity(CareLabelTextileActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    CareLabelTextileActivity_MembersInjector.injectGetCareAdvisorSelectionBasedOptions(instance, getGetCareAdvisorSelectionBasedOptions());
    CareLabelTextileActivity_MembersInjector.injectGetCareAdvisorSelections(instance, getGetCareAdvisorSelections());
    CareLabelTextileActivity_MembersInjector.injectGetCareAdvisorOptions(instance, getGetCareAdvisorOptions());
    return instance;
  }

  /**
   * Sets SaveFavouriteUseCase after the base members.
   */
  private CareAdvisorSelectedOptionsActivity injectCareAdvisorSelectedOptionsActivity(
      CareAdvisorSelectedOptionsActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    CareAdvisorSelectedOptionsActivity_MembersInjector.injectSaveFavouriteUseCase(instance, getSaveFavouriteUseCase());
    return instance;
  }

  /**
   * Wires GetUsageReport to the AdapterRepository.
   */
  private GetUsageReport injectGetUsageReport(GetUsageReport instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetUsageReport_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires GetBillingReport to the AdapterRepository.
   */
  private GetBillingReport injectGetBillingReport(GetBillingReport instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    GetBillingReport_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets both report use cases, then a PayInstructionsUseCase created with new.
   */
  private UsageFragment injectUsageFragment(UsageFragment instance) {
    UsageFragment_MembersInjector.injectGetUsageReport(instance, getGetUsageReport());
    UsageFragment_MembersInjector.injectGetBillingReport(instance, getGetBillingReport());
    UsageFragment_MembersInjector.injectPayInstructionsUseCase(instance, new PayInstructionsUseCase());
    return instance;
  }

  /**
   * Wires RequestOtp to the AdapterRepository.
   */
  private RequestOtp injectRequestOtp(RequestOtp instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    RequestOtp_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Wires ResetPasswordWithOtp to the AdapterRepository.
   */
  private ResetPasswordWithOtp injectResetPasswordWithOtp(ResetPasswordWithOtp instance) {
    AbstractResultUseCase_MembersInjector.injectSetUseCaseInterceptor(instance, new UseCaseInterceptor());
    AbstractResultUseCase_MembersInjector.injectSetDomainLogger(instance, providesDomainLoggerProvider.get());
    ResetPasswordWithOtp_MembersInjector.injectSetUserRepository(instance, providesAdapterRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets no base members. RequestOtp goes through injectRequestOtpService, then
   * ResetPasswordWithOtp is set.
   */
  private ResetPasswordOTPActivity injectResetPasswordOTPActivity(
      ResetPasswordOTPActivity instance) {
    ResetPasswordOTPActivity_MembersInjector.injectRequestOtpService(instance, getRequestOtp());
    ResetPasswordOTPActivity_MembersInjector.injectResetPasswordWithOtp(instance, getResetPasswordWithOtp());
    return instance;
  }

  /**
   * Sets the content hub reader and InitializeJSONStore after the base members.
   */
  private OnBoardingHelpActivity injectOnBoardingHelpActivity(OnBoardingHelpActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    OnBoardingHelpActivity_MembersInjector.injectGetContentHubData(instance, getGetContentHubData());
    OnBoardingHelpActivity_MembersInjector.injectInitializeJSONStore(instance, getInitializeJSONStore());
    return instance;
  }

  /**
   * Sets no base members but five screen members, including profile get, load and update.
   */
  private DetergentDoseActivity injectDetergentDoseActivity(DetergentDoseActivity instance) {
    DetergentDoseActivity_MembersInjector.injectGetAutodoseDetergent(instance, getGetAutodoseDetergent());
    DetergentDoseActivity_MembersInjector.injectUpdateAppliance(instance, getUpdateAppliance());
    DetergentDoseActivity_MembersInjector.injectGetUserProfile(instance, getGetUserProfile());
    DetergentDoseActivity_MembersInjector.injectUpdateUserProfile(instance, getUpdateUserProfile());
    DetergentDoseActivity_MembersInjector.injectLoadUserProfile(instance, getLoadUserProfile());
    return instance;
  }

  /**
   * Sets the base members plus a NonConnectivityCMSUseCase created with new.
   */
  private NonConnectedOverviewActivity injectNonConnectedOverviewActivity(
      NonConnectedOverviewActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, getRatingApiManager());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, getSaveCycleCountApiManager());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getGetCycleCount());
    NonConnectedOverviewActivity_MembersInjector.injectNonConnectivityCMSUseCase(instance, new NonConnectivityCMSUseCase());
    return instance;
  }

  /**
   * Collects the two modules before construction. appModule has no default and must be set;
   * dataModule falls back to a new DataModule.
   */
  public static final class Builder {
    private AppModule appModule;

    private DataModule dataModule;

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    /**
     * Each call returns a new component. A builder used twice yields two components that share the
     * builder's module objects but have separate cached providers.
     */
    public AppComponent build() {
      // Throws IllegalStateException when appModule was never set.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The default DataModule is stored on the builder, so a second build() reuses it instead of
      // creating another.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null through checkNotNull and returns this for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional; replaces the default DataModule. Rejects null the same way as appModule.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }
}
