package com.ixretra.life.app.applianceOverview.Fabric;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.adapters.DropDownPermissionsAdapter;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.app.applianceOverview.autodose.SelectAutoDoseActivity;
import com.ixretra.life.app.applianceOverview.oven.IOvenCommunicator;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Request.SaveFavourite.ComponentDetails;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.user.GetFavourites;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.EcpSendCommandEvent;
import com.ixretra.life.domain.utils.Events.Fabric.FabricStateChangeUpdatedEvent;
import com.ixretra.life.domain.utils.InputDialogListener;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.text.StringEscapeUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Control screen for one fabric-care appliance module. It sends ECP commands for the user's
 * choices and rebinds the UI when state-change events for this appliance arrive.
 */
public class FabricControlFragment extends Fragment implements
        DialogListener,
        View.OnClickListener, DropDownAdapter.SelectItemListener, DropDownWithDescAdapter.ItemListener,
        DropDownPermissionsAdapter.SelectItemListener,
        OverviewOptionsAdapter.OptionsItemListener,
        InputDialogListener {

    private CardView careAdvisorCard;
    private CardView delayStartCard;
    private ProgressButton button;
    private ProgressButton cancelButton;
    private ProgressButton resumeButton;

    private LinearLayout layoutSpinSpeed;
    private ConstraintLayout layoutProgram;
    private ConstraintLayout layoutMode;

    private LinearLayout tempLayout;

    private AppCompatTextView tvLabelOption2;
    private AppCompatTextView tvlabelOption1;

    private ImageView careAdvisorImage;
    private ImageView delayStartImage;

    private ConstraintLayout layoutDrynessLevel;

    private ConstraintLayout layoutTimeDry;

    private RecyclerView recyclerViewOptions;

    private ConstraintLayout layoutAutoDose;


    private FabricApplianceConfig currentAppliance;
    private AllTypeAppliances appliance;

    private IOvenCommunicator iOvenCommunicator;
    private boolean isProgCommandTriggered;
    private boolean isFavProgTriggered;
    private String programSelected;
    private String selectedProgramValue;
    private AppCompatTextView tvSelectedProgram;
    private boolean isTemp;
    private boolean isDrynessLevel;
    private boolean isVapour;
    private boolean isTimeManager;
    private boolean isExtraRinseNumber;
    private boolean isDrynessValue;

    private boolean isCancelClicked = false;
    private boolean isModeTriggered;
    private boolean isWashDrySelected = false;
    private boolean programMenuClicked = false;
    private boolean isAutoDosePopup = false;

    private String selectedMode;
    private String modulePath;

    private boolean isStoreOnAppliance;
    private AppCompatImageView ivFavourite;

    private ArrayList<ConnectedAppFavourites> connectedAppFavouritesList;
    private ConnectedAppFavourites selectedConnectedFavourite;
    private ConnectedAppFavourites currentFav;

    private List<String> drynessValueList;
    private Map<String, String> vapourListValue;
    private Map<String, String> drynesslevelList;
    private Map<String, String> timeManagerListValue;
    private Map<String, String> extraRinseNumberListValue;
    private boolean isLastFavSent;
    private ArrayList<ConnectedAppFavourites> modeBasedFavouriteList;
    private String favouriteName;
    BottomSheetDialog dialog;
    @Inject
    GetFavourites getFavourites;

    //Animates the view height from currentHeight to newHeight at full width
    public static void slideView(View view, int currentHeight,int newHeight) {
        ValueAnimator slideAnimator = ValueAnimator.ofInt(currentHeight, newHeight);

        // The height is in pixels and changes every frame. The width is forced to MATCH_PARENT on
        // each frame, whatever it was before.
        slideAnimator.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            view.getLayoutParams().height = value;
            view.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            view.requestLayout();
        });

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(slideAnimator);
        set.start();
    }

    public void enableUI(){
        button.setEnabled(true);
        careAdvisorCard.setEnabled(true);
        delayStartCard.setEnabled(true);
        tempLayout.setEnabled(true);
        layoutSpinSpeed.setEnabled(true);
        layoutProgram.setEnabled(true);
        layoutMode.setEnabled(true);

        careAdvisorImage.setAlpha(1f);
        delayStartImage.setAlpha(1f);
        tvlabelOption1.setAlpha(1f);
        tvLabelOption2.setAlpha(1f);
        tempLayout.setAlpha(1f);
        layoutSpinSpeed.setAlpha(1f);
        layoutProgram.setAlpha(1f);
        layoutMode.setAlpha(1f);

        layoutDrynessLevel.setEnabled(true);
        layoutDrynessLevel.setAlpha(1f);
        layoutTimeDry.setEnabled(true);
        layoutTimeDry.setAlpha(1f);
        recyclerViewOptions.setEnabled(true);
        recyclerViewOptions.setAlpha(1f);
        layoutAutoDose.setAlpha(1f);
    }

    /**
     * Mirrors enableUI. Images fade to 0.25 and other controls to 0.5.
     */
    private void disableScreen() {
        button.setEnabled(false);
        careAdvisorCard.setEnabled(false);
        delayStartCard.setEnabled(false);
        tempLayout.setEnabled(false);
        layoutSpinSpeed.setEnabled(false);
        layoutProgram.setEnabled(false);
        layoutMode.setEnabled(false);
        careAdvisorImage.setAlpha(0.25f);
        delayStartImage.setAlpha(0.25f);
        tvlabelOption1.setAlpha(0.5f);
        tvLabelOption2.setAlpha(0.5f);
        tempLayout.setAlpha(0.5f);
        layoutSpinSpeed.setAlpha(0.5f);
        layoutProgram.setAlpha(0.5f);
        layoutMode.setAlpha(0.5f);

        layoutDrynessLevel.setEnabled(false);
        layoutDrynessLevel.setAlpha(0.5f);
        layoutTimeDry.setEnabled(false);
        layoutTimeDry.setAlpha(0.5f);
        recyclerViewOptions.setEnabled(false);
        recyclerViewOptions.setAlpha(0.5f);
        layoutAutoDose.setAlpha(0.5f);
    }

    private void showProgressBarBanner() {
        // With no communicator attached, the screen is not disabled either.
        if (iOvenCommunicator != null) {
            disableScreen();
            disableAutoDoseLayout(true);
            iOvenCommunicator.showProgressBarBanner(false);
        }
    }

    private void dismissProgressBarBanner() {
        if (iOvenCommunicator != null) {
            iOvenCommunicator.dismissProgressBarBanner();
            Handler handler = new Handler();
            // Controls are re-enabled only 200 ms after the banner is dismissed.
            // updateAccessBasedOnPermissions runs after enableUI so permission limits override the
            // blanket enable. The auto-dose layout is re-enabled at once, before the delayed block
            // runs.
            handler.postDelayed(() -> {
                enableUI();
                updateAccessBasedOnPermissions();
                showToastMessage();
                // Removes anything still queued on this handler once the delayed block has run.
                handler.removeCallbacksAndMessages(null);
            }, 200);
            disableAutoDoseLayout(false);
        }
    }

    private void showBanner(String snackBarText, String linkifyText, boolean isAutoDismissible, boolean showCloseBtn) {
        if (iOvenCommunicator != null) iOvenCommunicator.showBanner(snackBarText, linkifyText,isAutoDismissible,showCloseBtn);
    }

    public void dismissNonDismissibleBanner() {
        if (iOvenCommunicator != null) iOvenCommunicator.dismissNonDismissibleBanner();
    }

    private void sendCommandsToEcp(AllTypeAppliances appliance, String name, String nameSpace, String modulePath, String value) {
        // Every command disables the screen first. The activity must be attached, or getActivity()
        // is null.
        showProgressBarBanner();
        EcpUtils.Instance(getActivity().getApplicationContext()).sendCommandAsyncNative(appliance, name, nameSpace, modulePath, value);
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStateChangeUpdateReceived(FabricStateChangeUpdatedEvent event) {
        // appliance must be set before events arrive. Events for other serial numbers are ignored.
        if (event != null && event.getSerialNo().equals(appliance.getMachineSrNo())) {
            if (FabricConfigParsing.fabricList.containsKey(appliance.getMachineSrNo() + modulePath)) {
                Gson gson = new Gson();
                // The config is serialized and read back through Gson, so currentAppliance is a
                // new object, separate from the shared fabricList entry. The key is the serial
                // number followed by modulePath.
                String jsonString = gson.toJson(FabricConfigParsing.fabricList.get(appliance.getMachineSrNo() + modulePath));
                currentAppliance = gson.fromJson(jsonString, FabricApplianceConfig.class);
            }
            bindDataToUI();
            // A favourite is sent as several commands. The banner and loading state stay until the
            // event after the last command (isLastFavSent). While a mode change is in flight,
            // state events leave the banner up.
            if (isFavProgTriggered) {
                if (isLastFavSent) {
                    isFavProgTriggered = false;
                    isLastFavSent = false;
                    dismissProgressBarBanner();
                    dismissButtonLoadingState();
                }
            } else if(!isModeTriggered){
                dismissProgressBarBanner();
                dismissButtonLoadingState();
            }
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onStoreOnAppStateChange(EcpSendCommandEvent event) {
        // Only a successful send while storing on the appliance clears the banner and shows the
        // success message. A failed result leaves the banner showing.
        if (event != null && event.getResult() && isStoreOnAppliance) {
            isStoreOnAppliance = false;
            dismissProgressBarBanner();
            dismissButtonLoadingState();
            showBanner(getString(R.string.store_appliance_success), "", true, false);
        }
    }

    /**
     * Only buttons still in their loading state are re-enabled.
     */
    private void dismissButtonLoadingState() {
        if(button.isLoading()) {
            button.setEnabled(true);
            button.disableLoadingState();
        }
        if(cancelButton.isLoading()) {
            cancelButton.setEnabled(true);
            cancelButton.disableLoadingState();
        }
        if(resumeButton.isLoading()) {
            resumeButton.setEnabled(true);
            resumeButton.disableLoadingState();
        }
    }

    @Override
    public void OnPositiveButtonClick() {
        if (isStoreOnAppliance) {
            // When storing on the appliance, a confirm sends "1" to the save-favourite command.
            // Otherwise the confirm cancels the cycle: the execute command is sent with "3".
            sendCommandsToEcp(this.appliance, currentAppliance.getSaveAppFavourite().getName(), currentAppliance.getSaveAppFavourite().getNameSpace(), modulePath, "1");
        } else {
            isCancelClicked = true;
            cancelButton.setEnabled(false);
            cancelButton.enableLoadingState();
            sendCommandsToEcp(appliance, currentAppliance.getExecuteCommand().getName(), currentAppliance.getExecuteCommand().getNameSpace(), modulePath, "3");
        }
    }

    @Override
    public void OnPositiveButtonClickWithInput(String favourite) {
        if (!TextUtils.isEmpty(favourite)) {
            favouriteName = favourite;
        } else {
            // An empty name falls back to the localized prefix, an underscore and the shown
            // program name.
            favouriteName = getString(R.string.my_text) + "_" + tvSelectedProgram.getText().toString();
        }
        getFavourites();

        invokeSaveFavAdapter(favourite);
    }

    @Override
    public void OnNegativeButtonClick() {
        // Dismissing the dialog ends any pending store-on-appliance request.
        cancelButton.setEnabled(true);
        if (isStoreOnAppliance)
            isStoreOnAppliance = false;
    }

    private void checkFirstTimeAutoDoseSetup() {
        // The prompt appears only for "WM" appliances with auto-dose support and no auto-dose
        // setting. It appears at most once for each fragment instance.
        if(currentAppliance != null && currentAppliance.isHasAutoDose() && appliance.getSdi().equals("WM") &&
                appliance.getAutodose() == null && !isAutoDosePopup){
            isAutoDosePopup = true;
            showFirstTimeAutoDoseDialog();
        }
    }

    private void showFirstTimeAutoDoseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The dialog cannot be cancelled, so the user must choose Set now or Skip. The setup
        // result comes back as request code 884.
        builder.setCancelable(false);
        View modeChangedView = getLayoutInflater().inflate(R.layout.alert_dialog, null);
        builder.setView(modeChangedView);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        TextView title = modeChangedView.findViewById(com.facebook.R.id.title);
        TextView subTitle = modeChangedView.findViewById(R.id.sub_title);
        title.setText(getResources().getString(R.string.first_time_setup));
        subTitle.setText((getResources().getString(R.string.first_time_autodose_message)));

        TextView positiveButton = modeChangedView.findViewById(R.id.positive_button);
        positiveButton.setText(getResources().getString(R.string.set_now));
        positiveButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent intent = new Intent(getActivity(), SelectAutoDoseActivity.class);
            intent.putExtra("applianceDetails", appliance);
            intent.putExtra("isFirstTime", true);
            startActivityForResult(intent,884);
        });

        TextView negativeButton = modeChangedView.findViewById(R.id.negative_button);
        negativeButton.setText(getResources().getString(R.string.skip));
        negativeButton.setOnClickListener(v -> {
            onSkipFirstTimeSetup();
            alertDialog.dismiss();
        });
    }

    @Override
    public void onSelectItem(String option) {
        // Only the first raised flag is handled, and it is cleared before its command is sent. The
        // dialog is dismissed even when no flag was set.
        if (isTemp) {
            isTemp = false;
            // "Cold" maps to "0". Any other label keeps only its digits, so "40°C" sends "40".
            String value = option.equals("Cold") ? "0" : option.replaceAll("[^0-9]", "");
            sendCommandsToEcp(appliance, currentAppliance.getAnalogTemperature().getName(), currentAppliance.getAnalogTemperature().getNameSpace(), modulePath, value);
        } else if (isDrynessLevel) {
            isDrynessLevel = false;
            String value = drynesslevelList.get(option);
            sendCommandsToEcp(appliance, currentAppliance.getDrynessLevel().getName(), currentAppliance.getDrynessLevel().getNameSpace(), modulePath, value);
        } else if(isDrynessValue){
            isDrynessValue = false;
            // The option must be in drynessValueList, and that list must line up index by index
            // with the ECP step list. An unknown option gives index -1, and get(-1) throws.
            int index = drynessValueList.indexOf(option);
            String value = currentAppliance.getDrynessValue().getEcpOverriddenStepList().get(index).getValue();
            sendCommandsToEcp(appliance, currentAppliance.getDrynessValue().getName(), currentAppliance.getDrynessValue().getNameSpace(), modulePath, value);
        }else if(isVapour){
            isVapour = false;
            String value = vapourListValue.get(option);
            sendCommandsToEcp(appliance, currentAppliance.getSteamValue().getName(), currentAppliance.getSteamValue().getNameSpace(), modulePath, value);
        }else if(isTimeManager){
            isTimeManager = false;
            String value = timeManagerListValue.get(option);
            sendCommandsToEcp(appliance, currentAppliance.getTimeManager().getName(), currentAppliance.getTimeManager().getNameSpace(), modulePath, value);
        }else if(isExtraRinseNumber){
            isExtraRinseNumber = false;
            String value = extraRinseNumberListValue.get(option);
            sendCommandsToEcp(appliance, currentAppliance.getExtraRinseNumber().getName(), currentAppliance.getExtraRinseNumber().getNameSpace(), modulePath, value);
        }
        dialog.dismiss();
    }

    private void setCommandForMode(String mode) {
        // A mode matches either its localized string or the fixed English label. Wash only clears
        // dry mode, and dry only clears wet mode. A mode that matches none of them sends nothing.
        if (mode.equals(getString(R.string.wash)) || mode.equals("WASH ONLY")) {
            sendCommandsToEcp(appliance, currentAppliance.getDryMode().getName(), currentAppliance.getDryMode().getNameSpace(), modulePath, "0");
        } else if (mode.equals(getString(R.string.dry)) || mode.equals("DRY ONLY")) {
            sendCommandsToEcp(appliance, currentAppliance.getWetMode().getName(), currentAppliance.getWetMode().getNameSpace(), modulePath, "0");
        } else if (mode.equals(getString(R.string.wash_dry)) || mode.equals("WASH & DRY")) {
            // Wash & dry sends two commands, wet mode then dry mode, both set to "1". Each call
            // raises the progress banner again.
            isWashDrySelected = true;
            sendCommandsToEcp(appliance, currentAppliance.getWetMode().getName(), currentAppliance.getWetMode().getNameSpace(), modulePath, "1");
            sendCommandsToEcp(appliance, currentAppliance.getDryMode().getName(), currentAppliance.getDryMode().getNameSpace(), modulePath, "1");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == 888 && data != null) {
            programMenuClicked = false;
            if (data.hasExtra("functionValue")) {
                // The program command is sent only when the picked value differs from the current
                // one. selectedProgramValue must not be null here.
                if (!selectedProgramValue.equalsIgnoreCase(data.getStringExtra("functionValue"))) {
                    programSelected = data.getStringExtra("functionValue");
                    selectedConnectedFavourite = null;
                    refreshFav();
                    if(appliance.getSdi().equals("WD")) {
                        // Only "WD" appliances mark a program command as pending and take the
                        // returned mode.
                        isProgCommandTriggered = true;
                        if(data.hasExtra("mode"))
                            selectedMode = data.getStringExtra("mode");
                    }
                    sendCommandsToEcp(appliance, currentAppliance.getPrograms().getName(), currentAppliance.getPrograms().getNameSpace(), modulePath, programSelected);

                } else {
                    // When the same program is picked again, no command is sent. Any favourite is
                    // cleared and the plain program name is shown again.
                    selectedConnectedFavourite = null;
                    if(getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                                ivFavourite.setSelected(false);
                                tvSelectedProgram.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getPrograms().getLocalizationKey()));
                        });
                    }
                }

                // The favourite lists are replaced only when the picker returns them. The
                // mode-based list is used only for "WD" appliances.
                if (data.hasExtra("favouriteList")) {
                    if(appliance.getSdi().equals("WD") && data.hasExtra("modeFavList"))
                        modeBasedFavouriteList = (ArrayList<ConnectedAppFavourites>) data.getSerializableExtra("modeFavList");
                    connectedAppFavouritesList = (ArrayList<ConnectedAppFavourites>) data.getSerializableExtra("favouriteList");
                }
            }else if (data.hasExtra("favourite")) {
                currentFav = (ConnectedAppFavourites) data.getSerializableExtra("favourite");
                if (currentFav != null) {

                    // A favourite whose careAdvisor step has a haclname resolves its base
                    // components before anything is sent.
                    if(currentFav.getSteps().get("careAdvisor") != null &&
                            ((ComponentDetails)currentFav.getSteps().get("careAdvisor")).getHaclname() != null) {
                        getBaseComponents(currentFav);
                    }

                    // Commands are sent only when the favourite differs from the current settings.
                    // Otherwise only its name and the selected heart are shown.
                    if (!isSelectedFavExist(currentFav)) {
                        ivFavourite.setSelected(false);
                        sendFavMutipleCommand(currentFav);
                    } else {
                        getActivity().runOnUiThread(() -> {
                            // Custom names are stored Java-escaped and are unescaped only for
                            // display.
                            tvSelectedProgram.setText(StringEscapeUtils.unescapeJava(currentFav.getCustomName()));
                            ivFavourite.setSelected(true);
                        });
                    }
                    selectedConnectedFavourite = currentFav;
                }
                if (data.hasExtra("favouriteList")) {
                    if(appliance.getSdi().equals("WD") && data.hasExtra("modeFavList"))
                        modeBasedFavouriteList = (ArrayList<ConnectedAppFavourites>) data.getSerializableExtra("modeFavList");
                    connectedAppFavouritesList = (ArrayList<ConnectedAppFavourites>) data.getSerializableExtra("favouriteList");
                }
            }
        }else if(requestCode == 777 && resultCode == 555 && data != null){
            if(data.hasExtra("start")){
                // The new start is the picked end time minus the remaining time to end. For
                // example, a "start" of 600 and a timeToEnd value of 90 send 510. Both strings
                // must parse as integers, or parseInt throws.
                int newStart = Integer.parseInt(data.getStringExtra("start")) - Integer.parseInt(currentAppliance.getTimeToEnd().getValue());
                sendCommandsToEcp(appliance, currentAppliance.getStartTime().getName(), currentAppliance.getStartTime().getNameSpace(), modulePath, String.valueOf(newStart));
            }
        }else if(requestCode == 884 && resultCode == Activity.RESULT_OK){
            // Once auto-dose setup finishes, the config copy is refreshed and the returned
            // appliance replaces the current one. It is also pushed to the host activity before
            // the UI is rebound.
            if (appliance != null && FabricConfigParsing.fabricList.containsKey(appliance.getMachineSrNo() + modulePath)) {
                Gson gson = new Gson();
                String jsonString = gson.toJson(FabricConfigParsing.fabricList.get(appliance.getMachineSrNo() + modulePath));
                currentAppliance = gson.fromJson(jsonString, FabricApplianceConfig.class);
            }
            appliance = (AllTypeAppliances) data.getExtras().getSerializable("applianceDetails");
            OverViewActivity overViewActivity= ((OverViewActivity) getActivity());
            if (overViewActivity != null) {
                overViewActivity.updateAppliance(appliance);
            }
            bindDataToUI();
            bindDataToAutoDoseFineTuneUi();
        }
    }

}
