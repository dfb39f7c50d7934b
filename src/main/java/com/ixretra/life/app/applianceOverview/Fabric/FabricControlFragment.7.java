package com.ixretra.life.app.applianceOverview.Fabric;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.life.app.WebViewActivity;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.adapters.DropDownPermissionsAdapter;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.model.talktous.CmsContentHubResponse;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ConfigParsing.DropDownAccessData;
import com.ixretra.life.domain.model.ConfigParsing.DropDownListData;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponentStep;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.contenthub.EcoIndicatorUseCase;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.InputDialogListener;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Shows the running state, options and action buttons for one fabric-care appliance. Most view
 * updates are posted to the UI thread and skipped when the fragment is detached.
 */
public class FabricControlFragment extends Fragment
        implements DialogListener,
        View.OnClickListener, DropDownAdapter.SelectItemListener, DropDownWithDescAdapter.ItemListener,
        DropDownPermissionsAdapter.SelectItemListener, OverviewOptionsAdapter.OptionsItemListener,
        InputDialogListener {


    private AllTypeAppliances appliance;
    private FabricApplianceConfig currentAppliance;
    @Inject
    EcoIndicatorUseCase ecoIndicatorUseCase;
    private String ecoIndicatorUrl;
    private String endTime;
    private String endTimeText;
    private String delayStartTime = "";

    private AppCompatTextView tvTimeToEnd,tvEndAt;
    private AppCompatTextView tvProgram, tvSpinSpeed, tvTemperature, tvMode, tvDrynessLevel, tvTimeDry;
    private AppCompatTextView programTitle;
    private AppCompatTextView spinSpeedTitle;
    private AppCompatTextView tempTitle;
    private AppCompatTextView modeTitle, drynessLevelTitle;
    private AppCompatTextView timeDryTitle;
    private AppCompatTextView tvPausedText;
    private AppCompatImageView ivWash, ivDry;
    private Switch applianceSwitch;
    private ImageView imageView;
    private ConstraintLayout layoutButtons;
    private ConstraintLayout layoutProgram, layoutMode, layoutDrynessLevel, layoutTimeDry;
    private LinearLayout tempLayout;
    private ProgressButton cancelButton;
    private ProgressButton resumeButton;

    private boolean isPowerOff;
    private boolean isApplianceStarted;
    private boolean isApplianceReadyToStart;
    private boolean isAppliancePaused;
    private boolean isApplianceEnd;
    private boolean isDelayed;
    private boolean delayStartSet;
    private boolean isSkipPhase;
    private boolean isAnimated;
    private boolean programAccess, spinSpeedAccess, temperatureAccess, modeAccess, drynessLevelAccess, timeDryAccess;
    private LinearLayout layoutSpinSpeed;
    private ProgressButton button;

    private EcpApplianceComponent rinseHoldAppliance;
    private EcpApplianceComponent nightCycle;
    private String rinseHoldLocalised;
    private String nightCycleLocalised;
    private ArrayList<DropDownAccessData> spinSpeedList;
    private List<String> tempList;
    List<DropDownListData> dryLevelList;
    private Map<String, String> drynesslevelList;


    /**
     * Writes the scheduled end time into tvEndAt. It touches the view directly instead of through
     * runOnUiThread, so it must be called on the main thread. The wording depends on isDelayed and
     * isAppliancePaused, so setApplianceState has to run first.
     */
    private void calculateStartTime(EcpApplianceComponent delayStartComponent) {
        Calendar calendar;
        // A delay of zero or less leaves tvEndAt and delayStartTime unchanged. A value that is not
        // a number throws NumberFormatException.
        if (delayStartComponent != null && delayStartComponent.getValue() != null && Integer.parseInt(delayStartComponent.getValue()) > 0) {
            calendar = Calendar.getInstance();
            // Delay and remaining run time are both read as seconds and added to the current time.
            // For example, at 10:00 a delay of 3600 plus a run time of 5400 gives 9000 s, so the
            // scheduled end is about 12:30.
            calendar.add(Calendar.SECOND,Integer.parseInt(String.valueOf(Integer.parseInt(delayStartComponent.getValue()) + Integer.parseInt(currentAppliance.getTimeToEnd().getValue()))));
            // This uses a 12-hour clock with an am/pm marker, while getCurrentTime uses a 24-hour
            // clock.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.UK);
            delayStartTime = sdf.format(calendar.getTime());
            String scheduleText;
            if (isDelayed) {
                scheduleText = getString(R.string.cycle_scheduled) + " " + delayStartTime + ".  \n" + getString(R.string.pause_to_edit);
                tvEndAt.setText(scheduleText);
            }else if (isAppliancePaused){
                scheduleText = getString(R.string.ends_at) + " " + delayStartTime;
                tvEndAt.setText(scheduleText);
            }else {
                scheduleText = getString(R.string.cycle_scheduled) + " " + delayStartTime + ".  \n" + getString(R.string.press_start_to_begin);
                tvEndAt.setText(scheduleText);
            }
        }
    }

    /**
     * A null or empty override list leaves tempList empty.
     */
    private void bindTemperatureList() {
        List<EcpOverriddenStep> temperatureList = currentAppliance.getAnalogTemperature().getEcpOverriddenStepList();
        tempList = new ArrayList<>();
        if (temperatureList != null && temperatureList.size() > 0) {
            String tempVal;
            String tempDesc;
            for (EcpOverriddenStep step : temperatureList) {
                // A step valued "0" is shown by its localized label. Every other step becomes its
                // value plus the degree suffix, e.g. "40" becomes "40" followed by that suffix.
                // Entries keep step order.
                if (step.getValue().equals("0")) {
                    tempDesc = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey());
                    tempList.add(tempDesc);
                } else {
                    tempVal = step.getValue() + getString(R.string.degree_celcius);

                    tempList.add(tempVal);
                }
            }
        }
    }

    /**
     * Speed entries with no localized text are dropped, so list positions need not match step
     * positions. Rinse hold and night cycle are appended after the speeds, and only when the
     * override list is non-empty.
     */
    private void bindSpinSpeedList() {

        List<EcpOverriddenStep> spinSpeedOverriddenStep = currentAppliance.getAnalogSpinSpeed().getEcpOverriddenStepList();

        boolean isRinseHoldAccess = false;
        boolean isRinseHoldVisibility = false;

        // rinseHoldLocalised and nightCycleLocalised must already hold their labels, or null items
        // are added.
        if (rinseHoldAppliance != null) {
            isRinseHoldAccess = rinseHoldAppliance.getAccess();
            isRinseHoldVisibility = rinseHoldAppliance.isVisibility();
        }
        boolean isNightCycleAccess = false;
        boolean isNightCycleVisibility = false;
        if (nightCycle != null) {
            isNightCycleAccess = nightCycle.getAccess();
            isNightCycleVisibility = nightCycle.isVisibility();
        }


        spinSpeedList = new ArrayList<>();
        if (spinSpeedOverriddenStep != null && spinSpeedOverriddenStep.size() > 0) {
            for (EcpOverriddenStep step : spinSpeedOverriddenStep) {
                String spinSpeedItem = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey());
                if (spinSpeedItem != null) {
                    DropDownAccessData item = new DropDownAccessData();
                    item.setItem(spinSpeedItem);
                    item.setAccess(true);
                    spinSpeedList.add(item);
                }
            }
            // An extra option is listed only when it is visible. It is selectable only when it
            // also has access.
            if (isRinseHoldVisibility) {
                DropDownAccessData item = new DropDownAccessData();
                item.setItem(rinseHoldLocalised);
                item.setAccess(isRinseHoldAccess);
                spinSpeedList.add(item);
            }
            if (isNightCycleVisibility) {
                DropDownAccessData item = new DropDownAccessData();
                item.setItem(nightCycleLocalised);
                item.setAccess(isNightCycleAccess);
                spinSpeedList.add(item);
            }
        }
    }

    private void setCTAButton() {

        // With two or more execute steps, step 0 is treated as pause and step 1 as start. With one
        // step or none, the appliance state decides the layout.
        if (currentAppliance.getExecuteCommand().getSteps().size() > 1) {
            String pauseText = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), ((EcpApplianceComponentStep) currentAppliance.getExecuteCommand().getSteps().get(0)).getLocalizationKey());
            // A first step valued "0", or one whose localized text is exactly "OFF", means no
            // pause action is offered, so only a single button is shown.
            if (((EcpApplianceComponentStep) currentAppliance.getExecuteCommand().getSteps().get(0)).getValue().equals("0") || pauseText.equals("OFF")) {
                showOneCTAButton(false, false);
            }else {
                showMultipleCTAButton(false);
            }
        }else {
            // This recomputes isDelayed from the same "4" code that setApplianceState uses.
            isDelayed = currentAppliance.getApplianceState().getValue().equals("4");
            if (isDelayed) {
                showOneCTAButton(false,true);
            }else {
                showOneCTAButton(true,false);
            }
        }
    }

    /**
     * All labels are resolved before posting to the UI thread, and the lambda captures them.
     * Nothing is shown if the fragment is detached.
     */
    private void showMultipleCTAButton(boolean isDelayed) {

        String pauseText = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), ((EcpApplianceComponentStep) currentAppliance.getExecuteCommand().getSteps().get(0)).getLocalizationKey());
        String startText = currentAppliance.getExecuteCommand().getSteps().size() > 1 ? EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), ((EcpApplianceComponentStep) currentAppliance.getExecuteCommand().getSteps().get(1)).getLocalizationKey()) : null;
        if (getActivity()!=null) {
            getActivity().runOnUiThread(() -> {
                layoutButtons.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);
                cancelButton.setText(pauseText);
                // The resume label is cleared first, so a delayed cycle with no skip phase shows
                // an empty resume button.
                resumeButton.setText("");

                if (!isDelayed) {
                    resumeButton.setText(startText);
                } else {
                    // While delayed, the resume button becomes "start now" and skips the delay.
                    // Visible with access means enabled, visible without access means shown but
                    // disabled, and not visible means GONE.
                    if (currentAppliance.getSkipPhase() != null) {
                        isSkipPhase = true;
                        resumeButton.setText(getString(R.string.start_now));
                        if (currentAppliance.getSkipPhase().getAccess() && currentAppliance.getSkipPhase().isVisibility()) {
                            resumeButton.setVisibility(View.VISIBLE);
                            resumeButton.setEnabled(true);
                        } else if (currentAppliance.getSkipPhase().isVisibility() && !currentAppliance.getSkipPhase().getAccess()) {
                            resumeButton.setVisibility(View.VISIBLE);
                            resumeButton.setEnabled(false);
                        }else {
                            resumeButton.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    private void showOneCTAButton(boolean isFreshStart, boolean isDelay) {
        if (isDelay) {
            // A delayed cycle that has a skip phase needs two buttons, so it goes to the
            // pause/start pair.
            if (currentAppliance.getSkipPhase()!= null) {
                showMultipleCTAButton(true);
            }else {
                // One step uses step 0's label and two steps use step 1's label. Any other count
                // gives a null label.
                String btnText = currentAppliance.getExecuteCommand().getSteps().size() == 1 ?
                        EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), ((EcpApplianceComponentStep) currentAppliance.getExecuteCommand().getSteps().get(0)).getLocalizationKey()) :
                        (currentAppliance.getExecuteCommand().getSteps().size() == 2) ? EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), ((EcpApplianceComponentStep) currentAppliance.getExecuteCommand().getSteps().get(1)).getLocalizationKey())
                                : null;
                if (getActivity()!=null) {
                    getActivity().runOnUiThread(() -> {
                        layoutButtons.setVisibility(View.GONE);
                        button.setVisibility(View.VISIBLE);
                        button.setText(btnText);
                    });
                }
            }
        }else {
            String btnText = currentAppliance.getExecuteCommand().getSteps().size() == 1 ?
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), ((EcpApplianceComponentStep) currentAppliance.getExecuteCommand().getSteps().get(0)).getLocalizationKey()) :
                    (currentAppliance.getExecuteCommand().getSteps().size() == 2) ? EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), ((EcpApplianceComponentStep) currentAppliance.getExecuteCommand().getSteps().get(1)).getLocalizationKey())
                            : null;
            if (getActivity()!=null) {
                getActivity().runOnUiThread(() -> {
                    layoutButtons.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    button.setText(btnText);
                });
            }
        }
    }

    private void updateModeDrawables() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // This matches the displayed mode text against localized strings, so tvMode must
                // already hold text in the current locale. Any other text leaves both icons as
                // they were.
                if (tvMode.getText().toString().equals(getString(R.string.wash))) {
                    ivWash.setVisibility(View.VISIBLE);
                    ivDry.setVisibility(View.GONE);
                } else if (tvMode.getText().toString().equals(getString(R.string.dry))) {
                    ivDry.setVisibility(View.VISIBLE);
                    ivWash.setVisibility(View.GONE);
                } else if (tvMode.getText().toString().equals(getString(R.string.wash_dry))) {
                    ivWash.setVisibility(View.VISIBLE);
                    ivDry.setVisibility(View.VISIBLE);
                }
            });

        }
    }

    /**
     * Steps with no localized text are skipped in both collections. A null step list leaves both
     * empty.
     */
    private void setDrynessLevelDropDown() {
        drynesslevelList = new HashMap<>();
        dryLevelList = new ArrayList<>();
        List<EcpOverriddenStep> drynessEcpOverridenList = currentAppliance.getDrynessLevel().getEcpOverriddenStepList();
        if (drynessEcpOverridenList != null) {
            for (EcpOverriddenStep step : drynessEcpOverridenList) {
                String value = step.getValue();
                String itemText = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getLocalizationKey());
                String itemDesc = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), step.getDescriptionKey());
                if (itemText != null) {
                    DropDownListData item = new DropDownListData();
                    item.setItem(itemText);
                    item.setItemDescription(itemDesc);
                    dryLevelList.add(item);
                    // Maps display text back to the step value so a selected label can be turned
                    // into a command value. If two steps share a label, the map keeps the later
                    // value but the list shows both.
                    drynesslevelList.put(itemText, value);
                }
            }
        }
    }

    private void updateAccessBasedOnPermissions() {
        if (getActivity()!=null) {
            getActivity().runOnUiThread(() -> {
                layoutProgram.setEnabled(programAccess);
                // A row without access is disabled, and both its value and its title are dimmed to
                // 25% opacity.
                tvProgram.setAlpha(programAccess ? 1.0f : 0.25f);
                programTitle.setAlpha(programAccess ? 1.0f : 0.25f);
                layoutSpinSpeed.setEnabled(spinSpeedAccess);
                tvSpinSpeed.setAlpha(spinSpeedAccess ? 1.0f : 0.25f);
                spinSpeedTitle.setAlpha(spinSpeedAccess ? 1.0f : 0.25f);
                tempLayout.setEnabled(temperatureAccess);
                tvTemperature.setAlpha(temperatureAccess ? 1.0f : 0.25f);
                tempTitle.setAlpha(temperatureAccess ? 1.0f : 0.25f);
                layoutMode.setEnabled(modeAccess);
                tvMode.setAlpha(modeAccess ? 1.0f : 0.25f);
                modeTitle.setAlpha(modeAccess ? 1.0f : 0.25f);
                layoutDrynessLevel.setEnabled(drynessLevelAccess);
                tvDrynessLevel.setAlpha(drynessLevelAccess ? 1.0f : 0.25f);
                drynessLevelTitle.setAlpha(drynessLevelAccess ? 1.0f : 0.25f);
                layoutTimeDry.setEnabled(timeDryAccess);
                tvTimeDry.setAlpha(timeDryAccess ? 1.0f : 0.25f);
                timeDryTitle.setAlpha(!timeDryAccess ? 0.25f : 1.0f);
            });
        }
    }

    private void setTimeToEnd() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // The remaining time is in seconds and is shown as hours and minutes. The end
                // clock is the current time plus that remaining time.
                String timeToEnd = ApplicationUtils.convertTimeInGivenFormat("UNIT_SSS", "UNIT_HH_MM", currentAppliance.getTimeToEnd().getValue());
                tvTimeToEnd.setText(timeToEnd);
                // endTime and endTimeText are assigned inside the posted block. When called off
                // the main thread, they may still hold old values right after this method returns.
                endTime = ApplicationUtils.addTime(getCurrentTime(), ApplicationUtils.ConvertSecondToHHMMWithOutUnit(currentAppliance.getTimeToEnd().getValue()));
                endTimeText = getString(R.string.ends_at) + " " + endTime;
                tvEndAt.setText(endTimeText);
            });
        }
    }

    public String getCurrentTime() {
        // The pattern starts with a space, so the result looks like " 14:05".
        SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm", Locale.UK);
        return sdf.format(Calendar.getInstance().getTime());
    }

    /**
     * Maps the state code onto the flags: "0" off, "1" or "3" ready, "2" started, "4" delayed, "5"
     * paused, "6" end. An unknown code clears every flag. A null state component leaves all flags
     * as they were.
     */
    private void setApplianceState() {
        EcpApplianceComponent applianceState = currentAppliance.getApplianceState();
        if (applianceState != null) {
            isPowerOff = applianceState.getValue().equals("0");
            isApplianceStarted = applianceState.getValue().equals("2");
            isApplianceReadyToStart = applianceState.getValue().equals("3") || applianceState.getValue().equals("1");
            isAppliancePaused = applianceState.getValue().equals("5");
            isDelayed = applianceState.getValue().equals("4");
            if (isDelayed) {
               // delayStartSet is only ever set to true here, so it stays true after the delay
               // ends.
               delayStartSet = true;
            }
            isApplianceEnd = applianceState.getValue().equals("6");
            // The switch is updated before the UI branch below. A started, ready or paused state
            // alone decides the hint text and the animation.
            setAppliancePowerStatus();
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (isApplianceStarted) {
                        tvPausedText.setVisibility(View.VISIBLE);
                        tvPausedText.setText(getString(R.string.pause_to_edit));
                    } else if (isApplianceReadyToStart) {
                        tvPausedText.setVisibility(View.GONE);
                        stopAnimation();
                    } else if (isAppliancePaused) {
                        tvPausedText.setVisibility(View.GONE);
                        stopAnimation();
                    }
                });
            }
        }
    }

    private void setAppliancePowerStatus() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (!isPowerOff) {
                    applianceSwitch.setChecked(true);
                } else {
                    // Power off also disables the switch. Power on only checks it and does not
                    // re-enable it here.
                    applianceSwitch.setChecked(false);
                    applianceSwitch.setEnabled(false);
                }
            });
        }
    }

    //fetch eco indicator url based on country and language
    private void fetchEcoIndicatorURL() {
        // Requires an attached fragment, since getActivity() is used without a null check.
        SharedPreferences settings = getActivity().getSharedPreferences("SharedPreferences", 0);
        String languageCode = settings.getString("LangCode", "");
        String regionCode = settings.getString("RegionCode", "");
        if (!TextUtils.isEmpty(languageCode)) {
            // Traditional Chinese for Taiwan keeps the full language tag
            if (!regionCode.equalsIgnoreCase("tw") || !languageCode.equalsIgnoreCase("zh-TW")) {
                // Only the primary language subtag is sent, e.g. "en-GB" becomes "en".
                String[] _lang = languageCode.split("-");
                languageCode = _lang[0];
            }
        }
        // Region code "il" is sent as "is".
        if ("il".equalsIgnoreCase(regionCode)) {
            regionCode = "is";
        }
        // Errors are ignored. ecoIndicatorUrl then stays unset, and launchEcoIndicatorUrl shows
        // the error dialog.
        ecoIndicatorUseCase.ecoIndicatorURL(languageCode, regionCode, "Ixretra").subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                CmsContentHubResponse contentHubResponse = null;
                Gson gson = new Gson();
                try {
                    contentHubResponse = gson.fromJson(responseBody.string(), CmsContentHubResponse.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only the first result is used, and only when its URL is non-empty. The tracking
                // query is then appended.
                if (contentHubResponse != null && contentHubResponse.getResults() != null && !contentHubResponse.getResults().isEmpty()) {
                    Log.d("Fetch BookService URL", "fetch BookService URL success");
                    if (!TextUtils.isEmpty(((com.ixretra.life.data.model.talktous.Result) contentHubResponse.getResults().get(0)).getUrl())) {
                        Log.d("Fetch BookService URL", "is applicable");
                        ecoIndicatorUrl = ((com.ixretra.life.data.model.talktous.Result) contentHubResponse.getResults().get(0)).getUrl() + "?utm_source=Life_app";
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens the URL in WebViewActivity once it has been fetched, and shows an error dialog
     * otherwise.
     */
    private void launchEcoIndicatorUrl() {
        if (!TextUtils.isEmpty(ecoIndicatorUrl)) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", ecoIndicatorUrl);
            startActivity(intent);
        } else {
            ApplicationUtils.showAlertDialog(getActivity(),
                    getResources().getString(R.string.error_title),
                    getResources().getString(R.string.error_10));
        }
    }

    /**
     * isAnimated makes the 50-unit height increase happen once per start. stopAnimation reverses
     * it once, so the two must stay paired.
     */
    private void showAnimation(int gifResourceId) {
        if (!isAnimated) {
            isAnimated = true;
            Log.d("stateChange--- ", "Send CommandStart Case Success");
            slideView(imageView, imageView.getLayoutParams().height, imageView.getLayoutParams().height+50);
            // With DiskCacheStrategy.NONE, the GIF is not stored in the disk cache.
            Glide.with(getActivity())
                    .asGif()
                    .load(gifResourceId)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(imageView);
        }
    }

    /**
     * This does nothing when no animation is running, so the height is never reduced twice.
     */
    private void stopAnimation() {
        if (isAnimated) {
            isAnimated = false;
            Log.d("stateChange--- ", "Send CommandStop Case Success");
            slideView(imageView, imageView.getLayoutParams().height,imageView.getLayoutParams().height-50);
            Glide.with(getActivity()).clear(imageView);
        }
    }


}
