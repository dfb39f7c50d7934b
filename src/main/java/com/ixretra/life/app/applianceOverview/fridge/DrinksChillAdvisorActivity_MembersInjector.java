/*
 * Fills the activity's two @Inject fields from Dagger providers. injectMembers takes one instance
 * from each Provider on every call and assigns it directly to the matching field. This works
 * because the fields are package-private and this class is in the same package. The static inject
 * methods let a caller set either field on its own.
 */
package com.ixretra.life.app.applianceOverview.fridge;

import com.ixretra.life.domain.usecase.user.GetAllDrinks;
import com.ixretra.life.domain.usecase.user.GetTimeEstimate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrinksChillAdvisorActivity_MembersInjector implements MembersInjector<DrinksChillAdvisorActivity> {
  private final Provider<GetAllDrinks> getAllDrinksProvider;

  private final Provider<GetTimeEstimate> getTimeEstimateProvider;

  public DrinksChillAdvisorActivity_MembersInjector(Provider<GetAllDrinks> getAllDrinksProvider,
      Provider<GetTimeEstimate> getTimeEstimateProvider) {
    this.getAllDrinksProvider = getAllDrinksProvider;
    this.getTimeEstimateProvider = getTimeEstimateProvider;
  }

  public static MembersInjector<DrinksChillAdvisorActivity> create(
      Provider<GetAllDrinks> getAllDrinksProvider,
      Provider<GetTimeEstimate> getTimeEstimateProvider) {
    return new DrinksChillAdvisorActivity_MembersInjector(getAllDrinksProvider, getTimeEstimateProvider);
  }

  /**
   * Called from the app component's inject(this) in onCreate, before any use case is used.
   */
  @Override
  public void injectMembers(DrinksChillAdvisorActivity instance) {
    injectGetAllDrinks(instance, getAllDrinksProvider.get());
    injectGetTimeEstimate(instance, getTimeEstimateProvider.get());
  }

  /**
   * Assigns the field directly, with no provider lookup, so a test can pass its own instance.
   */
  public static void injectGetAllDrinks(DrinksChillAdvisorActivity instance,
      GetAllDrinks getAllDrinks) {
    instance.getAllDrinks = getAllDrinks;
  }

  public static void injectGetTimeEstimate(DrinksChillAdvisorActivity instance,
      GetTimeEstimate getTimeEstimate) {
    instance.getTimeEstimate = getTimeEstimate;
  }
}
