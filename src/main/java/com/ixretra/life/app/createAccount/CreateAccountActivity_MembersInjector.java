/*
 * Sets the fields a CreateAccountActivity needs: first the three inherited ones through the base
 * activity's static setters, then its own createAccount and checkUserExists fields. Five providers
 * are stored at construction and read only inside injectMembers, with one get() per field on each
 * call. The two public static setters let other injection code assign a single field without
 * building this class.
 */
package com.ixretra.life.app.createAccount;

import com.ixretra.life.app.base.BaseActivity_MembersInjector;
import com.ixretra.life.domain.usecase.user.CheckUserExists;
import com.ixretra.life.domain.usecase.user.CreateAccount;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountActivity_MembersInjector implements MembersInjector<CreateAccountActivity> {
  private final Provider<RatingApiManager> ratingApiManagerProvider;

  private final Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider;

  private final Provider<GetCycleCount> getCycleCountProvider;

  private final Provider<CreateAccount> createAccountProvider;

  private final Provider<CheckUserExists> checkUserExistsProvider;

  public CreateAccountActivity_MembersInjector(Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider, Provider<CreateAccount> createAccountProvider,
      Provider<CheckUserExists> checkUserExistsProvider) {
    this.ratingApiManagerProvider = ratingApiManagerProvider;
    this.saveCycleCountApiManagerProvider = saveCycleCountApiManagerProvider;
    this.getCycleCountProvider = getCycleCountProvider;
    this.createAccountProvider = createAccountProvider;
    this.checkUserExistsProvider = checkUserExistsProvider;
  }

  public static MembersInjector<CreateAccountActivity> create(
      Provider<RatingApiManager> ratingApiManagerProvider,
      Provider<SaveCycleCountApiManager> saveCycleCountApiManagerProvider,
      Provider<GetCycleCount> getCycleCountProvider, Provider<CreateAccount> createAccountProvider,
      Provider<CheckUserExists> checkUserExistsProvider) {
    return new CreateAccountActivity_MembersInjector(ratingApiManagerProvider, saveCycleCountApiManagerProvider, getCycleCountProvider, createAccountProvider, checkUserExistsProvider);
  }

  @Override
  public void injectMembers(CreateAccountActivity instance) {
    BaseActivity_MembersInjector.injectRatingApiManager(instance, ratingApiManagerProvider.get());
    BaseActivity_MembersInjector.injectSaveCycleCountApiManager(instance, saveCycleCountApiManagerProvider.get());
    BaseActivity_MembersInjector.injectGetCycleCount(instance, getCycleCountProvider.get());
    // If a get() throws, the base fields are already set and the remaining own fields stay unset,
    // since assignment stops at the first exception.
    injectCreateAccount(instance, createAccountProvider.get());
    injectCheckUserExists(instance, checkUserExistsProvider.get());
  }

  /**
   * Writes the field directly, so createAccount must stay visible from this package; making it
   * private in CreateAccountActivity stops this line from building.
   */
  public static void injectCreateAccount(CreateAccountActivity instance, CreateAccount createAccount) {
    instance.createAccount = createAccount;
  }

  /**
   * Same direct write as injectCreateAccount; a null argument is stored as is, since no check is
   * made here.
   */
  public static void injectCheckUserExists(CreateAccountActivity instance,
      CheckUserExists checkUserExists) {
    instance.checkUserExists = checkUserExists;
  }
}
