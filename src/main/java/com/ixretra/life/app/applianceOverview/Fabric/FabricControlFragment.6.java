package com.ixretra.life.app.applianceOverview.Fabric;

import android.content.DialogInterface;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.ixretra.ecp.client.sdk.model.profile.EcpOverriddenStep;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.adapters.DropDownPermissionsAdapter;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenFunction;
import com.ixretra.life.domain.model.OverViewOptions;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.InputDialogListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Overview and control screen for a fabric-care appliance. It builds the option rows and the
 * program list from the appliance's config profile, shows a bottom-sheet number picker for timed
 * values, and switches the cycle-phase animation. Rows and picker keys are matched by the plain
 * component names "TimeDry" and "AntiCrease", so those strings must stay in step across the
 * methods below.
 */
public class FabricControlFragment extends Fragment implements DialogListener, View.OnClickListener,
        DropDownAdapter.SelectItemListener, DropDownWithDescAdapter.ItemListener, DropDownPermissionsAdapter.SelectItemListener,
        OverviewOptionsAdapter.OptionsItemListener, InputDialogListener {

    private AppCompatTextView tvTimeDry;
    private RecyclerView recyclerViewOptions;
    private NumberPicker numberPicker;
    private AllTypeAppliances appliance;
    private FabricApplianceConfig currentAppliance;
    private boolean isApplianceStarted;
    private List<OverViewOptions> overViewOptionsList;
    private List<OvenFunction> programList;
    /**
     * Holds only the numeric part of the picker's label, for example "20", and is sent as the
     * command value when the picker closes.
     */
    private String numberPickerValue;
    private String modulePath;
    BottomSheetDialog dialog;

    private void fetchOptionsList() {
        // The fragment may already be detached when this runs. The locale lookups and
        // runOnUiThread need an activity.
        if (getActivity() == null) {
            return;
        }

        // The list is rebuilt from scratch, so rows for components that have become hidden
        // disappear.
        overViewOptionsList = new ArrayList<>();

        // The order of these checks sets the order of the rows. A component is shown only when it
        // is present in the config and marked visible.
        if (currentAppliance.getSensorWash() != null && currentAppliance.getSensorWash().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSensorWash().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSensorWash().getDescriptionKey()), R.drawable.ic_sensorwash, 1, currentAppliance.getSensorWash().getValue(),
                    currentAppliance.getSensorWash().getAccess(), "SensorWash");
        }

        if (currentAppliance.getPreWash() != null && currentAppliance.getPreWash().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getPreWash().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getPreWash().getDescriptionKey()), R.drawable.ic_prewash, 1, currentAppliance.getPreWash().getValue(),
                    currentAppliance.getPreWash().getAccess(), "PreWash");
        }

        if (currentAppliance.getStain() != null && currentAppliance.getStain().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getStain().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getStain().getDescriptionKey()), R.drawable.ic_stain, 1, currentAppliance.getStain().getValue(),
                    currentAppliance.getStain().getAccess(), "Stain");
        }

        if (currentAppliance.getAntiCrease() != null && currentAppliance.getAntiCrease().isVisibility()) {
            String title = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAntiCrease().getLocalizationKey());
            String description = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAntiCrease().getDescriptionKey());
            String value = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAntiCrease().getValue());
            boolean access = currentAppliance.getAntiCrease().getAccess();
            // AntiCrease is shown with viewType 0, and its value is localized and then given the
            // "min" suffix. This keeps the row text in the same format the picker compares
            // against.
            setOptionListData(title, description, R.drawable.ic_anticrease, 0,
                    value + " " + getString(R.string.min), access, "AntiCrease");
        }

        if (currentAppliance.getReversePlus() != null && currentAppliance.getReversePlus().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getReversePlus().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getReversePlus().getDescriptionKey()), R.drawable.ic_reverse_plus, 1, currentAppliance.getReversePlus().getValue(),
                    currentAppliance.getReversePlus().getAccess(), "ReversePlus");
        }

        if (currentAppliance.getExtraSilent() != null && currentAppliance.getExtraSilent().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExtraSilent().getLocalizationKey()),
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExtraSilent().getDescriptionKey()), R.drawable.ic_extra_slient, 1, currentAppliance.getExtraSilent().getValue(),
                    currentAppliance.getExtraSilent().getAccess(), "ExtraSilent");
        }

        if (currentAppliance.getEconomy() != null && currentAppliance.getEconomy().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getEconomy().getLocalizationKey()),
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getEconomy().getDescriptionKey()), R.drawable.ic_eco_wash, 1,
                    currentAppliance.getEconomy().getValue(), currentAppliance.getEconomy().getAccess(), "Economy");
        }

        if (currentAppliance.getPlusSteam() != null && currentAppliance.getPlusSteam().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getPlusSteam().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getPlusSteam().getDescriptionKey()), R.drawable.ic_plus_steam, 1,
                    currentAppliance.getPlusSteam().getValue(), currentAppliance.getPlusSteam().getAccess(), "PlusSteam");
        }

        if (currentAppliance.getAntiCreaseOption() != null && currentAppliance.getAntiCreaseOption().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAntiCreaseOption().getLocalizationKey()), EcpUtils
                    .getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getAntiCreaseOption().getDescriptionKey()), R.drawable.ic_anticrease, 1,
                    currentAppliance.getAntiCreaseOption().getValue(), currentAppliance.getAntiCreaseOption().getAccess(), "AntiCreaseOption");
        }

        if (currentAppliance.getSteamValue() != null && currentAppliance.getSteamValue().isVisibility()) {
            // The viewType 0 rows (SteamValue, TimeManager, ExtraRinseNumber) show a localized
            // value text taken from the value localization key. The viewType 1 rows pass the raw
            // config value.
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSteamValue().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSteamValue().getDescriptionKey()), R.drawable.ic_vapour, 0,
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSteamValue().getValueLocalizationKey()), currentAppliance.getSteamValue().getAccess(), "SteamValue");
        }

        if (currentAppliance.getSoak() != null && currentAppliance.getSoak().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSoak().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSoak().getDescriptionKey()), R.drawable.ic_soak, 1, currentAppliance.getSoak().getValue(), currentAppliance.getSoak().getAccess(), "Soak");
        }

        if (currentAppliance.getSoftPlus() != null && currentAppliance.getSoftPlus().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSoftPlus().getLocalizationKey()),
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getSoftPlus().getDescriptionKey()), R.drawable.ic_soft_plus, 1,
                    currentAppliance.getSoftPlus().getValue(), currentAppliance.getSoftPlus().getAccess(), "SoftPlus");
        }

        if (currentAppliance.getRefresh() != null && currentAppliance.getRefresh().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getRefresh().getLocalizationKey()),
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getRefresh().getDescriptionKey()), R.drawable.ic_refresh_dry, 1,
                    currentAppliance.getRefresh().getValue(), currentAppliance.getRefresh().getAccess(), "Refresh");
        }

        if (currentAppliance.getTimeManager() != null && currentAppliance.getTimeManager().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getTimeManager().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getTimeManager().getDescriptionKey()), R.drawable.ic_time_manager, 0,
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getTimeManager().getValueLocalizationKey()), currentAppliance.getTimeManager().getAccess(), "TimeManager");
        }

        if (currentAppliance.getUltraMix() != null && currentAppliance.getUltraMix().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getUltraMix().getLocalizationKey()),
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getUltraMix().getDescriptionKey()), R.drawable.ic_settings_ultramix, 1,
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getUltraMix().getValue()), currentAppliance.getUltraMix().getAccess(),
                    "UltraMix");
        }

        if (currentAppliance.getExtraRinseNumber() != null && currentAppliance.getExtraRinseNumber().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExtraRinseNumber().getLocalizationKey()), EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExtraRinseNumber().getDescriptionKey()), R.drawable.ic_settings_extra_rinse, 0,
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getExtraRinseNumber().getValueLocalizationKey()), currentAppliance.getExtraRinseNumber().getAccess(), "ExtraRinseNumber");
        }

        if (currentAppliance.getEasy() != null && currentAppliance.getEasy().isVisibility()) {
            setOptionListData(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getEasy().getLocalizationKey()),
                    EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getEasy().getDescriptionKey()), R.drawable.ic_prewash, 1,
                    currentAppliance.getEasy().getValue(), currentAppliance.getEasy().getAccess(), "Easy");
        }

        // The list may be built off the main thread, but the RecyclerView must be touched on the
        // UI thread. A new adapter is set over the freshly built list on every call.
        getActivity().runOnUiThread(() -> {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerViewOptions.setLayoutManager(linearLayoutManager);
            recyclerViewOptions.setNestedScrollingEnabled(false);

            OverviewOptionsAdapter optionsAdapter = new OverviewOptionsAdapter(overViewOptionsList, getActivity(), this);
            recyclerViewOptions.setAdapter(optionsAdapter);
        });
    }

    /**
     * Appends one option row to overViewOptionsList, which must already be created. componentName
     * is the key later passed back through the option listeners.
     */
    private void setOptionListData(String title, String description, int drawable, int viewType, String value, boolean access, String componentName) {
        OverViewOptions optionModel = new OverViewOptions();
        optionModel.setTitle(title);
        optionModel.setDescription(description);
        optionModel.setDrawable(drawable);
        optionModel.setValue(value);
        optionModel.setViewType(viewType);
        optionModel.setComponentName(componentName);
        optionModel.setAccess(access);
        overViewOptionsList.add(optionModel);
    }

    private void showPicker(String title, EcpApplianceComponent component, String optionSelected) {

        // To prevent multiple dialog from opening instead of one
        if (!dialog.isShowing()) {
            View bottomView = getLayoutInflater().inflate(R.layout.bottomsheet_number_picker, null);
            numberPicker = bottomView.findViewById(R.id.numbPicker);
            TextView tvTitle = bottomView.findViewById(com.facebook.R.id.title);
            tvTitle.setText(title);

            setNumberPicker(component.getIncrement(), component.getMinValue(), component.getMaxValue(), optionSelected);

            ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(bottomView, mParams);

            BottomSheetBehavior.from((View) bottomView.getParent());
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // The listener is replaced each time the picker opens, so only the option
                    // picked last is sent. optionSelected chooses which component's name and
                    // namespace go with the value.
                    if (numberPickerValue != null) {
                        if (optionSelected.equals("TimeDry")) {
                            sendCommandsToEcp(appliance, currentAppliance.getTimeDry().getName(), currentAppliance.getTimeDry().getNameSpace(), modulePath, numberPickerValue);
                        } else if (optionSelected.equals("AntiCrease")) {
                            sendCommandsToEcp(appliance, currentAppliance.getAntiCrease().getName(), currentAppliance.getAntiCrease().getNameSpace(), modulePath, numberPickerValue);
                        }
                    }
                }
            });

            dialog.show();
        }
    }

    private void setNumberPicker(int increment, int TimeDryMinValue, int TimeDryMaxValue, String componentName) {
        // A zero or negative increment would divide by zero or loop wrongly, so the picker is left
        // unconfigured in that case.
        if (increment > 0) {
            int counter = 0;
            // Integer division drops a partial last step. For example, min 10, max 60 and
            // increment 10 give (60-10)/10 = 5, so 6 entries from "10 min" to "60 min". Min 0, max
            // 25 and increment 10 give 2, so only "0 min", "10 min" and "20 min" are shown, and 25
            // is never offered.
            int valuesToDisplay = (TimeDryMaxValue - TimeDryMinValue) / increment;
            String[] timeDryDisplayedValue = new String[valuesToDisplay + 1];
            int selectedPos = 0;

            for (int i = 0; i < timeDryDisplayedValue.length; i++) {
                timeDryDisplayedValue[counter] = TimeDryMinValue + " " + getString(R.string.min);
                TimeDryMinValue = TimeDryMinValue + increment;

                if (componentName.equals("TimeDry")) {
                    if (!TextUtils.isEmpty(tvTimeDry.getText().toString())) {
                        // The preselected index is found by comparing display strings exactly. The
                        // text shown for TimeDry must use the same "<number> <min>" format, or the
                        // picker falls back to index 0.
                        if (timeDryDisplayedValue[counter].equals(tvTimeDry.getText().toString())) {
                            selectedPos = counter;
                        }
                    }
                } else if (componentName.equals("AntiCrease")) {
                    if (!TextUtils.isEmpty(currentAppliance.getAntiCrease().getValue())) {
                        // AntiCrease is matched on its raw config value plus the "min" suffix.
                        // This is the same format the AntiCrease option row builds, so both places
                        // must keep the suffix the same.
                        if (timeDryDisplayedValue[counter].equals(currentAppliance.getAntiCrease().getValue() + " " + getString(R.string.min))) {
                            selectedPos = counter;
                        }
                    }
                }
                counter++;
            }

            // The picker works on indexes 0..length-1, and the labels come from
            // setDisplayedValues. The numeric value sent to the appliance is always taken from the
            // label text, never from the index.
            numberPicker.setMaxValue(timeDryDisplayedValue.length - 1);
            numberPicker.setMinValue(0);
            numberPicker.setValue(selectedPos);
            numberPicker.setWrapSelectorWheel(false);
            numberPicker.setDisplayedValues(timeDryDisplayedValue);
            // Only a wheel change updates numberPickerValue. The stored text is the number before
            // the first space, so picking "20 min" stores "20". If the wheel never moves, the
            // field keeps whatever it held before, and if that is null the dismiss listener sends
            // nothing.
            numberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> numberPickerValue = picker.getDisplayedValues()[picker.getValue()].split(" ")[0]);
        }
    }

    private void setCyclePhaseAnimations() {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            // When the appliance is not started, the current animation is left as it is.
            if (isApplianceStarted) {
                String cyclePhase = currentAppliance.getCyclePhase().getValue();

                // The cycle-phase value is compared as a string. Phases 1–4 and 9 show the washer
                // animation, 5–7 show a dryer animation, and any other value stops the animation.
                switch (cyclePhase) {
                    case "1":
                    case "2":
                    case "3":
                    case "4":
                    case "9":
                        showAnimation(R.drawable.washer_wave_animation);
                        break;
                    case "5":
                    case "6":
                    case "7":
                        // Appliances whose SDI is "WD" get their own dryer animation for phases
                        // 5–7.
                        if (appliance.getSdi().equals("WD")) {
                            showAnimation(R.drawable.dryer_wd_animation);
                        } else {
                            showAnimation(R.drawable.dryer_animation);
                        }
                        break;
                    default:
                        stopAnimation();
                }
            }
        });
    }

    private void fetchProgramList() {
        // With no config loaded, programList is not rebuilt and keeps its previous contents, which
        // may be null.
        if (currentAppliance != null) {
            List<EcpOverriddenStep> ecpOverriddenStepList = currentAppliance.getPrograms().getEcpOverriddenStepList();
            programList = new ArrayList<>();
            List<String> groupKeys = new ArrayList<>();
            Map<String, List<OvenFunction>> hashMap = new HashMap<>();

            if (ecpOverriddenStepList != null) {
                // Steps with a group key are collected per group. Steps without one go straight
                // into programList, but only if they have a localization key; the rest are
                // dropped.
                for (EcpOverriddenStep programDetails : ecpOverriddenStepList) {
                    OvenFunction OvenFunction = new OvenFunction();
                    OvenFunction.setTitle(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), programDetails.getLocalizationKey()));
                    OvenFunction.setDescription(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), programDetails.getDescriptionKey()));
                    OvenFunction.setValue(programDetails.getValue());
                    String groupKey = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), programDetails.getGroupKey());

                    if (groupKey != null) {
                        // groupKeys keeps first-seen order, which the HashMap alone would not
                        // keep. The map holds each group's members.
                        if (!groupKeys.contains(groupKey)) {
                            groupKeys.add(groupKey);
                        }
                        if (!hashMap.containsKey(groupKey)) {
                            hashMap.put(groupKey, new ArrayList<>());
                        }
                        Objects.requireNonNull(hashMap.get(groupKey)).add(OvenFunction);
                    } else {
                        if (programDetails.getLocalizationKey() != null)
                            programList.add(OvenFunction);
                    }
                }
            }
            // Grouped programs always come after the ungrouped ones. Each group gets a header row
            // with viewType 1 and the group's localized name as its title. Groups keep the order
            // in which they were first seen. For example, steps A(X), B(none), C(Y), D(X) give B,
            // header X, A, D, header Y, C.
            if (groupKeys.size() > 0) {
                for (String key : groupKeys) {
                    List<OvenFunction> value = hashMap.get(key);
                    OvenFunction OvenFunction = new OvenFunction();
                    OvenFunction.setTitle(key);
                    OvenFunction.setViewType(1);
                    programList.add(OvenFunction);
                    programList.addAll(Objects.requireNonNull(value));
                }
            }
        }
    }
}
