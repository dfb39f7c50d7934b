/*
 * Dagger members injector for RegionLanguageActivity. injectMembers takes a SaveUserRegion from
 * the provider on each call and assigns it straight to the activity's package-visible field.
 * create is a static factory equivalent to the constructor.
 */
package com.ixretra.life.app.regionLanguage;

import com.ixretra.life.domain.usecase.user.SaveUserRegion;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegionLanguageActivity_MembersInjector implements MembersInjector<RegionLanguageActivity> {
  private final Provider<SaveUserRegion> saveUserRegionProvider;

  public RegionLanguageActivity_MembersInjector(Provider<SaveUserRegion> saveUserRegionProvider) {
    this.saveUserRegionProvider = saveUserRegionProvider;
  }

  public static MembersInjector<RegionLanguageActivity> create(
      Provider<SaveUserRegion> saveUserRegionProvider) {
    return new RegionLanguageActivity_MembersInjector(saveUserRegionProvider);
  }

  @Override
  public void injectMembers(RegionLanguageActivity instance) {
    injectSaveUserRegion(instance, saveUserRegionProvider.get());
  }

  /**
   * Static so the field can be set from any provider, or directly from a value.
   */
  public static void injectSaveUserRegion(RegionLanguageActivity instance,
      SaveUserRegion saveUserRegion) {
    instance.saveUserRegion = saveUserRegion;
  }
}
