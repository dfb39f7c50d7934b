package com.ixretra.life.app.applianceOverview.Fabric;

import android.graphics.PorterDuff;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.ixretra.life.app.adapters.DropDownAdapter;
import com.ixretra.life.app.adapters.DropDownPermissionsAdapter;
import com.ixretra.life.app.adapters.DropDownWithDescAdapter;
import com.ixretra.life.app.adapters.OverviewOptionsAdapter;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.applianceParsing.FabricConfigParsing;
import com.ixretra.life.domain.model.Autodose;
import com.ixretra.life.domain.model.Command;
import com.ixretra.life.domain.model.ConfigParsing.Fabric.FabricApplianceConfig;
import com.ixretra.life.domain.model.ModeStruct;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;
import com.ixretra.life.domain.usecase.user.UpdateAppliance;
import com.ixretra.life.domain.utils.DialogListener;
import com.ixretra.life.domain.utils.Events.Fabric.AutoDoseStateChangeUpdatedEvent;
import com.ixretra.life.domain.utils.InputDialogListener;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FabricControlFragment extends Fragment implements DialogListener,
		View.OnClickListener, DropDownAdapter.SelectItemListener,
		DropDownWithDescAdapter.ItemListener,
		DropDownPermissionsAdapter.SelectItemListener,
		OverviewOptionsAdapter.OptionsItemListener, InputDialogListener {
	
	@Inject
	UpdateAppliance updateAppliance;
	
	private AllTypeAppliances appliance;
	private FabricApplianceConfig currentAppliance;

	private String modulePath;

	private TextView tvDetergentName;
	private TextView tvDetergentName2;
	private TextView tvSoftenerName;
	private TextView tvDetergentTitle;
	private TextView tvDetergentTitle2;
	private TextView tvSoftenerTitle;
	private TextView tvDetergentOff;
	private TextView tvSoftenerOff;
	private TextView tvDetergentOff2;
	private TextView tvDetergentDesc;
	private TextView tvDetergentDesc2;
	private TextView tvSoftenerDesc;

	private LinearLayout layoutDetergent;
	private LinearLayout layoutDetergent2;
	private LinearLayout layoutSoftener;
	private LinearLayout layoutDetergentButton;
	private LinearLayout layoutDetergentButton2;
	private LinearLayout layoutSoftenerButton;
	
	private ImageButton ibDetergent;
	private ImageButton ibLessDetergent;
	private ImageButton ibMoreDetergent;

	private ImageButton ibSoftener;
	private ImageButton ibMoreSoftener;
	private ImageButton ibDetergent2;
	private ImageButton ibLessDetergent2;
	private ImageButton ibMoreDetergent2;

	private ImageView ivDetergentFineTuneOne;


	private Switch switchDetergentOn;
	private Switch switchDetergent2;
	private Switch switchSoftener;
	
	/**
	 * Does nothing when there is no config or auto dose is off. Unrecognised codes leave the
	 * affected views as they were, so stale state can persist. Each getValue() used here must not
	 * be null, or the comparison throws.
	 */
	private void bindDataToAutoDoseFineTuneUi() {
		if (currentAppliance != null && currentAppliance.isHasAutoDose())
		{
			//configuration
			if (currentAppliance.getTankAConfiguration() != null)
			{
				// Tank A configuration "5" means detergent. Any other value leaves the first
				// detergent row's visibility unchanged.
				if (currentAppliance.getTankAConfiguration().getValue().equalsIgnoreCase("5") )
				{
					layoutDetergent.setVisibility(View.VISIBLE);
					// getContext() is only non-null while the fragment is attached.
					ivDetergentFineTuneOne.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_detergent_one));
					if(appliance.getAutodose()!= null && appliance.getAutodose().getModeStruct()!= null){
						// "CUSTOMTEXTLABEL" marks a user-typed name. That marker, or an empty
						// name, falls back to the custom field.
						if(!TextUtils.isEmpty(appliance.getAutodose().getModeStruct().getDetergentName()) && !appliance.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL")){
							tvDetergentName.setText(appliance.getAutodose().getModeStruct().getDetergentName());
						}else{
							tvDetergentName.setText(appliance.getAutodose().getModeStruct().getCustomDetergent());
						}
					}
				}
			}
			if (currentAppliance.getTankBConfiguration() != null)
			{
				// The tank B configuration decides which single row is shown. "6" shows the
				// softener, "5" shows a second detergent, and "7" links tank B to the first
				// detergent row. Each branch hides the other rows.
				if (currentAppliance.getTankBConfiguration().getValue().equalsIgnoreCase("6"))
				{
					layoutSoftener.setVisibility(View.VISIBLE);
					layoutDetergent2.setVisibility(View.GONE);
					if(appliance.getAutodose()!= null && appliance.getAutodose().getModeStruct()!= null){
						if(!TextUtils.isEmpty(appliance.getAutodose().getModeStruct().getSoftnerName()) && !appliance.getAutodose().getModeStruct().getSoftnerName().equals("CUSTOMTEXTLABEL")){
							tvSoftenerName.setText(appliance.getAutodose().getModeStruct().getSoftnerName());
						}else{
							tvSoftenerName.setText(appliance.getAutodose().getModeStruct().getCustomSoftner());
						}
					}
					tvDetergentOff.setText(getResources().getString(R.string.detergent_dosing_off));
				} else if (currentAppliance.getTankBConfiguration().getValue().equalsIgnoreCase("5"))
				{
					layoutDetergent2.setVisibility(View.VISIBLE);
					layoutSoftener.setVisibility(View.GONE);
					if(appliance.getAutodose()!= null && appliance.getAutodose().getModeStruct()!= null) {
						if (!TextUtils.isEmpty(appliance.getAutodose().getModeStruct().getDualDetergent()) && !appliance.getAutodose().getModeStruct().getDualDetergent().equals("CUSTOMTEXTLABEL")) {
							tvDetergentName2.setText(appliance.getAutodose().getModeStruct().getDualDetergent());
						} else{
							tvDetergentName2.setText(appliance.getAutodose().getModeStruct().getCustomDualDetergent());
						}
					}
					// With two detergent tanks, the off text for tank A uses the numbered variant
					// so the two rows can be told apart.
					tvDetergentOff.setText(getResources().getString(R.string.detergent_dosing_1_off));
				}else if (currentAppliance.getTankBConfiguration().getValue().equalsIgnoreCase("7")){
					layoutDetergent.setVisibility(View.VISIBLE);
					// In linked mode both tanks feed the first detergent row, so the link icon
					// replaces the tank one icon.
					ivDetergentFineTuneOne.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_link));
					layoutSoftener.setVisibility(View.GONE);
					layoutDetergent2.setVisibility(View.GONE);
					if(appliance.getAutodose()!= null && appliance.getAutodose().getModeStruct()!= null){
						if(!TextUtils.isEmpty(appliance.getAutodose().getModeStruct().getDetergentName()) && !appliance.getAutodose().getModeStruct().getDetergentName().equals("CUSTOMTEXTLABEL")){
							tvDetergentName.setText(appliance.getAutodose().getModeStruct().getDetergentName());
						}else{
							tvDetergentName.setText(appliance.getAutodose().getModeStruct().getCustomDetergent());
						}
					}
					tvDetergentOff.setText(getResources().getString(R.string.detergent_dosing_off));
				}
			}

			//selection
			if (currentAppliance.getTankASelection() != null)
			{
				// Tank A selection "1" or "3" means on and "2" or "4" means off. Text set above
				// stays in place, and only its visibility changes here.
				if (currentAppliance.getTankASelection().getValue().equalsIgnoreCase("1") || currentAppliance.getTankASelection().getValue().equalsIgnoreCase("3"))
				{
					switchDetergentOn.setChecked(true);
					layoutDetergentButton.setVisibility(View.VISIBLE);
					tvDetergentTitle.setVisibility(View.VISIBLE);
					tvDetergentDesc.setVisibility(View.VISIBLE);
					tvDetergentOff.setVisibility(View.GONE);
				} else if (currentAppliance.getTankASelection().getValue().equalsIgnoreCase("2") || currentAppliance.getTankASelection().getValue().equalsIgnoreCase("4"))
				{
					switchDetergentOn.setChecked(false);
					layoutDetergentButton.setVisibility(View.GONE);
					tvDetergentTitle.setVisibility(View.GONE);
					tvDetergentDesc.setVisibility(View.GONE);
					tvDetergentOff.setVisibility(View.VISIBLE);
				}
			}

			if (currentAppliance.getTankBSelection() != null)
			{
				// "1" and "2" switch the second detergent on and off. "5" and "6" do the same for
				// the softener, matching the tank B configuration codes.
				if (currentAppliance.getTankBSelection().getValue().equalsIgnoreCase("1"))
				{
					switchDetergent2.setChecked(true);
					layoutDetergentButton2.setVisibility(View.VISIBLE);
					tvDetergentTitle2.setVisibility(View.VISIBLE);
					tvDetergentDesc2.setVisibility(View.VISIBLE);
					tvDetergentOff2.setVisibility(View.GONE);
				} else if (currentAppliance.getTankBSelection().getValue().equalsIgnoreCase("2"))
				{
					switchDetergent2.setChecked(false);
					layoutDetergentButton2.setVisibility(View.GONE);
					tvDetergentTitle2.setVisibility(View.GONE);
					tvDetergentDesc2.setVisibility(View.GONE);
					tvDetergentOff2.setVisibility(View.VISIBLE);
				} else if (currentAppliance.getTankBSelection().getValue().equalsIgnoreCase("5"))
				{
					switchSoftener.setChecked(true);
					layoutSoftenerButton.setVisibility(View.VISIBLE);
					tvSoftenerTitle.setVisibility(View.VISIBLE);
					tvSoftenerDesc.setVisibility(View.VISIBLE);
					tvSoftenerOff.setVisibility(View.GONE);
				} else if (currentAppliance.getTankBSelection().getValue().equalsIgnoreCase("6"))
				{
					switchSoftener.setChecked(false);
					layoutSoftenerButton.setVisibility(View.GONE);
					tvSoftenerTitle.setVisibility(View.GONE);
					tvSoftenerDesc.setVisibility(View.GONE);
					tvSoftenerOff.setVisibility(View.VISIBLE);
				}
			}

			//fineTune
			if (currentAppliance.getFineTuneDetergentLevel() != null)
			{
				// Detergent levels: "1" is less, "3" is normal and "5" is more. Both detergent
				// rows share one level, so they are always styled alike. The chosen button gets
				// the check background with a white icon, and the others get the plain background
				// with the primary colour.
				if (currentAppliance.getFineTuneDetergentLevel().getValue().equalsIgnoreCase("1"))
				{
					ibLessDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibLessDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					ibDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibMoreDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibMoreDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibLessDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibLessDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					ibDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibMoreDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibMoreDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					tvDetergentDesc.setText(getResources().getString(R.string.less_detergent_dosing));
					tvDetergentDesc2.setText(getResources().getString(R.string.less_detergent_dosing));
				} else if (currentAppliance.getFineTuneDetergentLevel().getValue().equalsIgnoreCase("3"))
				{
					ibLessDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibLessDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					ibMoreDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibMoreDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibLessDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibLessDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					ibMoreDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibMoreDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					tvDetergentDesc.setText(getResources().getString(R.string.normal_detergent_dosing));
					tvDetergentDesc2.setText(getResources().getString(R.string.normal_detergent_dosing));
				} else if (currentAppliance.getFineTuneDetergentLevel().getValue().equalsIgnoreCase("5"))
				{
					ibLessDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibLessDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibMoreDetergent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibMoreDetergent.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					ibLessDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibLessDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibMoreDetergent2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibMoreDetergent2.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					tvDetergentDesc.setText(getResources().getString(R.string.more_detergent_dosing));
					tvDetergentDesc2.setText(getResources().getString(R.string.more_detergent_dosing));
				}
			}
			if (currentAppliance.getFineTuneSoftenerLevel() != null) // value 0 , 1
			{
				// "1" selects more softener and "0" selects standard.
				if (currentAppliance.getFineTuneSoftenerLevel().getValue().equalsIgnoreCase("1"))
				{
					ibSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					ibMoreSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibMoreSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					tvSoftenerDesc.setText(getResources().getString(R.string.more_softener_dosing));

				} else if (currentAppliance.getFineTuneSoftenerLevel().getValue().equalsIgnoreCase("0"))
				{
					ibSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner_check));
					ibSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_IN);
					ibMoreSoftener.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_rectangle_solid_corner));
					ibMoreSoftener.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
					tvSoftenerDesc.setText(getResources().getString(R.string.standard_softener_dosing));
				}
			}

			if (currentAppliance.getFineTuneDetergentLevel() != null) {
				// The title text comes from the appliance's config profile, looked up by serial
				// number and the level's description key.
				tvDetergentTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getFineTuneDetergentLevel().getDescriptionKey()));
				tvDetergentTitle2.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getFineTuneDetergentLevel().getDescriptionKey()));
			}
			if (currentAppliance.getFineTuneSoftenerLevel() != null) {
				tvSoftenerTitle.setText(EcpUtils.getConfigProfileLocaleString(getActivity(), appliance.getMachineSrNo(), currentAppliance.getFineTuneSoftenerLevel().getDescriptionKey()));
			}
		}
	}
	
	/**
	 * Runs on the main thread because it updates views directly. It is not sticky, so an update
	 * posted before this fragment registers is never delivered here.
	 */
	@Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
	public void onAutoDoseChangeUpdateReceived(AutoDoseStateChangeUpdatedEvent event)
	{
		// Drops updates for other appliances. getSerialNo() must not be null here, and appliance
		// must already be set.
		if(event != null && event.getSerialNo().equals(appliance.getMachineSrNo()))
		{
			// The cache key is the serial number followed by modulePath with no separator. If the
			// key is missing, the previous currentAppliance stays and is rebound as is, and the
			// loading states are still cleared.
			if(FabricConfigParsing.fabricList.containsKey(appliance.getMachineSrNo()+modulePath)) {
				Gson gson = new Gson();
				// Serializing and then parsing back with Gson builds a fresh object graph. Later
				// changes to currentAppliance therefore never reach the shared fabricList entry.
				currentAppliance = gson.fromJson(gson.toJson(FabricConfigParsing.fabricList.get(appliance.getMachineSrNo()+ modulePath )), FabricApplianceConfig.class);
			}
			bindDataToAutoDoseFineTuneUi();
			dismissProgressBarBanner();
			dismissButtonLoadingState();
		}
	}

	/**
	 * Applies the default layout: tank A holds detergent ("5"), tank B holds softener ("6"), and
	 * both are switched on. The banner shown first is cleared by onAutoDoseChangeUpdateReceived
	 * when the appliance reports back.
	 */
	private void onSkipFirstTimeSetup() {
		showProgressBarBanner();
		List<Command> commands = new ArrayList<>();
		commands.add(new Command("AD_TankA_configuration", "com.ixretra.ApcV1.FabricCare.AutodosingSetting",modulePath,"5"));
		// The tank B selection "5" below only has a visible effect with configuration "6", because
		// "5" drives the softener switch in bindDataToAutoDoseFineTuneUi.
		commands.add(new Command("AD_TankB_configuration", "com.ixretra.ApcV1.FabricCare.AutodosingSetting",modulePath,"6"));
		commands.add(new Command("AD_TankASel", "com.ixretra.ApcV1.FabricCare.Autodosing",modulePath,"1"));
		commands.add(new Command("AD_TankBSel", "com.ixretra.ApcV1.FabricCare.Autodosing",modulePath,"5"));
		EcpUtils.Instance(getActivity()).sendMultipleCommandAsyncNative(appliance, commands);
		// The local record is filled in right after the commands are sent, without waiting for the
		// appliance, and is then saved through updateAppliance().
		Autodose autodose = new Autodose();
		autodose.setAutoConfig("yes");
		autodose.setMode("standard");
		ModeStruct modeStruct = new ModeStruct();
		autodose.setModeStruct(modeStruct);
		modeStruct.setDetergentName(getString(R.string.detergent));
		modeStruct.setSoftnerName(getString(R.string.softener));
		appliance.setAutodose(autodose);
		updateAppliance();
	}
}
