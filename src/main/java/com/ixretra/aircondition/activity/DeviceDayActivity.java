/*
 * Lets the user pick weekdays for a schedule and returns them as one pipe-separated string. An
 * earlier selection arrives in the INTENT_DAY extra and pre-ticks rows of a Monday-to-Sunday list.
 * On Confirm, each ticked row's label is converted through ACCommonUtils.getAcDay, the codes are
 * joined with "|", and the string is returned as INTENT_DAY with RESULT_OK. If no day is ticked, a
 * toast is shown and the screen stays open.
 */
package com.ixretra.aircondition.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.adapter.DaySelectAdapter;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class DeviceDayActivity extends TitleActivity{

	private ListView dayListView;
	private Button confirmButton;

	/**
	 * String resource ids in row order, Monday at index 0 through Sunday at index 6; a row's
	 * position is its index in this list.
	 */
	private List<Integer> dayList;
	private String dayData;
	private DaySelectAdapter mTextAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_day);
		setTitle(R.string.str_device_day_select,Color.BLACK);
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);
		dayData = getIntent().getStringExtra("INTENT_DAY");
		findView();
		setListener();
		// initData must run before initView because the adapter is built from dayList.
		initData();
		initView();
	}
	private void findView() {
		dayListView = (ListView) findViewById(R.id.day_list);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
	}
	private void setListener() {
		confirmButton.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View v) {
				// The array can hold false entries for rows that were unchecked, hence the valueAt
				// test; its keys come out in ascending order, so ticking Wednesday and then Monday
				// still returns Monday's code first.
				SparseBooleanArray checkedItemPosition=dayListView.getCheckedItemPositions();
				String day = "";
				for (int i = 0; i < checkedItemPosition.size(); i++) {
					if(checkedItemPosition.valueAt(i)){
						int position = checkedItemPosition.keyAt(i);
						int dayID = dayList.get(position);
						String tempString = getString(dayID);
						// The first code is added without a separator, so the string never starts
						// with "|".
						if (TextUtils.isEmpty(day)){
						    day += ACCommonUtils.getAcDay(tempString,DeviceDayActivity.this);
						}else{
				        day += "|"+ACCommonUtils.getAcDay(tempString,DeviceDayActivity.this);
						}
					}
				}
				if (TextUtils.isEmpty(day)) {
					BLCommonUtils.toastShow(DeviceDayActivity.this, R.string.str_schedule_day);
					return ;
				}
				Intent intent = new Intent();
				intent.putExtra("INTENT_DAY", day);
				setResult(RESULT_OK,intent);
				back();
			}
		});
	}

	private void initView() {
		mTextAdapter  = new DaySelectAdapter(DeviceDayActivity.this,dayList);
		dayListView.setAdapter(mTextAdapter);
		if (!TextUtils.isEmpty(dayData)) {
			// The pipe is escaped because split takes a regex; for example, "1|3|0" ticks row 0
			// (Monday), row 2 (Wednesday) and row 6 (Sunday), since day n maps to row n-1.
			String[] dayArr = dayData.split("\\|");
			for (int i = 0; i < dayArr.length; i++) {
				int day = Integer.parseInt(dayArr[i]);
				// 0 stands for Sunday, the last entry of the list
				if (day==0) {
					dayListView.setItemChecked(6, true);
				}else{
					dayListView.setItemChecked(day-1, true);
				}
			}
		}
	}
	
	private void initData() {
		dayList = new ArrayList<Integer>();
		dayList.add(R.string.str_schedule_monday);
		dayList.add(R.string.str_schedule_tuesday);
		dayList.add(R.string.str_schedule_wednesday);
		dayList.add(R.string.str_schedule_thursday);
		dayList.add(R.string.str_schedule_friday);
		dayList.add(R.string.str_schedule_saturday);
		dayList.add(R.string.str_schedule_sunday);
	}

}
