/*
 * Sets the eight injected fields of a HomeFragment. The constructor, or create, keeps one Provider
 * per dependency, and each injectMembers call asks every provider for a value and writes it
 * through the matching static inject method. The static methods each assign exactly one field and
 * hold no state, so other code can set a single field without building an injector. Nothing is
 * cached between calls, so a second injectMembers on the same fragment asks every provider again
 * and overwrites all eight fields.
 */
package com.ixretra.life.app.homePage;

import com.ixretra.life.domain.usecase.JSONStore.GetTaskManagerJSONStoreData;
import com.ixretra.life.domain.usecase.JSONStore.GetWeatherSuggestionJSONStoreData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveTaskManagerJSONStoreData;
import com.ixretra.life.domain.usecase.JSONStore.SaveWeatherSuggestionJSONStoreData;
import com.ixretra.life.domain.usecase.user.TaskManagerUseCase;
import com.ixretra.life.domain.usecase.user.WeatherAdvisor;
import com.ixretra.life.domain.usecase.user.WeatherSuggestion;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger MembersInjector that fills HomeFragment's injected fields directly. Those fields must
 * therefore not be private.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  /**
   * One provider per field, kept for the injector's whole life and read only inside injectMembers.
   * The constructor stores them without checking for null.
   */
  private final Provider<WeatherAdvisor> weatherAdvisorProvider;

  private final Provider<WeatherSuggestion> mWeatherSuggestionProvider;

  private final Provider<GetWeatherSuggestionJSONStoreData> getWeatherSuggestionFromJSONStoreProvider;

  private final Provider<SaveWeatherSuggestionJSONStoreData> saveWeatherSuggestionDataProvider;

  private final Provider<InitializeJSONStore> initializeJSONStoreProvider;

  private final Provider<TaskManagerUseCase> taskManagerUseCaseProvider;

  private final Provider<SaveTaskManagerJSONStoreData> saveTaskManagerJSONStoreDataProvider;

  private final Provider<GetTaskManagerJSONStoreData> getTaskManagerJSONStoreDataProvider;

  /**
   * Every parameter has its own Provider type, so arguments passed in the wrong order do not
   * compile.
   */
  public HomeFragment_MembersInjector(
      Provider<WeatherAdvisor> weatherAdvisorProvider,
      Provider<WeatherSuggestion> mWeatherSuggestionProvider,
      Provider<GetWeatherSuggestionJSONStoreData> getWeatherSuggestionFromJSONStoreProvider,
      Provider<SaveWeatherSuggestionJSONStoreData> saveWeatherSuggestionDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<TaskManagerUseCase> taskManagerUseCaseProvider,
      Provider<SaveTaskManagerJSONStoreData> saveTaskManagerJSONStoreDataProvider,
      Provider<GetTaskManagerJSONStoreData> getTaskManagerJSONStoreDataProvider) {
    this.weatherAdvisorProvider = weatherAdvisorProvider;
    this.mWeatherSuggestionProvider = mWeatherSuggestionProvider;
    this.getWeatherSuggestionFromJSONStoreProvider = getWeatherSuggestionFromJSONStoreProvider;
    this.saveWeatherSuggestionDataProvider = saveWeatherSuggestionDataProvider;
    this.initializeJSONStoreProvider = initializeJSONStoreProvider;
    this.taskManagerUseCaseProvider = taskManagerUseCaseProvider;
    this.saveTaskManagerJSONStoreDataProvider = saveTaskManagerJSONStoreDataProvider;
    this.getTaskManagerJSONStoreDataProvider = getTaskManagerJSONStoreDataProvider;
  }

  /**
   * Static factory typed as the MembersInjector interface. It only calls the constructor with the
   * same arguments in the same order.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<WeatherAdvisor> weatherAdvisorProvider,
      Provider<WeatherSuggestion> mWeatherSuggestionProvider,
      Provider<GetWeatherSuggestionJSONStoreData> getWeatherSuggestionFromJSONStoreProvider,
      Provider<SaveWeatherSuggestionJSONStoreData> saveWeatherSuggestionDataProvider,
      Provider<InitializeJSONStore> initializeJSONStoreProvider,
      Provider<TaskManagerUseCase> taskManagerUseCaseProvider,
      Provider<SaveTaskManagerJSONStoreData> saveTaskManagerJSONStoreDataProvider,
      Provider<GetTaskManagerJSONStoreData> getTaskManagerJSONStoreDataProvider) {
    return new HomeFragment_MembersInjector(
        weatherAdvisorProvider,
        mWeatherSuggestionProvider,
        getWeatherSuggestionFromJSONStoreProvider,
        saveWeatherSuggestionDataProvider,
        initializeJSONStoreProvider,
        taskManagerUseCaseProvider,
        saveTaskManagerJSONStoreDataProvider,
        getTaskManagerJSONStoreDataProvider);
  }

  /**
   * Fields are written in the order below, and each value is fetched just before its write. A
   * provider that throws leaves the fields before it set and the ones after it untouched. For
   * example, a failure in the fifth provider leaves four fields new and the last four as they
   * were. A null instance throws NullPointerException at the first assignment, after the first
   * provider has already been asked.
   */
  @Override
  public void injectMembers(HomeFragment instance) {
    injectWeatherAdvisor(instance, weatherAdvisorProvider.get());
    injectMWeatherSuggestion(instance, mWeatherSuggestionProvider.get());
    injectGetWeatherSuggestionFromJSONStore(instance, getWeatherSuggestionFromJSONStoreProvider.get());
    injectSaveWeatherSuggestionData(instance, saveWeatherSuggestionDataProvider.get());
    injectInitializeJSONStore(instance, initializeJSONStoreProvider.get());
    injectTaskManagerUseCase(instance, taskManagerUseCaseProvider.get());
    injectSaveTaskManagerJSONStoreData(instance, saveTaskManagerJSONStoreDataProvider.get());
    injectGetTaskManagerJSONStoreData(instance, getTaskManagerJSONStoreDataProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null clears the fragment's weatherAdvisor.
   * The same holds for every inject method below.
   */
  public static void injectWeatherAdvisor(HomeFragment instance, WeatherAdvisor weatherAdvisor) {
    instance.weatherAdvisor = weatherAdvisor;
  }

  public static void injectMWeatherSuggestion(HomeFragment instance, WeatherSuggestion mWeatherSuggestion) {
    instance.mWeatherSuggestion = mWeatherSuggestion;
  }

  public static void injectGetWeatherSuggestionFromJSONStore(HomeFragment instance, GetWeatherSuggestionJSONStoreData getWeatherSuggestionFromJSONStore) {
    instance.getWeatherSuggestionFromJSONStore = getWeatherSuggestionFromJSONStore;
  }

  public static void injectSaveWeatherSuggestionData(HomeFragment instance, SaveWeatherSuggestionJSONStoreData saveWeatherSuggestionData) {
    instance.saveWeatherSuggestionData = saveWeatherSuggestionData;
  }

  public static void injectInitializeJSONStore(HomeFragment instance, InitializeJSONStore initializeJSONStore) {
    instance.initializeJSONStore = initializeJSONStore;
  }

  /**
   * Public and static like its siblings, so an injector for a related type can reuse it, the way
   * ConnectingDeltaScreenActivity_MembersInjector reuses BaseActivity_MembersInjector's methods.
   */
  public static void injectTaskManagerUseCase(HomeFragment instance, TaskManagerUseCase taskManagerUseCase) {
    instance.taskManagerUseCase = taskManagerUseCase;
  }

  public static void injectSaveTaskManagerJSONStoreData(HomeFragment instance, SaveTaskManagerJSONStoreData saveTaskManagerJSONStoreData) {
    instance.saveTaskManagerJSONStoreData = saveTaskManagerJSONStoreData;
  }

  /**
   * This is the last of the eight. A new injected field needs its own provider and inject method
   * plus a call in injectMembers, or it is never set.
   */
  public static void injectGetTaskManagerJSONStoreData(HomeFragment instance, GetTaskManagerJSONStoreData getTaskManagerJSONStoreData) {
    instance.getTaskManagerJSONStoreData = getTaskManagerJSONStoreData;
  }
}
