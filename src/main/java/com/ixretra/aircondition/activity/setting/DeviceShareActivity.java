/*
 * Shows the device-sharing hub. It filters the app-wide device list down to devices whose share
 * flag is 0 and stores them in AirApplication.mOwnDevList. It then shows that count next to the
 * number of family members. Every onResume starts GetMemberTask, which refreshes the members off
 * the main thread, copies them into AirApplication.mMemberInfos and redraws the counts. The two
 * tappable rows open DeviceShareListActivity, which reads mOwnDevList, and
 * DeviceShareMemberActivity, which reads mMemberInfos, so both shared lists are filled here before
 * those screens open.
 */
package com.ixretra.aircondition.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.param.family.BLFamilyMemberInfo;

import com.alibaba.fastjson.JSONObject;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.data.DeviceTempInfo;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceShareActivity  extends TitleActivity {
	

    private TextView deviceNumber;
    private TextView userNumber;
    
    private LinearLayout startShareLayout;
    private LinearLayout shareNumberLayout;
    
    /**
     * Local copy of the latest member refresh; the share-number row chooses between opening the
     * member screen and showing a toast from its size.
     */
    private List<BLFamilyMemberInfo> mMemberInfos = new ArrayList<BLFamilyMemberInfo>();
    /**
     * Holds the devices with share flag 0 that initData then copies into
     * AirApplication.mOwnDevList.
     */
    private List<DeviceTempInfo> owndeviceTempInfoList = new ArrayList<DeviceTempInfo>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_share);
		
		setTitle(R.string.str_device_share, getResources().getColor(R.color.ixretra_blue));
		setTitleBackgroundColor(Color.WHITE);
		
        setBackIVisible(R.drawable.arrow_left);
        
        findView();
        setListener();
        // initData must run before initView, because the device count shown comes from the
        // mOwnDevList that initData rebuilds.
        initData();
        initView();
	}
	
    @Override
    protected void onResume() {
        super.onResume();
    	// Runs on every resume, including the return from DeviceShareMemberActivity, so member
    	// deletions made there are reflected in the count here.
    	new GetMemberTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
    }

	private void findView() {
		
		startShareLayout = (LinearLayout) findViewById(R.id.start_share_layout);
		shareNumberLayout = (LinearLayout) findViewById(R.id.share_number_layout);
		
		deviceNumber = (TextView) findViewById(R.id.device_number_tv);
		userNumber = (TextView) findViewById(R.id.user_number_tv);
		
    }

    private void setListener() {
    	
    	startShareLayout.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View view) {
		    	// With no shareable device the list screen is not opened, since its rows come from
		    	// mOwnDevList; a toast explains instead.
		    	if (AirApplication.mOwnDevList.size() > 0) {
		    		toActivity(DeviceShareListActivity.class);
				} else {
					BLCommonUtils.toastShow(DeviceShareActivity.this, R.string.str_share_no_device);
				}
			}
		});
    	
    	shareNumberLayout.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View view) {
				// Opens the member screen only when the last refresh found members; a refresh with
				// zero members gives a toast instead.
				if ((mMemberInfos != null) && (mMemberInfos.size()>0)) {
					
					Intent intent = new Intent();
					intent.setClass(DeviceShareActivity.this, DeviceShareMemberActivity.class);
					startActivity(intent);
				} else if ((mMemberInfos != null) && (mMemberInfos.size()==0)) {
					
					BLCommonUtils.toastShow(DeviceShareActivity.this, R.string.str_share_no_members);
					
				} else {
					
			    	new GetMemberTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
				}
			}
		});
    }

    private void initView() {
    	
    	// Concatenating with an empty string turns the int count into text; passing the int alone
    	// would make TextView.setText treat it as a string resource id.
    	deviceNumber.setText("" + AirApplication.mOwnDevList.size());
    	
    	if (mMemberInfos != null) {
    		userNumber.setText("" + mMemberInfos.size());
		} else {
    		userNumber.setText("");
		}
    			
    }

    private void initData() {
    	
		for(int i = 0; i < AirApplication.mDevList.size(); i++) {
			DeviceTempInfo device = AirApplication.mDevList.get(i);
			
			// Only devices with share flag 0 are kept; for example, devices with flags 0, 1, 0
			// give a shareable list of two.
			if(device.getShareFlag() == 0) {
				owndeviceTempInfoList.add(device);
			}
		}
	    
		// Clearing and refilling keeps the same shared list object, so anything holding a
		// reference to mOwnDevList sees the new contents.
		AirApplication.mOwnDevList.clear();
		AirApplication.mOwnDevList.addAll(owndeviceTempInfoList);
    	
    }
    
	private <T> void toActivity(Class<T> clazz){
		Intent intent = new Intent();
		intent.setClass(DeviceShareActivity.this, clazz);
		startActivity(intent);
	}

	private class ServerTask extends AsyncTask<String, Void, String> {
		
		private String devCtrl;
		
		private BLProgressDialog mBlProgressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		
			mBlProgressDialog = BLProgressDialog.createDialog(DeviceShareActivity.this);
			mBlProgressDialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			final String[] dids = {"0000000000000000000034ea34c5f623"};
			
			String url = BLApiUrls.Ixretra.DEVICE_DELETE();
			
			Map<String,String> map = new HashMap<String, String>();
			map.put("familyid", "0083b2dd5502245615f3facac903f309");
	
		
		JSONObject ctrl = new JSONObject();
		ctrl.put("dids", dids);

			return BLLet.Family.familyHttpPost(url,map, ctrl.toJSONString());
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
						
			if(mBlProgressDialog != null && DeviceShareActivity.this != null) {
				mBlProgressDialog.dismiss();
				
				if(result != null) {
					
					BLCommonUtils.toastShow(DeviceShareActivity.this, result);

				} else {
					
                    Toast.makeText(DeviceShareActivity.this, "null", Toast.LENGTH_LONG).show();
				}
			}
		}
		
	}
	
	/**
	 * Fetches the family members on the shared executor, shows a progress dialog meanwhile, and
	 * publishes the result to both this screen and the app-wide list.
	 */
	private class GetMemberTask extends AsyncTask<String, Void, List<BLFamilyMemberInfo>> {

		private String devCtrl;
		
		private BLProgressDialog mBlProgressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			mBlProgressDialog = BLProgressDialog.createDialog(DeviceShareActivity.this);
			mBlProgressDialog.show();
		}
		
		@Override
		protected List<BLFamilyMemberInfo> doInBackground(String... args) {
			
			// This blocking call stays off the UI thread; a null return is treated as a network
			// failure in onPostExecute.
			return BLFamilyManager.getInstance().RefreshMemberInfos();
		}
		
		@Override
		protected void onPostExecute(List<BLFamilyMemberInfo> result) {
			super.onPostExecute(result);
						
			if(mBlProgressDialog != null && DeviceShareActivity.this != null) {
				mBlProgressDialog.dismiss();
				
				if(result != null) {
					
					// Both lists are replaced rather than appended to, so repeated resumes never
					// duplicate members.
					mMemberInfos.clear();
					mMemberInfos.addAll(result);
					AirApplication.mMemberInfos.clear();
					AirApplication.mMemberInfos.addAll(mMemberInfos);
					
					initView();

				} else {
					
					// On failure both lists are emptied and initView is not called. The shown
					// count keeps its old value, but tapping the member row now reports no
					// members.
					mMemberInfos.clear();
					AirApplication.mMemberInfos.clear();
					BLCommonUtils.toastShow(DeviceShareActivity.this, R.string.str_err_network);
				}
			}
		}
		
	}

    
}
