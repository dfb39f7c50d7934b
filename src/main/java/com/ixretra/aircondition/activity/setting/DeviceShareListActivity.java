/*
 * Lets the user pick which owned devices to share. The list is backed by
 * AirApplication.mOwnDevList, so a checked row position is also an index into that list. The share
 * button turns every checked position into its device id and passes the ids to
 * DeviceShareCodeActivity. Nothing happens when no row is checked.
 */
package com.ixretra.aircondition.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.adapter.DeviceShareAdapter;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;

public class DeviceShareListActivity  extends TitleActivity {
	

    private Button shareButton;
    
    private ListView devShareListView;
    private DeviceShareAdapter mDeviceShareAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_share_list);
		
		setTitle(R.string.str_device_share, getResources().getColor(R.color.ixretra_blue));
		setTitleBackgroundColor(Color.WHITE);
		
        setBackIVisible(R.drawable.arrow_left);
        
        findView();
        setListener();
        initView();
        initData();
	}
	
	private void findView() {
		shareButton =  (Button) findViewById(R.id.btn_share);
		devShareListView = (ListView) findViewById(R.id.device_share_listView);
    }

    private void setListener() {
    	
    	shareButton.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View view) {
		    	ArrayList<String> deviceShareList = new ArrayList<String>();
			    
		    	// The array can also hold positions that were checked and later unchecked, stored
		    	// as false, so each value is tested. For example, checking rows 0 and 2 and then
		    	// unchecking 2 leaves only row 0 counted.
		    	SparseBooleanArray checkedItemPositions = devShareListView.getCheckedItemPositions();
			    int checkedItemCount = checkedItemPositions.size();
			    for(int i = 0; i < checkedItemCount; i++) {
			    	if (checkedItemPositions.valueAt(i)) {
					
					// Save the selection.
			    	deviceShareList.add(AirApplication.mOwnDevList.get(checkedItemPositions.keyAt(i)).getBldnaDevice().getDid());
		    		}
			    }
				
			    if (deviceShareList.size() > 0) {
					Intent intent = new Intent();
					intent.putStringArrayListExtra("INTENT_DEVICE_DIDS", deviceShareList);
					intent.setClass(DeviceShareListActivity.this, DeviceShareCodeActivity.class);
					startActivity(intent);
				}
			}
		});
    }

    private void initView() {
    	
    	ViewGroup.LayoutParams layoutParams = devShareListView.getLayoutParams();
		// Height is the screen height minus 150 dp and the status bar. For example, a 1920 px
		// screen where 150 dp is 450 px and the status bar is 75 px gives 1920 - 525 = 1395 px.
		layoutParams.height = BLSettings.P_HEIGHT - (BLCommonUtils.dip2px(DeviceShareListActivity.this, 150) + BLSettings.STATUS_HEIGHT);
		devShareListView.setLayoutParams(layoutParams);

		// The adapter is built over the mOwnDevList object itself, which is what lets the share
		// button index it by list position.
		mDeviceShareAdapter = new DeviceShareAdapter(this, AirApplication.mOwnDevList);
		devShareListView.setAdapter(mDeviceShareAdapter);
    }

    private void initData() {
    	
    }

}
