package com.ixretra.life.app.applianceOverview.Fabric;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.adapters.DropDownPermissionsAdapter;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.app.applianceOverview.autodose.SetupAutoDoseActivity;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.InputDialogListener;

public class FabricControlFragment extends Fragment implements DialogListener, View.OnClickListener, DropDownAdapter.SelectItemListener, DropDownWithDescAdapter.ItemListener, DropDownPermissionsAdapter.SelectItemListener, OverviewOptionsAdapter.OptionsItemListener, InputDialogListener {

    /**
     * Passed to startActivityForResult so the result of the auto-dose setup screen can be told
     * apart from other requests this fragment starts.
     */
    private static final int REQUEST_SETUP_AUTODOSE = 884;
    private AllTypeAppliances appliance;
    private FabricApplianceConfig currentAppliance;
    private String modulePath;
    private Switch switchDetergentOn, switchDetergent2, switchSoftener;
    private View viewAutoDoseSetting;
    private ImageButton ibLessDetergent, ibDetergent, ibMoreDetergent, ibSoftener, ibMoreSoftener, ibLessDetergent2, ibDetergent2, ibMoreDetergent2;
    private TextView tvDetergentTitle, tvDetergentDesc, tvDetergentOff, tvSoftenerTitle, tvSoftenerDesc, tvSoftenerOff, tvDetergentTitle2, tvDetergentOff2, tvDetergentDesc2, tvDetergentName, tvSoftenerName, tvDetergentName2;
    private LinearLayout layoutDetergentButton, layoutSoftenerButton, layoutDetergentButton2, layoutAutoDoseSetting, layoutSoftener, layoutDetergent, layoutDetergent2;
    private ImageView ivDetergentFineTuneOne;
    private BottomSheetDialog bottomSheetDialog;
    private RelativeLayout layoutSelectAutoDose;

