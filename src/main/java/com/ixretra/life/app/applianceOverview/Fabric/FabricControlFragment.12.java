package com.ixretra.life.app.applianceOverview.Fabric;
import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.adapters.DropDownPermissionsAdapter;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.app.applianceOverview.OverViewActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.core.Empty;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.Command;
import com.ixretra.life.domain.model.ConfigParsing.DropDownAccessData;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Request.SaveFavourite.ComponentDetails;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.model.UserModel;
import com.ixretra.life.domain.usecase.user.GetLocalToken;
import com.ixretra.life.domain.usecase.user.GetUserProfile;
import com.ixretra.life.domain.usecase.user.LoadUserProfile;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.usecase.user.UpdateUserProfile;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.InputDialogListener;
import com.ixretra.life.domain.utils.RefreshConnectivityEvent;
import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import javax.inject.Inject;

import org.apache.commons.text.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FabricControlFragment extends Fragment implements DialogListener, View.OnClickListener, DropDownAdapter.SelectItemListener, DropDownWithDescAdapter.ItemListener, DropDownPermissionsAdapter.SelectItemListener, OverviewOptionsAdapter.OptionsItemListener, InputDialogListener {

    //region private_variables
// connectivity
    private String selectedMode;
    private boolean isFavProgTriggered;
    private boolean isProgCommandTriggered;
    private boolean isLastFavSent;
    private boolean isMode;
    private boolean isSpinSpeed;
    private ConnectedAppFavourites currentComponent;
    private ArrayList<DropDownAccessData> spinSpeedList;
    private String nightCycleLocalised;
    private String rinseHoldLocalised;

    // UI
    private FabricApplianceConfig currentAppliance;
    private LinearLayout layoutAutoDoseSetting;
    private Switch switchDetergentOn;
    private Switch switchSoftener;
    private Switch switchDetergent2;
    private ImageButton ibLessDetergent;
    private ImageButton ibDetergent;
    private ImageButton ibMoreDetergent;
    private ImageButton ibLessDetergent2;
    private ImageButton ibDetergent2;
    private ImageButton ibMoreDetergent2;
    private ImageButton ibSoftener;
    private ImageButton ibMoreSoftener;
    private Switch applianceSwitch;
    private EcpApplianceComponent nightCycle;
    private EcpApplianceComponent rinseHoldAppliance;
    BottomSheetDialog dialog;


    @Inject
    UpdateUserProfile updateUserProfile;
    @Inject
    GetUserProfile getUserProfile;
    @Inject
    LoadUserProfile loadUserProfile;
    @Inject
    UpdateAppliance updateAppliance;
    private AlertDialog alert;
    private AllTypeAppliances appliance;
    //endregion
    //region public_needed_methods
    private String modulePath;
    /**
     * Reloads the stored profile and replaces appliance with the entry that has the same machine
     * serial number, then refreshes the auto-dose views and the hosting OverViewActivity. The
     * result is observed on the io scheduler, so UI work in succeed goes through runOnUiThread.
     */
    private void updateCurrentAppliances() {
        loadUserProfile.create(LoadUserProfile.Input.initialize(getActivity())).observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<UserModel>() {
                    @Override
                    protected void succeed(UserModel data) {
                        // When no registered appliance matches the serial number, appliance and
                        // the views stay as they were.
                        for (AllTypeAppliances appliances : data.getRegisteredAppliances()) {
                            if (appliances.getMachineSrNo().equals(appliance.getMachineSrNo())) {
                                appliance = appliances;
                                getActivity().runOnUiThread(() -> {
                                    bindDataToAutoDoseFineTuneUi();
                                    checkFirstTimeAutoDoseSetup();
                                });
                                if ((OverViewActivity) getActivity() != null)
                                    ((OverViewActivity) getActivity()).updateAppliance(appliance);
                            }
                        }
                    }

                    @Override
                    protected void fail(Result.Error error) {
                        bindDataToAutoDoseFineTuneUi();
                    }
                });
    }

    /**
     * When the favourite's value differs from the current component, only the program command goes
     * out here, and isFavProgTriggered marks that the favourite is still pending. When the value
     * already matches, the favourite's steps are sent at once.
     */
    private void sendFavMutipleCommand(ConnectedAppFavourites favouriteSelected) {
        showProgressBarBanner();
        if (!favouriteSelected.getValue().equals(currentComponent.getValue())) {
            isFavProgTriggered = true;
            // For "WD" appliances the favourite's mode is also kept in selectedMode.
            if (appliance.getSdi().equals("WD")) {
                isProgCommandTriggered = true;
                selectedMode = favouriteSelected.getMode();
            }
            sendCommandsToEcp(appliance, favouriteSelected.getName(), favouriteSelected.getNameSpace(),
                    favouriteSelected.getModulePath(), favouriteSelected.getValue());
        } else setFavComponents(favouriteSelected);

    }

    /**
     * Sends one connectedAppliances_update request for the current appliance and, on success,
     * loads the fresh profile and stores it locally. The body looks like {token, key, values:
     * {registeredAppliances: [appliance]}, checkParams: [model, serial, pnc]}.
     */
    public void updateAppliance() {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        String s = new Gson().toJson(appliance);

        JSONObject object1 = new JSONObject();
        JSONArray array1 = new JSONArray();

        array1.put(appliance.getModel());
        array1.put(appliance.getMachineSrNo());
        array1.put(appliance.getPnc());

        try {
            JSONObject object2 = new JSONObject(s);

            // the display name is sent escaped
            if (object2.has("displayAs") && object2.getString("displayAs") != null) {
                // The display name goes out Java-escaped, so a quote or newline in it arrives as
                // \" or \n.
                object2.put("displayAs", StringEscapeUtils.escapeJava(object2.getString("displayAs")));
            }
            array.put(object2);

            object1.put("registeredAppliances", array);
            // With no user session the token is null, and org.json then leaves out the "token" key
            // entirely.
            object.put("token", GetLocalToken.Instance().getUserSession() != null ? GetLocalToken.Instance().getUserSession().getAuthToken() : null);
            object.put("key", "connectedAppliances_update");
            object.put("values", object1);
            object.put("checkParams", array1);

            Log.d("update request- ", object1.toString());
        } catch (JSONException e) {
            Log.d("Error sync", e.toString());
        }
        // This runs even after a JSONException, with whatever fields were added before the
        // failure.
        updateAppliance.create(object).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<JSONObject>() {
                    @Override
                    protected void succeed(JSONObject result) {
                        getUserProfile.create(Empty.VALUE)
                                .observeOn(Schedulers.io())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ResultConsumer<UserModel>() {
                                    @Override
                                    protected void succeed(UserModel data) {
                                        updateJSONStoreData(data);
                                    }

                                    @Override
                                    protected void fail(Result.Error error) {
                                    }
                                });
                    }

                    @Override
                    protected void fail(Result.Error error) {

                    }
                });
    }

    /**
     * The local profile is written only when LoadUserProfile.documentId is set after the load. On
     * success the appliance list is reloaded, so the screen reflects the stored copy.
     */
    private void updateJSONStoreData(UserModel userData) {
        loadUserProfile.create(LoadUserProfile.Input.initialize(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<UserModel>() {
                    @Override
                    protected void succeed(UserModel data) {
                        if (LoadUserProfile.documentId != null) {
                            updateUserProfile.create(UpdateUserProfile.Input
                                    .initialize(getActivity(), userData))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new ResultConsumer<Boolean>() {
                                        @Override
                                        protected void succeed(Boolean data) {
                                            updateCurrentAppliances();
                                        }

                                        @Override
                                        protected void fail(Result.Error error) {
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void fail(Result.Error error) {

                    }
                });
    }

    /**
     * Enables or disables every auto-dose control together, and dims the section to half opacity
     * while it is disabled.
     */
    public void disableAutoDoseLayout(boolean isDisable) {
        if (isDisable) {
            switchDetergentOn.setEnabled(false);
            switchSoftener.setEnabled(false);
            switchDetergent2.setEnabled(false);
            ibLessDetergent.setEnabled(false);
            ibDetergent.setEnabled(false);
            ibMoreDetergent.setEnabled(false);
            ibLessDetergent2.setEnabled(false);
            ibDetergent2.setEnabled(false);
            ibMoreDetergent2.setEnabled(false);
            ibSoftener.setEnabled(false);
            ibMoreSoftener.setEnabled(false);
            layoutAutoDoseSetting.setAlpha(0.5F);
        } else {
            switchDetergentOn.setEnabled(true);
            switchSoftener.setEnabled(true);
            switchDetergent2.setEnabled(true);
            ibLessDetergent.setEnabled(true);
            ibDetergent.setEnabled(true);
            ibMoreDetergent.setEnabled(true);
            ibLessDetergent2.setEnabled(true);
            ibDetergent2.setEnabled(true);
            ibMoreDetergent2.setEnabled(true);
            ibSoftener.setEnabled(true);
            ibMoreSoftener.setEnabled(true);
            layoutAutoDoseSetting.setAlpha(1.0F);
        }
    }
    //endregion

    public void updateConfigAndUI() {
        // Cached configs are keyed by serial number followed by modulePath. The Gson round trip
        // gives a separate copy, so changes to currentAppliance do not reach the shared fabricList
        // entry. With no cached entry, the previous config is kept.
        if (FabricConfigParsing.fabricList.containsKey(appliance.getMachineSrNo() + modulePath)) {
            Gson gson = new Gson();
            currentAppliance = gson.fromJson(gson.toJson(FabricConfigParsing.fabricList
                    .get(appliance.getMachineSrNo() + modulePath)), FabricApplianceConfig.class);
        }
        updateCurrentAppliances();
        bindDataToUI();
    }

    //region underlying_methods
    private void setFavComponents(ConnectedAppFavourites favouriteSelected) {
        // Builds one command per favourite step and sends them all in a single batch.
        List<Command> list = new ArrayList<>();
        // For "WD" appliances the previous mode is restored before the steps go out.
        if (appliance.getSdi().equals("WD"))
            setPreviousSelectedMode();
        for (String key : favouriteSelected.getSteps().keySet()) {
            // The careAdvisor step is never sent as a command, and steps with no details are
            // skipped.
            if (!key.equals("careAdvisor")) {
                ComponentDetails componentDetails = favouriteSelected.getSteps().get(key);
                if (componentDetails != null)
                    list.add(new Command(componentDetails.getName(), componentDetails.getNameSpace(),
                            componentDetails.getModulePath(), componentDetails.getStepBaseValue()));
            }
        }
        EcpUtils.Instance(getActivity()).sendMultipleCommandAsyncNative(appliance, list);
        // Set only after the batch has been handed to EcpUtils.
        isLastFavSent = true;
    }

    /**
     * The dialog cannot be cancelled, so one of the two buttons must be chosen. Yes sends "0" to
     * the execute command to turn the appliance off. No puts the switch back on.
     */
    private void showTurnOffWarningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        View view = this.getLayoutInflater().inflate(R.layout.alert_dialog_without_title, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        TextView subTitle = view.findViewById(R.id.sub_title);
        TextView positiveBtn = view.findViewById(R.id.positive_button);
        TextView negativeBtn = view.findViewById(R.id.negative_button);
        subTitle.setText(getResources().getString(R.string.turn_off_warning));
        positiveBtn.setText(getResources().getString(R.string.btn_yes));
        positiveBtn.setOnClickListener(v -> {
            sendCommandsToEcp(appliance, currentAppliance.getExecuteCommand().getName(),
                    currentAppliance.getExecuteCommand().getNameSpace(), modulePath, "0");
            dialog.dismiss();
        });
        negativeBtn.setOnClickListener(v -> {
            applianceSwitch.setChecked(true);
            dialog.dismiss();
        });
    }

    @Override
    public void onSpinSelectItem(String item, boolean isSpin) {
        // Spin-speed picker. Rinse hold and night cycle appear in the same list but are sent as
        // their own components with value "1".
        if (isSpin) {
            isSpinSpeed = false;
            // The position of the chosen item in spinSpeedList is -1 when no item matches. It is
            // used as the index into the analog spin speed override steps, so both lists must keep
            // the same order.
            int pos = IntStream.range(0, spinSpeedList.size())
                    .filter(index -> spinSpeedList.get(index).getItem().equals(item)).findFirst()
                    .orElse(-1);

            if (item.equals(rinseHoldLocalised) || item.equals(nightCycleLocalised)) {
                // When the matching component is missing, the name and namespace stay null and are
                // sent that way.
                String componentName = null, nameSpace = null;
                if (item.equals(rinseHoldLocalised)) {
                    if (rinseHoldAppliance != null) {
                        componentName = currentAppliance.getRinseHold().getName();
                        nameSpace = currentAppliance.getRinseHold().getNameSpace();
                    }
                } else {
                    if (nightCycle != null) {
                        componentName = currentAppliance.getNightCycle().getName();
                        nameSpace = currentAppliance.getNightCycle().getNameSpace();
                    }
                }
                sendCommandsToEcp(appliance, componentName, nameSpace, modulePath, "1");
            } else {
                String stepValue = currentAppliance.getAnalogSpinSpeed().getEcpOverriddenStepList().get(pos).getValue();
                sendCommandsToEcp(appliance, currentAppliance.getAnalogSpinSpeed().getName(),
                        currentAppliance.getAnalogSpinSpeed().getNameSpace(), modulePath, stepValue);
            }
        } else {
            // A mode choice is acted on only while isMode is set. The flag is cleared first so a
            // repeated callback does nothing.
            if (isMode) {
                isMode = false;
                fetchWDFavList(item);
                setCommandForMode(item);
            }
        }
        // Closes the bottom-sheet picker after any selection.
        dialog.dismiss();
    }

    //region Alert_dialog_builders
    public void showAlertDialogWithListener(Activity context, String title, String Message) {
        // A single alert at a time; a second call while one is showing is ignored.
        if (alert != null && alert.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        View dialogLayout = context.getLayoutInflater().inflate(R.layout.alert_dialog, null);
        TextView title_tv = dialogLayout.findViewById(R.id.title);
        TextView subtitle_tv = dialogLayout.findViewById(R.id.sub_title);
        TextView positive_tv = dialogLayout.findViewById(R.id.positive_button);
        positive_tv.setText(context.getString(R.string.OK));
        TextView negative_tv = dialogLayout.findViewById(R.id.negative_button);
        negative_tv.setVisibility(View.GONE);
        if (TextUtils.isEmpty(title)) {
            title_tv.setVisibility(View.GONE);
        } else {
            title_tv.setText(title);
        }
        subtitle_tv.setText(Message);
        builder.setView(dialogLayout);
        alert = builder.create();
        alert.show();
        // OK posts a connectivity refresh for this appliance, allows navigation back to the
        // overview, and closes the hosting activity.
        positive_tv.setOnClickListener(v -> {
            EventBus.getDefault().post(new RefreshConnectivityEvent(appliance));
            ApplicationUtils.isNavigationAllowedToOverView.set(true);
            getActivity().finish();
            alert.dismiss();
        });
    }

    /**
     * Wraps bindDataToUI so it can be posted as a Runnable.
     */
    class BindDataRunnable implements Runnable {

        @Override
        public void run() {
            bindDataToUI();
        }
    }

    /**
     * Wraps fetchProgramList so it can be posted as a Runnable.
     */
    class ProgramRunnable implements Runnable {

        @Override
        public void run() {
            fetchProgramList();
        }

    }


}
