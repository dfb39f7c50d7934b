/*
 * Fills the injectable fields of a MaintenanceActivity from nine providers, one per dependency. A
 * caller builds the injector with create or the constructor, then calls injectMembers on an
 * activity instance. That method sets the three fields declared for BaseActivity through
 * BaseActivity_MembersInjector first, then the six maintenance fields through this class's own
 * static setters. Each provider's get is called once per injectMembers call, so whether activities
 * share an instance depends on how each provider is scoped. The static setters can also be called
 * on their own to set a single field.
 */
package com.ixretra.life.app;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.JSONStore.GetTaskManagerJSONStoreData;
import com.ixretra.life.domain.usecase.JSONStore.GetWeatherSuggestionJSONStoreData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveWeatherSuggestionJSONStoreData;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.WeatherAdvisor;
import com.ixretra.life.domain.usecase.user.WeatherSuggestion;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so no dependency is obtained when the injector is built;
 * each is requested only when injectMembers runs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaintenanceActivity_MembersInjector implements MembersInjector<MaintenanceActivity> {
  // The first three providers feed fields declared in BaseActivity and are handed on to
  // BaseActivity_MembersInjector rather than assigned here.
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<WeatherAdvisor> weatherAdvisorProvider;

  private final Provider<WeatherSuggestion> mWeatherSuggestionProvider;

  // Feeds the activity field getWeatherSuggestionFromJSONStore; the field name differs from the
  // use-case type name GetWeatherSuggestionJSONStoreData.
  private final Provider<GetWeatherSuggestionJSONStoreData> getWeatherSuggestionFromJSONStoreProvider;

  private final Provider<SaveWeatherSuggestionJSONStoreData> saveWeatherSuggestionDataProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  private final Provider<GetTaskManagerJSONStoreData> getTaskManagerJSONStoreDataProvider;

  // Stores each provider without calling it. A null provider is not checked here and would only
  // fail, with a NullPointerException, when injectMembers calls get on it.
  public MaintenanceActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<WeatherAdvisor> weatherAdvisorProvider,
      Provider<WeatherSuggestion> mWeatherSuggestionProvider,
      Provider<GetWeatherSuggestionJSONStoreData> getWeatherSuggestionFromJSONStoreProvider,
      Provider<SaveWeatherSuggestionJSONStoreData> saveWeatherSuggestionDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<GetTaskManagerJSONStoreData> getTaskManagerJSONStoreDataProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.weatherAdvisorProvider = weatherAdvisorProvider;
    this.mWeatherSuggestionProvider = mWeatherSuggestionProvider;
    this.getWeatherSuggestionFromJSONStoreProvider = getWeatherSuggestionFromJSONStoreProvider;
    this.saveWeatherSuggestionDataProvider = saveWeatherSuggestionDataProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    this.getTaskManagerJSONStoreDataProvider = getTaskManagerJSONStoreDataProvider;
  }

  // Returns the injector typed as the MembersInjector interface, so callers do not depend on this
  // concrete class; the parameter order is the same as the constructor's.
  public static MembersInjector<MaintenanceActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider,
      Provider<WeatherAdvisor> weatherAdvisorProvider,
      Provider<WeatherSuggestion> mWeatherSuggestionProvider,
      Provider<GetWeatherSuggestionJSONStoreData> getWeatherSuggestionFromJSONStoreProvider,
      Provider<SaveWeatherSuggestionJSONStoreData> saveWeatherSuggestionDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<GetTaskManagerJSONStoreData> getTaskManagerJSONStoreDataProvider) {
    return new MaintenanceActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, weatherAdvisorProvider, mWeatherSuggestionProvider, getWeatherSuggestionFromJSONStoreProvider, saveWeatherSuggestionDataProvider, initializeJSONStoreProvider, getTaskManagerJSONStoreDataProvider);
  }

  @Override
  public void injectMembers(MaintenanceActivity instance) {
    // Fields declared in BaseActivity are set through BaseActivity_MembersInjector, which holds
    // the setters for that class.
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    // The remaining six fields belong to MaintenanceActivity itself and use the setters below.
    injectWeatherAdvisor(instance, weatherAdvisorProvider.get());
    injectMWeatherSuggestion(instance, mWeatherSuggestionProvider.get());
    injectGetWeatherSuggestionFromJSONStore(instance, getWeatherSuggestionFromJSONStoreProvider.get());
    injectSaveWeatherSuggestionData(instance, saveWeatherSuggestionDataProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    injectGetTaskManagerJSONStoreData(instance, getTaskManagerJSONStoreDataProvider.get());
  }

  // Each static setter assigns one field directly, so the target field must not be private.
  // Calling a setter alone replaces one dependency without calling any of the other providers.
  public static void injectWeatherAdvisor(MaintenanceActivity instance,
      WeatherAdvisor weatherAdvisor) {
    instance.weatherAdvisor = weatherAdvisor;
  }

  public static void injectMWeatherSuggestion(MaintenanceActivity instance,
      WeatherSuggestion mWeatherSuggestion) {
    instance.mWeatherSuggestion = mWeatherSuggestion;
  }

  public static void injectGetWeatherSuggestionFromJSONStore(MaintenanceActivity instance,
      GetWeatherSuggestionJSONStoreData getWeatherSuggestionFromJSONStore) {
    instance.getWeatherSuggestionFromJSONStore = getWeatherSuggestionFromJSONStore;
  }

  public static void injectSaveWeatherSuggestionData(MaintenanceActivity instance,
      SaveWeatherSuggestionJSONStoreData saveWeatherSuggestionData) {
    instance.saveWeatherSuggestionData = saveWeatherSuggestionData;
  }

  public static void injectInitializeJSONStore(MaintenanceActivity instance,
      InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }

  public static void injectGetTaskManagerJSONStoreData(MaintenanceActivity instance,
      GetTaskManagerJSONStoreData getTaskManagerJSONStoreData) {
    instance.getTaskManagerJSONStoreData = getTaskManagerJSONStoreData;
  }
}
