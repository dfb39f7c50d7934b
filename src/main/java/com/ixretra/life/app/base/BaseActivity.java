/*
 * Base activity that applies the saved locale, listens on the default EventBus between onStart and
 * onStop, and reacts to three events on the main thread. A push-notification event shows a
 * one-button alert with the payload's "alert" text. A cycle-counter event stores the appliance
 * details in fields and asks the backend for its cycle count. If the counts differ or the call
 * fails, a bottom-sheet rating prompt follows, and a later alert's OK tap can open it too. An
 * app-update event compares versions and shows a forced or optional update dialog. Pending backend
 * subscriptions are cleared in onDestroy.
 */
package com.ixretra.life.app.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.applianceOverview.RatingBarActivity;
import com.ixretra.life.data.model.appupdate.AppUpdateResponse;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Request.GetCycleCountRequest;
import com.ixretra.life.domain.model.Response.GetCycleCountResponse;
import com.ixretra.life.domain.usecase.user.GetCycleCount;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.utils.AppUpdateEvent;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.LocaleManager;
import com.ixretra.life.domain.utils.PushNotificationForegroundEvent;
import com.ixretra.life.domain.utils.RatingApiManager;
import com.ixretra.life.domain.utils.SaveCycleCountApiManager;
import com.ixretra.life.domain.utils.TotalCycleCounterStateChangeUpdatedEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class BaseActivity extends AppCompatActivity {
    /**
     * Latest rating from the bottom sheet; written by the rating listener and read when Submit
     * sends feedback.
     */
    private float stars;

    /**
     * Holds the most recent rating bottom sheet; each showRatingBar call replaces it with a new
     * dialog.
     */
    BottomSheetDialog dialog;
    @Inject
    RatingApiManager ratingApiManager;
    @Inject
    SaveCycleCountApiManager saveCycleCountApiManager;

    @Inject
    GetCycleCount getCycleCount;
    private String sdiName;
    private String serialNo;
    private String cycleCount;
    private String sdi;
    /**
     * Server total cycle count as a string, so it can be compared with the event's count string.
     */
    private String cycleCountApi;
    /**
     * Set to true by a cycle-counter event; while true, tapping OK on showAlertDialog opens the
     * rating sheet with the stored appliance fields.
     */
    private boolean showFeedback = false;
    /**
     * Collects the cycle-count subscriptions so onDestroy can drop them in one call.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleManager.onAttach(newBase));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // Sticky subscribers receive any pending sticky event at this point.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so a cycle-count response that arrives late cannot open a rating
        // sheet on a destroyed activity.
        disposables.clear();
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onPushNotificationReceived(PushNotificationForegroundEvent event) {
        if (event != null) {
            Log.d("BaseActivity", "onPushNotification alert event received");
            Log.d("BaseActivity", "onPushNotification data : " + event.getData().toString());
            String alertMessage = "";
            // getString throws JSONException when the "alert" key is missing; alertMessage then
            // stays empty and no dialog is shown.
            try {
                alertMessage = event.getData().getString("alert");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(alertMessage)) {
                showAlertDialog(this, getString(R.string.notification_title), alertMessage);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(TotalCycleCounterStateChangeUpdatedEvent event) {
        if (event != null) {
            // Removed at once so the next activity that registers does not receive the same sticky
            // event and prompt again.
            EventBus.getDefault().removeStickyEvent(event);
            // sdiName holds the display name built by Constants.getSdiNames, while sdi keeps the
            // raw code that is used in event keys and intent extras.
            sdiName = Constants.getSdiNames(event.getSdiName(), this);
            serialNo = event.getSerialNo();
            cycleCount = event.getCycleCount();
            sdi = event.getSdiName();
            showFeedback = true;
            Log.d("GetCycleCountStateChange", cycleCount);
            getCycleCountApi(event.getSerialNo(), event.getCycleCount(), event.getSdiName(), Constants.getSdiNames(event.getSdiName(), this));

        }
    }

    /**
     * This removes its own sticky event so it is handled once, and it checks against the
     * installed version (the package's versionName).
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAppUpdateReceive(AppUpdateEvent event) {
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(event);
            Log.d("BaseActivity", "onAppUpdateReceive event received");
            if (event.getAppUpdateResponse() != null) {
                Log.d("BaseActivity", "onAppUpdateReceive data : " + event.getAppUpdateResponse());
                // installed app version
                checkAppUpdate(event.getAppUpdateResponse(), BLCommonUtils.getPackageInfo(this).versionName);
            } else {
                Log.d("BaseActivity", "onAppUpdateReceive data : null");
            }
        }
    }

    private void checkAppUpdate(AppUpdateResponse response, String currentAppVersion) {
        // The forced check runs first, so if versionCompare(installed, minimum) yields -1 the user
        // gets the non-dismissable alert even when an optional update also applies. Otherwise the
        // optional alert appears only when the current version compares as 1 against the installed
        // one and the response recommends updating; in every other case nothing is shown.
        if (ApplicationUtils.versionCompare(currentAppVersion, response.getMinimumVersion()) == -1) {
            showAppUpdateAlert(response, true);
        } else if (ApplicationUtils.versionCompare(response.getCurrentVersion(), currentAppVersion) == 1) {
            if (response.getRecommendUpdate()) {
                showAppUpdateAlert(response, false);
            }
        }
    }

    public void showAlertDialog(final Activity context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable and the Cancel button is hidden, so OK is the only way to close the
        // dialog.
        builder.setCancelable(false);
        View view = context.getLayoutInflater().inflate(R.layout.alert_dialog, null);
        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        TextView messageTextView = (TextView) view.findViewById(R.id.sub_title);
        TextView buttonOK = (TextView) view.findViewById(R.id.positive_button);
        buttonOK.setText(context.getString(R.string.OK));
        TextView buttonCancel = (TextView) view.findViewById(R.id.negative_button);
        buttonCancel.setVisibility(View.GONE);
        titleTextView.setText(title);

        messageTextView.setText(message);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();


        // The listener is attached after show(); it reads the stored cycle-counter fields, so the
        // rating sheet uses whatever the last state-change event stored.
        buttonOK.setOnClickListener((View) -> {
            alertDialog.dismiss();
            if (showFeedback) {
                showRatingBar(sdiName, serialNo, cycleCount, sdi);
            } else {
                showFeedback = false;
            }

        });

    }

    public void showAppUpdateAlert(AppUpdateResponse response, boolean isForceAppUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // In forced mode the Later button is hidden and the dialog cannot be cancelled.
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.alert_dialog, null);
        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        TextView messageTextView = (TextView) view.findViewById(R.id.sub_title);
        TextView buttonUpdateNow = (TextView) view.findViewById(R.id.positive_button);
        TextView buttonLaterCancel = (TextView) view.findViewById(R.id.negative_button);
        if (isForceAppUpdate) {
            buttonUpdateNow.setText(getString(R.string.update_now));
            buttonLaterCancel.setVisibility(View.GONE);
            titleTextView.setText(response.getForcedUpdateTitle());
            messageTextView.setText(response.getForcedUpdateDescription());
        } else {
            buttonUpdateNow.setText(getString(R.string.update_button_text));
            buttonLaterCancel.setVisibility(View.VISIBLE);
            buttonLaterCancel.setText(getString(R.string.later_button_text));
            titleTextView.setText(response.getUpdateTitle());
            messageTextView.setText(response.getUpdateDescription());
        }
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Opens the response URL with ACTION_VIEW without dismissing the dialog, so the alert is
        // still there when the user comes back.
        buttonUpdateNow.setOnClickListener((View) -> {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(response.getUrl()));
            startActivity(browserIntent);
        });
        buttonLaterCancel.setOnClickListener((View) -> {
            alertDialog.dismiss();
        });
    }

    private void showRatingBar(String sdiNames, final String srNo, final String count, final String sdiCode) {
        dialog = new BottomSheetDialog(this);
        if (!dialog.isShowing()) {
            final View view = getLayoutInflater().inflate(R.layout.bottomsheet_rating_bar, null);
            final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            TextView title = (TextView) view.findViewById(R.id.title);
            Button submitBtn = (Button) view.findViewById(R.id.button_submit);
            Button gotItBtn = (Button) view.findViewById(R.id.got_it);
            TextView desc = (TextView) view.findViewById(R.id.desc);
            TextView desc1 = (TextView) view.findViewById(R.id.desc1);
            TextView skip = (TextView) view.findViewById(R.id.tv_skip);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(view, params);
            BottomSheetBehavior.from((View) view.getParent());
            dialog.show();

            // Each change first disables Submit. Ratings below 4 hand off to RatingBarActivity and
            // close the sheet; ratings of 4 or more enable Submit in place.
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    Log.d("Rating", String.valueOf(ratingBar.getRating()));
                    submitBtn.setEnabled(false);
                    stars = ratingBar.getRating();
                    if (ratingBar.getRating() < 4) {
                        Log.d("RatingNav", "Go To New Screen");
                        Intent intent = new Intent(BaseActivity.this, RatingBarActivity.class);
                        intent.putExtra("sdi", sdiCode);
                        intent.putExtra("rating", String.valueOf(ratingBar.getRating()));
                        intent.putExtra("serialNo", srNo);
                        intent.putExtra("cycleCount", count);
                        // Event key joins code, serial and count with underscores, e.g. sdiCode
                        // "WM", srNo "123", count "45" gives "WM_123_45"; the feedback call on
                        // Submit builds the same key.
                        intent.putExtra("event", String.valueOf(sdiCode+"_"+srNo+"_"+count));
                        // The result comes back through onActivityResult under
                        // Constants.RATING_REQUEST_CODE.
                        startActivityForResult(intent, Constants.RATING_REQUEST_CODE);
                        dialog.cancel();
                    } else {
                        Log.d("RatingNav", "Stay here");
                        submitBtn.setEnabled(true);
                    }
                }
            });

            submitBtn.setOnClickListener((View) -> {
                // Feedback is labelled with the display name plus "_Feedback" and carries the
                // stars stored by the listener. The following save call needs count to be a
                // decimal integer string, or Integer.parseInt throws NumberFormatException.
                ratingApiManager.sendFeedbackApi(sdiNames + "_Feedback", "", stars, sdiCode+"_"+srNo+"_"+count);
                saveCycleCountApiManager.SaveCycleCountApi(srNo, Integer.parseInt(count));
                // The sheet then turns into a thank-you state: the text and buttons are hidden,
                // the bar becomes read-only, and only "Got it" stays to close the sheet.
                title.setText(getString(R.string.rating_thanks_title));
                desc.setVisibility(View.GONE);
                desc1.setVisibility(View.GONE);
                submitBtn.setVisibility(View.GONE);
                skip.setVisibility(View.GONE);
                ratingBar.setIsIndicator(true);
                ratingBar.setFocusable(false);
                gotItBtn.setVisibility(View.VISIBLE);
            });

            gotItBtn.setOnClickListener((View) -> {
                dialog.cancel();
            });

            skip.setOnClickListener((View) -> {
                // Skip still records the cycle count but sends no feedback, so the same count is
                // saved whether or not the user rates.
                saveCycleCountApiManager.SaveCycleCountApi(srNo, Integer.parseInt(count));
                dialog.cancel();
            });
        }

    }

    @SuppressLint("CheckResult")
    public void getCycleCountApi(String srNo, String count, String sdi, String sdiName) {
        GetCycleCountRequest cycleCountRequest = new GetCycleCountRequest();
        // The request needs the auth token from the stored user session, which must exist before
        // this call.
        cycleCountRequest.setToken(GetLocalToken.Instance().getUserSession().getAuthToken());
        cycleCountRequest.setSrNo(srNo);
        Log.d("GetCycleCountFor", srNo);
        // The result is delivered on the main thread because the callbacks build dialogs; the
        // subscription is kept in disposables so onDestroy can drop it.
        disposables.add(getCycleCount.create(GetCycleCount.Input.initialize(cycleCountRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<GetCycleCountResponse>() {
                    @Override
                    protected void succeed(GetCycleCountResponse data) throws JSONException {
                        Log.d("GetCycleCount", String.valueOf(data.getTotalCycleCount()));
                        cycleCountApi = String.valueOf(data.getTotalCycleCount());


                        // String comparison of the event count and the server total: event "45"
                        // against server 44 gives "45" vs "44", so the rating sheet is shown;
                        // equal values only log.
                        if (!count.equals(cycleCountApi)) {
                            showRatingBar(sdiName, srNo, count, sdi);
                        } else {
                            Log.d("GetCycleCount", "No change in count");
                        }

                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("GetCycleCount", "failure");
                        // On a failed lookup the sheet is still shown, so a network error does not
                        // suppress the prompt.
                        showRatingBar(sdiName, srNo, count, sdi);
                    }
                }));
    }
}
