package com.ixretra.life.app.applianceOverview.Fabric;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.adapters.DropDownPermissionsAdapter;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ConfigParsing.DropDownAccessData;
import com.ixretra.life.domain.model.ConfigParsing.EcpApplianceComponent;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.InputDialogListener;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Fragment that shows the state of one fabric-care appliance and lets the user change its
 * settings. It listens for its own dialogs, clicks, drop-down choices, option picks and text
 * input.
 */
public class FabricControlFragment extends Fragment implements DialogListener, View.OnClickListener,
        DropDownAdapter.SelectItemListener, DropDownWithDescAdapter.ItemListener,
        DropDownPermissionsAdapter.SelectItemListener, OverviewOptionsAdapter.OptionsItemListener, InputDialogListener {

    private AppCompatTextView tvStatusTitle, tvEndAt, tvSelectedProgram, tvTimeToEnd, tvPausedText, tvTemperature, tvProgram,
            spinSpeedTitle, tvSpinSpeed, tempTitle, tvMode, drynessLevelTitle, tvDrynessLevel, timeDryTitle, tvTimeDry;
    private ConstraintLayout layoutTimeDry, layoutDrynessLevel;
    private View viewSpace;
    private LinearLayout layoutSpinSpeed, tempLayout, layoutTempSpinControls, layoutWarning;
    private ConstraintLayout layoutMode, layoutAutoDose;
    private TextView tvAutoDoseOff, tvWarning;
    private ImageView ivDetergentOne, ivDetergentTwo, ivSoftener;
    private AppCompatImageView ivEcoIndicator;
    /**
     * Access flags decide which controls may be edited. Each bind rewrites them from the appliance
     * configuration.
     */
    private boolean temperatureAccess, spinSpeedAccess, washAccess, startTimeAceess,
            dryAccess, modeAccess, timeDryAccess, drynessLevelAccess, programAccess, isAppliancePaused,
            spinVisibility, tempVisibility;
    private ArrayList<DropDownAccessData> modeList;
    private ProgressButton button;
    private FabricApplianceConfig currentAppliance;
    private AllTypeAppliances appliance;
    private List<EcpApplianceComponent> ecpApplianceComponentList;
    private boolean isFavProgTriggered;
    private ConnectedAppFavourites currentFav;
    private boolean isApplianceEnd, isPowerOff, isDelayed;
    private boolean isInEcoRange = false;
    private EcpApplianceComponent nightCycle, rinseHoldAppliance;
    private String rinseHoldLocalised, nightCycleLocalised, selectedProgramValue;
    private String applianceCycleState;
    private ConnectedAppFavourites selectedConnectedFavourite;

    /**
     * Binds the current appliance configuration to the views; view updates are posted to the UI thread.
     */
    private void bindDataToUI() {

        if (getActivity() == null) return;
        // The component list is rebuilt from scratch on every bind. Only components found in the
        // current configuration, and passing the checks below, are added back.
        ecpApplianceComponentList.clear();
        if (currentAppliance != null) {

            if (currentAppliance.getExecuteCommand() != null) {
                setCTAButton();
            }

            if (currentAppliance.getTimeToEnd() != null) {
                setTimeToEnd();
            }


            if (currentAppliance.getApplianceState() != null) {
                setApplianceState();
            }

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (isApplianceEnd) {
                        String sdi = appliance.getSdi();
                        // Only the codes "WD", "WM" and "TD" change the completion texts. Any
                        // other code leaves the title and description unchanged.
                        switch (sdi) {
                            case "WD":

                                if (currentAppliance.getDryMode() != null && currentAppliance.getWetMode() != null) {
                                    String dryMode = currentAppliance.getDryMode().getValue();
                                    String wetMode = currentAppliance.getWetMode().getValue();

                                    // Dry on with wet off counts as drying complete. Every other
                                    // combination counts as washing complete. If either mode is
                                    // missing, the texts are not changed.
                                    if (dryMode.equals("1") && wetMode.equals("0")) {
                                        tvStatusTitle.setText(getResources().getString(R.string.drying_complete));
                                        tvEndAt.setText(getResources().getString(R.string.drying_complete_desc));

                                    } else {
                                        tvStatusTitle.setText(getResources().getString(R.string.washing_complete));
                                        tvEndAt.setText(getResources().getString(R.string.washing_complete_desc));

                                    }
                                }
                                break;
                            case "WM":
                                tvStatusTitle.setText(getResources().getString(R.string.washing_complete));
                                tvEndAt.setText(getResources().getString(R.string.washing_complete_desc));
                                break;
                            case "TD":
                                tvStatusTitle.setText(getResources().getString(R.string.drying_complete));
                                tvEndAt.setText(getResources().getString(R.string.drying_complete_desc));
                                break;
                        }

                        // Remote-control value "3" disables the button. A missing remote-control
                        // component leaves it enabled.
                        if (currentAppliance.getRemoteControl() != null && currentAppliance.getRemoteControl().getValue().equals("3"))
                            button.setEnabled(false);
                        else
                            button.setEnabled(true);

                        // Once the cycle has ended, the button becomes an acknowledgement and the
                        // running-cycle views and animation are cleared.
                        button.setText(getString(R.string.got_it));
                        tvStatusTitle.setVisibility(View.VISIBLE);
                        tvSelectedProgram.setVisibility(View.GONE);
                        tvTimeToEnd.setVisibility(View.GONE);
                        tvPausedText.setVisibility(View.GONE);
                        stopAnimation();


                    } else if (isPowerOff) {

                        // This dialog is shown on every bind while the appliance is powered off.
                        showAlertDialogWithListener(getActivity(), "Disconnected", "Appliance is disconnected\nPlease turn on the appliance to continue");
                    } else {
                        tvStatusTitle.setVisibility(View.GONE);
                        tvSelectedProgram.setVisibility(View.VISIBLE);
                        tvTimeToEnd.setVisibility(View.VISIBLE);

                    }
                });
            }

            if (currentAppliance.getStartTime() != null) {
                EcpApplianceComponent startTime = currentAppliance.getStartTime();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (isDelayed) {

                            // The start time is converted from the "UNIT_SSS" format to
                            // "UNIT_HH_MM" and shown in the time-to-end field while the start is
                            // delayed.
                            String timeToEnd = ApplicationUtils.convertTimeInGivenFormat("UNIT_SSS", "UNIT_HH_MM", currentAppliance.getStartTime().getValue());
                            tvTimeToEnd.setText(timeToEnd);
                        }

                        startTimeAceess = startTime.getAccess();
                        startTime.isVisibility();
                        calculateStartTime(startTime);

                    });
                }
            }

            if (currentAppliance.getAnalogTemperature() != null) {
                String temp = currentAppliance.getAnalogTemperature().getValue();
                temperatureAccess = currentAppliance.getAnalogTemperature().getAccess();
                tempVisibility = currentAppliance.getAnalogTemperature().isVisibility();
                // The localised value is looked up before posting. The lambda then only sets text
                // on the UI thread.
                String ecpTemp = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getAnalogTemperature().getValueLocalizationKey());
                if (temp != null && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        tempTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getAnalogTemperature().getLocalizationKey()));
                        // A temperature of "0" shows the localised value text. Any other value
                        // gets the degree suffix, so "40" shows as "40" followed by the Celsius
                        // string.
                        if (temp.equals("0")) tvTemperature.setText(ecpTemp);
                        else {
                            String temperature = temp + getString(R.string.degree_celcius);
                            tvTemperature.setText(temperature);
                        }
                    });
                }

                tempLayout.setVisibility(View.VISIBLE);
                viewSpace.setVisibility(View.VISIBLE);
                ecpApplianceComponentList.add(currentAppliance.getAnalogTemperature());
                bindTemperatureList();

                // A component that is configured as hidden keeps its layout visible but becomes
                // read-only. Access is forced to false on the UI thread.
                if (!tempVisibility && getActivity() != null)
                    getActivity().runOnUiThread(() -> {
                        tempLayout.setVisibility(View.VISIBLE);
                        viewSpace.setVisibility(View.VISIBLE);
                        temperatureAccess = false;
                    });
            } else {
                if (getActivity() != null) getActivity().runOnUiThread(() -> {
                    tempLayout.setVisibility(View.GONE);
                    viewSpace.setVisibility(View.GONE);
                });
            }


            if (currentAppliance.getRinseHold() != null) {
                rinseHoldAppliance = currentAppliance.getRinseHold();
                rinseHoldLocalised = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getRinseHold().getLocalizationKey());
                if (currentAppliance.getRinseHold().getValue().equals("1") && rinseHoldAppliance.getAccess() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> tvSpinSpeed.setText(rinseHoldLocalised));
                    ecpApplianceComponentList.add(currentAppliance.getRinseHold());
                }
            }

            if (currentAppliance.getNightCycle() != null) {
                nightCycle = currentAppliance.getNightCycle();
                nightCycleLocalised = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getNightCycle().getLocalizationKey());
                if (currentAppliance.getNightCycle().getValue().equals("1") && nightCycle.getAccess() && getActivity() != null) {
                    // Night cycle is posted after rinse hold, so when both are on, the night-cycle
                    // text wins. The spin-speed value posted below replaces either one when it is
                    // non-empty.
                    getActivity().runOnUiThread(() -> tvSpinSpeed.setText(nightCycleLocalised));
                    ecpApplianceComponentList.add(currentAppliance.getNightCycle());
                }
            }

            if (currentAppliance.getAnalogSpinSpeed() != null) {

                spinSpeedAccess = currentAppliance.getAnalogSpinSpeed().getAccess();
                spinVisibility = currentAppliance.getAnalogSpinSpeed().isVisibility();
                String ecpTemp = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getAnalogSpinSpeed().getValueLocalizationKey());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        spinSpeedTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getAnalogSpinSpeed().getLocalizationKey()));

                        if (!TextUtils.isEmpty(ecpTemp)) tvSpinSpeed.setText(ecpTemp);
                    });
                }

                layoutSpinSpeed.setVisibility(View.VISIBLE);
                // Spin speed joins the component list only when its value has a localised text.
                if (!TextUtils.isEmpty(ecpTemp))
                    ecpApplianceComponentList.add(currentAppliance.getAnalogSpinSpeed());
                bindSpinSpeedList();


                // Same rule as temperature: a hidden spin speed is still shown, but it cannot be
                // edited.
                if (!spinVisibility && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        layoutSpinSpeed.setVisibility(View.VISIBLE);
                        spinSpeedAccess = false;
                    });
                }

            } else {
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> layoutSpinSpeed.setVisibility(View.GONE));
            }

            // Posted after the temperature and spin-speed visibility changes above, so it reads
            // the visibility they left. When the activity is off the UI thread, posted runnables
            // run in order.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (tempLayout.getVisibility() == View.GONE && layoutSpinSpeed.getVisibility() == View.GONE)
                        layoutTempSpinControls.setVisibility(View.GONE);
                    else if (!tempVisibility && !spinVisibility) {
                        layoutTempSpinControls.setVisibility(View.GONE);
                        // Removal is by object. Components that later steps of this method add are
                        // not touched, even if this runnable runs after those steps.
                        ecpApplianceComponentList.remove(currentAppliance.getAnalogTemperature());
                        ecpApplianceComponentList.remove(currentAppliance.getAnalogSpinSpeed());
                    } else layoutTempSpinControls.setVisibility(View.VISIBLE);
                });
            }

            // Stays null when the appliance has no programs. The cycle-phase "0" branch below then
            // sets a null text on the TextView, which leaves it empty.
            String programLocalised = null;
            if (currentAppliance.getPrograms() != null) {
                programLocalised = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getPrograms().getLocalizationKey());
                programAccess = currentAppliance.getPrograms().getAccess();
                selectedProgramValue = currentAppliance.getPrograms().getValue();

                if (getActivity() != null) {
                    // Effectively-final copy so the lambda can capture it.
                    String finalProgramLocalised = programLocalised;
                    getActivity().runOnUiThread(() -> {
                        if (selectedConnectedFavourite != null) {
                            tvSelectedProgram.setText(StringEscapeUtils.unescapeJava(selectedConnectedFavourite.getCustomName()));
                        } else {
                            tvSelectedProgram.setText(finalProgramLocalised);
                        }
                        tvProgram.setText(finalProgramLocalised);
                    });
                }

                // Favourite settings are applied only when a favourite program was triggered and
                // one is held.
                if (isFavProgTriggered) {
                    if (currentFav != null) {

                        setFavComponents(currentFav);
                    }
                }
            }

            if (currentAppliance.getCyclePhase() != null) {
                if (getActivity() != null) {
                    String finalProgramLocalised1 = programLocalised;
                    getActivity().runOnUiThread(() -> {
                        applianceCycleState = EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getCyclePhase().getLocalizationKey());
                        // A null lookup, or a result starting with "com", is never shown. The
                        // generic cycle text is used instead.
                        if (applianceCycleState == null || applianceCycleState.startsWith("com"))
                            applianceCycleState = getString(R.string.cycle);

                        // Cycle phase "0" shows the program name. Any other phase shows its own
                        // name, with the paused text appended after a space while the appliance is
                        // paused.
                        if (currentAppliance.getCyclePhase().getValue().equals("0"))
                            tvSelectedProgram.setText(finalProgramLocalised1);
                        else {
                            tvSelectedProgram.setVisibility(View.VISIBLE);
                            if (isAppliancePaused) {
                                String pausedState = applianceCycleState + " " + getString(R.string.paused);
                                tvSelectedProgram.setText(pausedState);
                            } else
                                tvSelectedProgram.setText(applianceCycleState);
                        }
                    });
                }
                // Called after the phase text is posted, outside the UI-thread runnable.
                setCyclePhaseAnimations();
            }

            if (currentAppliance.getEcoIndicator() != null) {
                String ecoIndicatorState = currentAppliance.getEcoIndicator().getValue();
                // Eco indicator values "5" and "6" set the eco-range flag and show the icon. Any
                // other value clears both.
                if (ecoIndicatorState.equals("5") || ecoIndicatorState.equals("6")) {
                    isInEcoRange = true;
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> ivEcoIndicator.setVisibility(View.VISIBLE));
                } else {
                    isInEcoRange = false;
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> ivEcoIndicator.setVisibility(View.GONE));
                }

            }

            // modeList is rebuilt on each bind in the order wash, dry, then the combined
            // wash-and-dry entry. Each entry is added only when its component exists.
            modeList = new ArrayList<>();
            if (currentAppliance.getWetMode() != null) {
                String wetMode = currentAppliance.getWetMode().getValue();
                washAccess = currentAppliance.getWetMode().getAccess();

                // If both modes are "1", this wash text and the dry text below are overwritten by
                // the combined label posted later.
                if (wetMode.equals("1")) {
                    if (getActivity() != null) getActivity().runOnUiThread(() -> tvMode.setText(getString(R.string.wash)));
                    updateModeDrawables();
                    ecpApplianceComponentList.add(currentAppliance.getWetMode());
                }

                DropDownAccessData washDropDown = new DropDownAccessData();
                washDropDown.setAccess(washAccess);
                washDropDown.setItem(getString(R.string.wash));
                modeList.add(washDropDown);
            }
            if (currentAppliance.getDryMode() != null) {

                String dryMode = currentAppliance.getDryMode().getValue();
                dryAccess = currentAppliance.getDryMode().getAccess();

                if (dryMode.equals("1")) {
                    if (getActivity() != null)
                        getActivity().runOnUiThread(() -> tvMode.setText(getString(R.string.dry)));
                    updateModeDrawables();
                    ecpApplianceComponentList.add(currentAppliance.getDryMode());

                }
                DropDownAccessData dryDropDown = new DropDownAccessData();
                dryDropDown.setAccess(dryAccess);
                dryDropDown.setItem(getString(R.string.dry));
                modeList.add(dryDropDown);
            }
            if (currentAppliance.getDryMode() != null && currentAppliance.getWetMode() != null) {
                String dryMode = currentAppliance.getDryMode().getValue();
                String wetMode = currentAppliance.getWetMode().getValue();
                // The mode row is hidden only when both modes are configured as hidden. Otherwise
                // the mode is editable if either mode is.
                if (!currentAppliance.getDryMode().isVisibility() && !currentAppliance.getWetMode().isVisibility()) {
                    if (getActivity() != null) getActivity().runOnUiThread(() -> layoutMode.setVisibility(View.GONE));
                } else {
                    layoutMode.setVisibility(View.VISIBLE);
                    dryAccess = currentAppliance.getDryMode().getAccess();
                    washAccess = currentAppliance.getWetMode().getAccess();
                    modeAccess = dryAccess || washAccess;

                    if (dryMode.equals("1") && wetMode.equals("1")) {
                        if (getActivity() != null)
                            getActivity().runOnUiThread(() -> tvMode.setText(getString(R.string.wash_dry)));
                    } else if (dryMode.equals("0") && wetMode.equals("0")) {
                        // With both modes "0", the label falls back to wash.
                        if (getActivity() != null) getActivity().runOnUiThread(() -> tvMode.setText(getString(R.string.wash)));
                    }
                    updateModeDrawables();
                    DropDownAccessData washDropDown = new DropDownAccessData();
                    washDropDown.setAccess(dryAccess);
                    washDropDown.setItem(getString(R.string.wash_dry));
                    modeList.add(washDropDown);
                }

            }
            setPreviousSelectedMode();
            // fetchWDFavList gets the mode label text currently in tvMode, not the raw wet and dry
            // values.
            String selectedAppMode = tvMode.getText().toString();
            fetchWDFavList(selectedAppMode);
            if (currentAppliance.getDrynessLevel() != null) {
                drynessLevelAccess = currentAppliance.getDrynessLevel().getAccess();
                if (currentAppliance.getDrynessLevel().isVisibility()) {
                    layoutDrynessLevel.setVisibility(View.VISIBLE);
                    String ecpValue = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getDrynessLevel().getValueLocalizationKey());
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> {
                            drynessLevelTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getDrynessLevel().getLocalizationKey()));

                            // Dryness level "1" is shown as off. Otherwise the localised value is
                            // shown, and the previous text stays if there is none.
                            if (currentAppliance.getDrynessLevel().getValue().equals("1")) {
                                tvDrynessLevel.setText(getString(R.string.off));
                            } else {
                                if (ecpValue != null) tvDrynessLevel.setText(ecpValue);
                            }
                        });
                    }

                    setDrynessLevelDropDown();
                    ecpApplianceComponentList.add(currentAppliance.getDrynessLevel());

                } else {
                    if (getActivity() != null) getActivity().runOnUiThread(() -> layoutDrynessLevel.setVisibility(View.GONE));
                }

            } else {
                if (getActivity() != null) getActivity().runOnUiThread(() -> layoutDrynessLevel.setVisibility(View.GONE));
            }


            // Time dry takes precedence. Dryness value is used only when time dry exists but is
            // hidden. With no time-dry component, the row is hidden whatever the dryness value is.
            if (currentAppliance.getTimeDry() != null) {
                if (currentAppliance.getTimeDry().isVisibility()) {
                    layoutTimeDry.setVisibility(View.VISIBLE);
                    if (currentAppliance.getTimeDry().getAccess()) {

                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() -> {
                                timeDryTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getTimeDry().getLocalizationKey()));
                                timeDryAccess = true;
                                String timeDry = currentAppliance.getTimeDry().getValue();

                                // "0" is shown as the off text. Any other value gets the minutes
                                // suffix, so "30" becomes "30" followed by a space and the min
                                // string.
                                if (timeDry.equals("0")) {
                                    timeDry = getString(R.string.off);
                                } else {
                                    timeDry = timeDry + " " + getString(R.string.min);
                                }
                                tvTimeDry.setText(timeDry);
                            });
                        }
                    } else {
                        timeDryAccess = false;
                    }
                    // Time dry joins the component list whenever it is visible, even when it is
                    // read-only.
                    ecpApplianceComponentList.add(currentAppliance.getTimeDry());
                } else if (currentAppliance.getDrynessValue() != null) {
                    if (currentAppliance.getDrynessValue().isVisibility()) {
                        layoutTimeDry.setVisibility(View.VISIBLE);


                        String dryValue = EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getDrynessValue().getValueLocalizationKey());

                        if (currentAppliance.getDrynessValue().getAccess()) {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    timeDryTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), (appliance.getMachineSrNo()), currentAppliance.getDrynessValue().getLocalizationKey()));
                                    timeDryAccess = true;
                                    tvTimeDry.setText(dryValue);
                                });
                            }

                        } else {
                            timeDryAccess = false;
                        }


                    } else {
                        if (getActivity() != null) getActivity().runOnUiThread(() -> layoutTimeDry.setVisibility(View.GONE));
                    }
                } else {
                    if (getActivity() != null) getActivity().runOnUiThread(() -> layoutTimeDry.setVisibility(View.GONE));
                }
            } else {
                if (getActivity() != null) getActivity().runOnUiThread(() -> layoutTimeDry.setVisibility(View.GONE));
            }

            // These run after all access flags above are set. updateAccessBasedOnPermissions
            // therefore comes last and sees the final flag values.
            fetchOptionsList();
            checkFavourites();
            updateAccessBasedOnPermissions();

            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // Every auto-dose icon and the off text are hidden first and then re-shown per
                    // tank selection. A selection value not matched below leaves its icon hidden.
                    if (currentAppliance.isHasAutoDose()) {
                        layoutAutoDose.setVisibility(View.VISIBLE);
                        ivDetergentOne.setVisibility(View.GONE);
                        ivDetergentTwo.setVisibility(View.GONE);
                        ivSoftener.setVisibility(View.GONE);
                        tvAutoDoseOff.setVisibility(View.GONE);

                        if (currentAppliance.getTankASelection() != null) {
                            // Tank A values "1" and "3" show the first detergent icon. "2" and "4"
                            // keep it hidden.
                            if (currentAppliance.getTankASelection().getValue().equals("1") || currentAppliance.getTankASelection().getValue().equals("3")) {
                                ivDetergentOne.setVisibility(View.VISIBLE);
                            } else if (currentAppliance.getTankASelection().getValue().equals("2") || currentAppliance.getTankASelection().getValue().equals("4")) {
                                ivDetergentOne.setVisibility(View.GONE);
                            }
                        }

                        if (currentAppliance.getTankBSelection() != null) {

                            // Tank B "1" shows the second detergent icon and "5" shows the
                            // softener icon. Any other value leaves both hidden.
                            switch (currentAppliance.getTankBSelection().getValue()) {
                                case "1":
                                    ivDetergentTwo.setVisibility(View.VISIBLE);
                                    break;
                                case "5":
                                    ivSoftener.setVisibility(View.VISIBLE);
                                    break;
                                case "2":
                                    ivDetergentTwo.setVisibility(View.GONE);
                                    break;
                                case "6":
                                    ivSoftener.setVisibility(View.GONE);
                                    break;
                            }
                        }

                        if (currentAppliance.getTankASelection() != null && currentAppliance.getTankBSelection() != null) {

                            // The auto-dose off text is shown only for the tank A/B pairs (2,2),
                            // (2,6) and (4,4).
                            if (currentAppliance.getTankASelection().getValue().equals("2") && currentAppliance.getTankBSelection().getValue().equals("2")) {
                                tvAutoDoseOff.setVisibility(View.VISIBLE);
                            } else if (currentAppliance.getTankASelection().getValue().equals("2") && currentAppliance.getTankBSelection().getValue().equals("6")) {
                                tvAutoDoseOff.setVisibility(View.VISIBLE);
                            } else if (currentAppliance.getTankASelection().getValue().equals("4") && currentAppliance.getTankBSelection().getValue().equals("4")) {
                                tvAutoDoseOff.setVisibility(View.VISIBLE);
                            } else {
                                tvAutoDoseOff.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        layoutAutoDose.setVisibility(View.GONE);
                    }

                    // First match wins. Tank A reserve is checked before tank B, so a tank A
                    // cycles-left value of "255" clears the warning before tank B is considered.
                    // If no branch matches, the warning keeps its previous state.
                    if (currentAppliance.getTankASelection() != null && currentAppliance.getTankASelection().getValue().equals("1")
                            && currentAppliance.getTankAReserve() != null && currentAppliance.getTankAReserve().getValue().equals("1")) {
                        layoutWarning.setVisibility(View.VISIBLE);
                        tvWarning.setText(getResources().getString(R.string.detergent_low));
                    } else if (currentAppliance.getADTankAReserveCyclesLeft() != null && currentAppliance.getADTankAReserveCyclesLeft().getValue().equals("255")) {
                        layoutWarning.setVisibility(View.GONE);
                        tvWarning.setText("");
                    } else if (currentAppliance.getTankBConfiguration() != null && !currentAppliance.getTankBConfiguration().getValue().equals("7")
                            && currentAppliance.getTankBSelection() != null && (currentAppliance.getTankBSelection().getValue().equals("1") || currentAppliance.getTankBSelection().getValue().equals("5"))
                            && currentAppliance.getTankBReserve() != null && currentAppliance.getTankBReserve().getValue().equals("1")) {
                        layoutWarning.setVisibility(View.VISIBLE);
                        tvWarning.setText(getResources().getString(R.string.detergent_softener_low));
                    } else if (currentAppliance.getADTankBDetReserveCyclesLeft() != null && currentAppliance.getADTankBDetReserveCyclesLeft().getValue().equals("255") &&
                            currentAppliance.getADTankBSoftReserveCyclesLeft() != null && currentAppliance.getADTankBSoftReserveCyclesLeft().getValue().equals("255")) {
                        layoutWarning.setVisibility(View.GONE);
                        tvWarning.setText("");
                    }

                });
            }
        }
    }

}
