/*
 * Lists the family members that devices are shared with and lets the user remove one by swiping.
 * At creation it copies AirApplication.mMemberInfos, filled by the share hub screen, into its own
 * list, which backs FamilyMemberAdapter. Swiping a row reveals a Delete item. Tapping it asks for
 * confirmation and then runs deleteFamilyMemberTask, which posts the member's user id with the
 * current family id and, on status 0, removes that row locally. The app-wide list is not touched
 * here; the hub screen refreshes it on resume.
 */
package com.ixretra.aircondition.activity.setting;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.param.family.BLFamilyMemberInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.adapter.FamilyMemberAdapter;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.data.BaseResult;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnSwipeListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceShareMemberActivity  extends TitleActivity {

	
    private PullToRefreshSwipeMenuListView memberListView;
    
    /**
     * A snapshot taken in initData; after that, only successful deletions change it.
     */
    private List<BLFamilyMemberInfo> memberInfos = new ArrayList<BLFamilyMemberInfo>();
    private FamilyMemberAdapter familyMemberAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_share_member);
		
		setTitle(R.string.str_share_number, getResources().getColor(R.color.ixretra_blue));
		setTitleBackgroundColor(Color.WHITE);
		
        setBackIVisible(R.drawable.arrow_left);
        
        findView();
        setListener();
        initData();
        initView();
	}

    private void findView() {
    	memberListView = (PullToRefreshSwipeMenuListView) findViewById(R.id.family_member_listView);
    }

    private void setListener() {
    	
    	memberListView.setOnSwipeListener(new OnSwipeListener() {
			
			@Override
			public void onSwipeStart(int position) {
				

			}
			
			@Override
			public void onSwipeEnd(int position) {
				
			}
		});
    	
		memberListView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			
			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
				final BLFamilyMemberInfo mMember = memberInfos.get(position);
				final String familyId = BLFamilyManager.getInstance().getmFamilyId();
				
				// index is the menu item's position within the swipe menu; the creator adds only
				// the Delete item, so a tap on it arrives as 0.
				switch (index) {
				case 0:
					BLAlert.OnAlertSelectId cb = new BLAlert.OnAlertSelectId() {
						@Override
						public void onClick(int which) {
							// Only choice 0 starts the deletion; every other choice closes the
							// alert without any action.
							switch (which) {
							case 0:
								
                                // The tapped position is handed to the task so it can read that
                                // member in the background and remove the same row afterwards.
                                new deleteFamilyMemberTask(position).executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
								
								break;
							case 1:
								break;
							case 2:
								break;
							default:
								break;
							}
						}
					};
					BLAlert.showCustomeAlert(DeviceShareMemberActivity.this, "", getString(R.string.str_share_delete_member_msg),getString(R.string.str_common_confirm),getString(R.string.str_common_cancel), cb);
					break;
				case 1:
					
					break;
				case 2:
					
					break;
				default:
					break;
				}
			}
		});
    }

    private void initView() {

    	View headerView = new View(this);
        memberListView.addFooterView(headerView);
        
    	familyMemberAdapter = new FamilyMemberAdapter(this, memberInfos);
		memberListView.setAdapter(familyMemberAdapter);
		// Both pull gestures are turned off, so the list changes only through deletions.
		memberListView.setPullRefreshEnable(false);
		memberListView.setPullLoadEnable(false);
        
        SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				
				SwipeMenuItem editItem = new SwipeMenuItem(
						getApplicationContext());
				editItem.setBackground(new ColorDrawable(Color.rgb(0xC1,
						0xC1, 0xC1)));
				editItem.setWidth(BLCommonUtils.dip2px(DeviceShareMemberActivity.this, 60));
				editItem.setTitle("Edit");
				editItem.setTitleSize(18);
				editItem.setTitleColor(Color.WHITE);
				
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// Each row's menu gets a 60 dp-wide red item titled "Delete", and it is the only
				// item added to the menu.
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				deleteItem.setWidth(BLCommonUtils.dip2px(DeviceShareMemberActivity.this, 60));
				deleteItem.setTitle("Delete");
				deleteItem.setTitleSize(18);
				deleteItem.setTitleColor(Color.WHITE);
				
				menu.addMenuItem(deleteItem);
			}
		};
		memberListView.setMenuCreator(creator);
    }

    private void initData() {
    	
    	// Clearing before copying means that running initData again never duplicates members.
    	memberInfos.clear();
    	memberInfos.addAll(AirApplication.mMemberInfos);
    }

	
	/**
	 * Deletes one member on the server and, if the request succeeds, drops the same position from
	 * memberInfos.
	 */
	private class deleteFamilyMemberTask extends AsyncTask<String, Void, String> {
		
		private BLProgressDialog mBlProgressDialog;
		private int position;
		
		public deleteFamilyMemberTask(int position) {
			this.position= position;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			mBlProgressDialog = BLProgressDialog.createDialog(DeviceShareMemberActivity.this);
			mBlProgressDialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			String url = BLApiUrls.Ixretra.DELETE_SHAREFAMILY_MEMBER();
			
			Map<String,String> map = new HashMap<String, String>();
			map.put("familyid", BLFamilyManager.getInstance().getmFamilyId());
			
			// The member is read from the shared list on the worker thread; the row itself is
			// removed only later, in onPostExecute on the UI thread.
			BLFamilyMemberInfo mMember = memberInfos.get(position);
							
		JSONObject ctrl = new JSONObject();
		String[] userids = {mMember.getUserId()};
		// The single user id is sent as a one-element JSON array under "userids".
		ctrl.put("userids", userids);
			
				return BLLet.Family.familyHttpPost(url,map, ctrl.toJSONString());
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
						
			if(mBlProgressDialog != null && DeviceShareMemberActivity.this != null) {
				mBlProgressDialog.dismiss();
					BaseResult baseResult = JSON.parseObject(result, BaseResult.class);
					if (baseResult !=null && baseResult.getStatus() == 0){
						// The row is removed by the position captured at tap time. For example,
						// deleting index 2 of five members leaves four, and the adapter redraws
						// them.
						memberInfos.remove(position);
						familyMemberAdapter.notifyDataSetChanged();
                    
					
					} else if (baseResult !=null) {
						
                        // Shows the server's status and message joined by a colon.
                        BLCommonUtils.toastShow(DeviceShareMemberActivity.this, baseResult.getStatus()+": "+baseResult.getMsg());
					} else {
						
						// A null or empty response parses to null and ends here with the generic
						// failure toast.
						BLCommonUtils.toastShow(DeviceShareMemberActivity.this, R.string.str_common_fail);
					}
			}
		}
	}


}
