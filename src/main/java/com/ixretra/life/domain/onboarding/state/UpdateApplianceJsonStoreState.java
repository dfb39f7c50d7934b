/*
 * Writes a given user profile into local storage. It loads the stored profile first, then checks
 * LoadUserProfile.documentId: if it is set, the existing document is updated with the given
 * profile, otherwise the profile is saved as a new document. After either write succeeds, the
 * profile is loaded again. Every outcome is only logged, and nothing is reported back to
 * OnBoardingStateContext.
 */
package com.ixretra.life.domain.onboarding.state;

import android.content.Context;
import android.util.Log;

import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.onboarding.IOnBoardingState;
import com.ixretra.life.domain.onboarding.OnBoardingStateContext;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.SaveUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UpdateApplianceJsonStoreState implements IOnBoardingState {

  private Context mContext;
  /**
   * The profile to be written, given by the caller. It is written as it is, and the profile loaded
   * from storage is not merged into it.
   */
  private UserModel userData;
  private SaveUserProfile saveUserProfile;
  private LoadUserProfile loadUserProfile;
  private UpdateUserProfile updateUserProfile;

  public UpdateApplianceJsonStoreState(Context context, UserModel userModel) {
    this.mContext = context;
    this.userData = userModel;
  }

  /**
   * The three use cases are read from the OnBoardingStateContext singleton at run time, so the
   * context must hold them before this state is processed.
   */
  @Override
  public void processState() {
    saveUserProfile = OnBoardingStateContext.getInstance().getSaveUserProfile();
    loadUserProfile = OnBoardingStateContext.getInstance().getLoadUserProfile();
    updateUserProfile = OnBoardingStateContext.getInstance().getUpdateUserProfile();
    updateJSONStoreData();
  }

  private void updateJSONStoreData() {

    // Only the first load decides between update and save. Its returned profile is not used beyond
    // that.
    loadUserProfile.create(LoadUserProfile.Input.initialize(mContext))
        .observeOn(Schedulers.io())
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultConsumer<UserModel>() {

          @Override
          protected void succeed(UserModel data) {
            // an existing stored document is updated, otherwise a new one is saved
            if(LoadUserProfile.documentId!=null) {
              // The update writes the caller's userData over the stored document and ignores the
              // data that was just loaded.
              updateUserProfile.create(UpdateUserProfile.Input.initialize(mContext, userData))
                  .observeOn(Schedulers.io())
                  .subscribeOn(AndroidSchedulers.mainThread())
                  .subscribe(new ResultConsumer<Boolean>() {

                    @Override
                    protected void succeed(Boolean data) {
                      Log.d("updateUserProfile: ", "res- " + data.toString());
                      // This reload runs only after the update reports success, and its result is
                      // only logged.
                      loadUserProfile.create(LoadUserProfile.Input.initialize(mContext))
                          .observeOn(Schedulers.io())
                          .subscribeOn(AndroidSchedulers.mainThread())
                          .subscribe(new ResultConsumer<UserModel>() {

                            @Override
                            protected void succeed(UserModel data) {
                              Log.d("updateUserProfile: ", " succ loadUserProfile res- " + data.toString());
                            }

                            @Override
                            protected void fail(Result.Error error) {
                              Log.d("updateUserProfile: ", "succ loadUserProfile err- " + error.toString());
                            }
                          });
                    }

                    @Override
                    protected void fail(Result.Error error) {
                      Log.d("updateUserProfile: ", "err- " + error.toString());
                    }
                  });
            }
            else {
              // This runs when no stored document id is present, and it stores userData as a new
              // profile document.
              saveUserProfile.create(SaveUserProfile.Input.initialize(mContext, userData))
                  .observeOn(Schedulers.io())
                  .subscribeOn(AndroidSchedulers.mainThread())
                  .subscribe(new ResultConsumer<Boolean>() {

                    @Override
                    protected void succeed(Boolean res) {
                      Log.d("saveUserProfile: ", "res- " + res.toString());
                      // This reload after the save mirrors the one on the update path and has no
                      // effect beyond the log.
                      loadUserProfile.create(LoadUserProfile.Input.initialize(mContext))
                          .observeOn(Schedulers.io())
                          .subscribeOn(AndroidSchedulers.mainThread())
                          .subscribe(new ResultConsumer<UserModel>() {

                            @Override
                            protected void succeed(UserModel data) {
                              Log.d("saveUserProfile: ", " succ loadUserProfile res- " + data.toString());
                            }

                            @Override
                            protected void fail(Result.Error error) {
                              Log.d("saveUserProfile: ", "succ loadUserProfile err- " + error.toString());
                            }
                          });
                    }

                    @Override
                    protected void fail(Result.Error err) {
                      Log.d("saveUserProfile: ", "err- " + err.toString());
                    }
                  });
            }
          }

          // If the first load fails, neither an update nor a save is attempted, so the profile is
          // not written at all.
          @Override
          protected void fail(Result.Error error) {
            Log.d("loadUserProfile: ", "err- " + error.toString());
          }
        });
  }
}
