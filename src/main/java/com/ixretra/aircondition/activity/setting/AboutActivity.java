/*
 * Shows the support contact screen. onCreate sets up the title bar, then looks up the views and
 * only after that attaches their click handlers, so findView must run before setListener. Tapping
 * the website text opens that address in a browser. Tapping the phone row opens
 * ServiceTelephoneActivity.
 */
package com.ixretra.aircondition.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.view.OnSingleClickListener;

/**
 * @name 关于
 */
public class AboutActivity extends TitleActivity {

	private TextView websiteTextView;
	private LinearLayout phoneLayout;
	private TextView phoneTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTitle(R.string.str_support_call, getResources().getColor(R.color.ixretra_blue));
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);
		findView();
		setListener();
		initView();
	}
	
	/**
	 * 初始化视图
	 */
	private void findView(){
		websiteTextView = (TextView) findViewById(R.id.website_tv);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
	}
	
	private void setListener(){
		websiteTextView.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				Uri uri = Uri.parse("http://" + websiteTextView.getText().toString().trim());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});
		phoneLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AboutActivity.this,ServiceTelephoneActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void initView() {
		
	}
	
}
