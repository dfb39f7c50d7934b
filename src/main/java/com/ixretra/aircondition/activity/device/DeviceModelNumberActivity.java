/*
 * Shows the model number passed in the INTENT_MODELNUMBER extra under the change-model title.
 */
package com.ixretra.aircondition.activity.device;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;

public class DeviceModelNumberActivity extends TitleActivity {

	private String modelNumber;

	private TextView modelTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_model_number);
		setTitle(R.string.str_change_model,
				getResources().getColor(R.color.ixretra_blue));
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);
		// Read before initView, which is the only place it is shown.
		modelNumber = getIntent().getStringExtra(
				"INTENT_MODELNUMBER");
		
		findView();
		setListener();
		initView();
		initData();
	}

	private void findView() {
		modelTextView = (TextView) findViewById(R.id.device_model_tv);
	}
	
	private void initView() {
		// A missing or empty extra leaves the text view with whatever text the layout gives it.
		if (!TextUtils.isEmpty(modelNumber)) {
			modelTextView.setText(modelNumber);
		}
	}
	
	private void setListener() {
	}

	private void initData() {
	}
}