    /**
     * Builds the auto-dose settings bottom sheet and wires its switches and level buttons
     * to send the chosen settings to the appliance.
     */
    private void initAutoDoseView() {
        // Inflated with no parent because the bottom sheet becomes the parent at setContentView.
        // Layout parameters on the root element are not applied.
        viewAutoDoseSetting = getLayoutInflater().inflate(R.layout.layout_autodose_setting, null);
        layoutAutoDoseSetting = viewAutoDoseSetting.findViewById(R.id.layout_autodose_setting);
        layoutDetergent = viewAutoDoseSetting.findViewById(R.id.layout_detergent);
        ivDetergentFineTuneOne = viewAutoDoseSetting.findViewById(R.id.iv_detergent_one);
        tvDetergentName = viewAutoDoseSetting.findViewById(R.id.tv_detergent_name);
        tvDetergentTitle = viewAutoDoseSetting.findViewById(R.id.tv_detergent_title);
        tvDetergentDesc = viewAutoDoseSetting.findViewById(R.id.tv_detergent_desc);
        tvDetergentOff = viewAutoDoseSetting.findViewById(R.id.tv_detergent_off);
        tvSoftenerName = viewAutoDoseSetting.findViewById(R.id.tv_softener_name);
        switchDetergentOn = viewAutoDoseSetting.findViewById(R.id.switch_detergent_on);
        layoutDetergentButton = viewAutoDoseSetting.findViewById(R.id.layout_detergent_button);
        ibLessDetergent = viewAutoDoseSetting.findViewById(R.id.ib_less_detergent);
        ibDetergent = viewAutoDoseSetting.findViewById(R.id.ib_detergent);
        ibMoreDetergent = viewAutoDoseSetting.findViewById(R.id.ib_more_detergent);
        layoutSoftener = viewAutoDoseSetting.findViewById(R.id.layout_softener);
        tvDetergentName2 = viewAutoDoseSetting.findViewById(R.id.tv_detergent_name_2);
        tvSoftenerTitle = viewAutoDoseSetting.findViewById(R.id.tv_softener_title);
        tvSoftenerDesc = viewAutoDoseSetting.findViewById(R.id.tv_softener_desc);
        tvSoftenerOff = viewAutoDoseSetting.findViewById(R.id.tv_softener_off);
        switchSoftener = viewAutoDoseSetting.findViewById(R.id.switch_softener);
        layoutSoftenerButton = viewAutoDoseSetting.findViewById(R.id.layout_softener_button);
        ibSoftener = viewAutoDoseSetting.findViewById(R.id.ib_softener);
        ibMoreSoftener = viewAutoDoseSetting.findViewById(R.id.ib_more_softener);

        layoutDetergent2 = viewAutoDoseSetting.findViewById(R.id.layout_detergent_2);
        tvDetergentTitle2 = viewAutoDoseSetting.findViewById(R.id.tv_detergent_title_2);
        tvDetergentDesc2 = viewAutoDoseSetting.findViewById(R.id.tv_detergent_desc_2);
        tvDetergentOff2 = viewAutoDoseSetting.findViewById(R.id.tv_detergent_off_2);
        switchDetergent2 = viewAutoDoseSetting.findViewById(R.id.switch_detergent_2);
        layoutDetergentButton2 = viewAutoDoseSetting.findViewById(R.id.layout_detergent_button_2);
        ibLessDetergent2 = viewAutoDoseSetting.findViewById(R.id.ib_less_detergent_2);
        ibDetergent2 = viewAutoDoseSetting.findViewById(R.id.ib_detergent_2);
        ibMoreDetergent2 = viewAutoDoseSetting.findViewById(R.id.ib_more_detergent_2);

        // These are click listeners, not checked-change listeners, so only a user tap sends a
        // command. Calling setChecked from code to show the appliance state sends nothing.
        // isChecked() already holds the new state when the listener runs.
        switchDetergentOn.setOnClickListener(v -> {
            // The pair of codes sent depends on the tank A selection the appliance last reported.
            // If it reads "3" or "4", on sends "3" and off sends "4". Any other value uses "1" for
            // on and "2" for off. The check reads currentAppliance when tapped, so it must be
            // loaded before the sheet is shown.
            if (currentAppliance.getTankASelection().getValue().equals("4") || currentAppliance.getTankASelection().getValue().equals("3")) {
                if (switchDetergentOn.isChecked()) {
                    layoutDetergentButton.setVisibility(View.VISIBLE);
                    tvDetergentTitle.setVisibility(View.VISIBLE);
                    tvDetergentDesc.setVisibility(View.VISIBLE);
                    tvDetergentOff.setVisibility(View.GONE);
                    // The views change before the command is sent, and nothing here undoes them,
                    // so the sheet shows the requested state whatever the appliance answers.
                    sendCommandsToEcp(appliance, "AD_TankASel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "3");
                } else {
                    layoutDetergentButton.setVisibility(View.GONE);
                    tvDetergentTitle.setVisibility(View.GONE);
                    tvDetergentDesc.setVisibility(View.GONE);
                    tvDetergentOff.setVisibility(View.VISIBLE);
                    sendCommandsToEcp(appliance, "AD_TankASel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "4");
                }
            } else {
                if (switchDetergentOn.isChecked()) {
                    layoutDetergentButton.setVisibility(View.VISIBLE);
                    tvDetergentTitle.setVisibility(View.VISIBLE);
                    tvDetergentDesc.setVisibility(View.VISIBLE);
                    tvDetergentOff.setVisibility(View.GONE);
                    sendCommandsToEcp(appliance, "AD_TankASel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "1");
                } else {
                    layoutDetergentButton.setVisibility(View.GONE);
                    tvDetergentTitle.setVisibility(View.GONE);
                    tvDetergentDesc.setVisibility(View.GONE);
                    tvDetergentOff.setVisibility(View.VISIBLE);
                    sendCommandsToEcp(appliance, "AD_TankASel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "2");
                }
            }
        });

        // Turning on shows the level buttons, title and description and hides the off label.
        // Turning off does the reverse. The softener on/off codes are "5" and "6".
        switchSoftener.setOnClickListener(v -> {
            if (switchSoftener.isChecked()) {
                layoutSoftenerButton.setVisibility(View.VISIBLE);
                tvSoftenerTitle.setVisibility(View.VISIBLE);
                tvSoftenerDesc.setVisibility(View.VISIBLE);
                tvSoftenerOff.setVisibility(View.GONE);
                sendCommandsToEcp(appliance, "AD_TankBSel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "5");
            } else {
                layoutSoftenerButton.setVisibility(View.GONE);
                tvSoftenerTitle.setVisibility(View.GONE);
                tvSoftenerDesc.setVisibility(View.GONE);
                tvSoftenerOff.setVisibility(View.VISIBLE);
                sendCommandsToEcp(appliance, "AD_TankBSel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "6");
            }
        });

        // This second detergent switch writes the same AD_TankBSel property as the softener
        // switch, using "1"/"2" where the softener uses "5"/"6". The value sent to tank B
        // therefore tells the appliance both on/off and what the tank holds.
        switchDetergent2.setOnClickListener(v -> {
            if (switchDetergent2.isChecked()) {
                layoutDetergentButton2.setVisibility(View.VISIBLE);
                tvDetergentTitle2.setVisibility(View.VISIBLE);
                tvDetergentDesc2.setVisibility(View.VISIBLE);
                tvDetergentOff2.setVisibility(View.GONE);
                sendCommandsToEcp(appliance, "AD_TankBSel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "1");
            } else {
                layoutDetergentButton2.setVisibility(View.GONE);
                tvDetergentTitle2.setVisibility(View.GONE);
                tvDetergentDesc2.setVisibility(View.GONE);
                tvDetergentOff2.setVisibility(View.VISIBLE);
                sendCommandsToEcp(appliance, "AD_TankBSel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "2");
            }
        });

        // The three detergent level buttons act as a single choice. The tapped one gets the check
        // background with a white tint, and the other two are reset to the plain background with
        // colorPrimary. The values sent are 1 for less, 3 for normal and 5 for more. When adding a
        // level, each listener must reset every other button, or two will look selected.
        ibLessDetergent.setOnClickListener(view -> {
            ibLessDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibLessDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            ibDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibMoreDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibMoreDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_DetLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "1");
        });
        ibDetergent.setOnClickListener(view -> {
            ibLessDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibLessDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            ibMoreDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibMoreDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_DetLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "3");
        });
        ibMoreDetergent.setOnClickListener(view -> {
            ibLessDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibLessDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibMoreDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibMoreDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_DetLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "5");
        });
        // Softener has two levels, 0 and 1, sent as AD_FineTune_SoftLevel. Each button highlights
        // itself and clears the other.
        ibSoftener.setOnClickListener(view -> {
            ibSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            ibMoreSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibMoreSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_SoftLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "0");
        });
        ibMoreSoftener.setOnClickListener(view -> {
            ibSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibMoreSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibMoreSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_SoftLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "1");
        });

        // This set repeats the first detergent row and sends the same values (1, 3, 5) to the same
        // AD_FineTune_DetLevel property. Only the highlighted buttons differ, the ones in the
        // second row.
        ibLessDetergent2.setOnClickListener(view -> {
            ibLessDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibLessDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            ibDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibMoreDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibMoreDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_DetLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "1");
        });
        ibDetergent2.setOnClickListener(view -> {
            ibLessDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibLessDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            ibMoreDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibMoreDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_DetLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "3");
        });
        ibMoreDetergent2.setOnClickListener(view -> {
            ibLessDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibLessDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
            ibDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
            ibMoreDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
            ibMoreDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
            sendCommandsToEcp(appliance, "AD_FineTune_DetLevel", "com.ixretra.ApcV1.FabricCare.Autodosing", modulePath, "5");
        });

        // Each call creates a new dialog and rebinds every view field to the new sheet, so the
        // fields always point at the views of the latest sheet.
        bottomSheetDialog = new BottomSheetDialog(getActivity());
        bottomSheetDialog.setContentView(viewAutoDoseSetting);

        layoutSelectAutoDose = viewAutoDoseSetting.findViewById(R.id.layout_select_autodose);
        // The lambdas read the appliance, currentAppliance and modulePath fields when tapped, not
        // when wired here. Setting them later is enough, but they must not be null by then.
        layoutSelectAutoDose.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), SetupAutoDoseActivity.class);
            // The setup screen receives the appliance under the "applianceDetails" key, so both
            // sides must use the same key.
            intent.putExtra("applianceDetails", appliance);
            startActivityForResult(intent, REQUEST_SETUP_AUTODOSE);
        });
    }

}
