/*
 * Lets the user pick a time of day for a schedule and passes it, with the day tag it was given, to
 * ScheduleTempActivity. onCreate looks up the pickers, reads the day tag from the intent, wires
 * the next button, and then fills the pickers and the day label. initView reads the tag, so
 * initData has to run before it. The hour and minute pickers supply the time, and format pads
 * their labels to two digits.
 */
package com.ixretra.aircondition.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.device.ScheduleTempActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * @ClassName: SchedulerTimeActivity
 * @Description: 设置时间页面
 */
public class SchedulerTimeActivity extends TitleActivity implements NumberPicker.OnValueChangeListener, NumberPicker.Formatter,
		NumberPicker.OnScrollListener {

	private String[] daytime = { "AM", "PM" };
	private String[] timeUnit = { ":" };
	private String[] empty = { " " };

	private NumberPicker dayPicker = null;
	private NumberPicker hourPicker = null;
	private NumberPicker timePicker = null;
	private NumberPicker minutePicker = null;
	private NumberPicker left_picker = null;
	private NumberPicker right_picker = null;
	private Button nextButton = null;
	private String dayTag = null;
	private TextView weekTextView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_scheduler);
		setTitle(R.string.str_schedule_assistant, Color.BLACK);
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);

		findView();
		initData();
		setListener();
		initView();
	}

	private void findView() {
		dayPicker = (NumberPicker) findViewById(R.id.day_picker);
		hourPicker = (NumberPicker) findViewById(R.id.hour_picker);
		minutePicker = (NumberPicker) findViewById(R.id.minute_picker);
		timePicker = (NumberPicker) findViewById(R.id.hourunit_picker);
		left_picker = (NumberPicker) findViewById(R.id.left_picker);
		right_picker = (NumberPicker) findViewById(R.id.right_picker);
		nextButton = (Button) findViewById(R.id.btn_next);
		weekTextView = (TextView) findViewById(R.id.week_tv);
	}

	private void setListener() {
		nextButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				// Locale.ENGLISH keeps the digits ASCII whatever the device's locale; hour 9 and
				// minute 5 become "09" and "05", so the extra is "0905".
				DecimalFormat df = new DecimalFormat("00", new DecimalFormatSymbols(Locale.ENGLISH));
				String hourTime = "" + df.format(hourPicker.getValue());
				String minuteTime = "" + df.format(minutePicker.getValue());

				Intent intent = new Intent();
				intent.setClass(SchedulerTimeActivity.this, ScheduleTempActivity.class);
				intent.putExtra("INTENT_SCHEDULE_TIME", hourTime + minuteTime);
				intent.putExtra("INTENT_SCHEDULE_WEEK", dayTag);
				startActivity(intent);
			}
		});
	}

	private void initData() {
		// Matched against "INTENT_SCHEDULE_WEEKDAY" and "INTENT_SCHEDULE_WEEKEND", and any other
		// tag is passed to ACCommonUtils.getDayId for the label; initView calls equals on it, so
		// the starting intent must supply this extra.
		dayTag = getIntent().getStringExtra("INTENT_SCHEDULE_WEEK");
	}

	private void initView() {
		dayPicker.setDisplayedValues(daytime);
		dayPicker.setMinValue(0);
		dayPicker.setMaxValue(daytime.length - 1);
		dayPicker.setValue(0);
		dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		hourPicker.setFormatter(this);
		hourPicker.setOnScrollListener(this);
		// Hours run from 0 to 23, a 24-hour clock, starting at 10; minutes below run from 0 to 59,
		// starting at 33.
		hourPicker.setMaxValue(23);
		hourPicker.setMinValue(0);
		hourPicker.setValue(10);
		hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		// Holds only ":", so this picker shows a fixed separator between hour and minute.
		timePicker.setDisplayedValues(timeUnit);
		timePicker.setValue(0);
		timePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		minutePicker.setFormatter(this);
		minutePicker.setMaxValue(59);
		minutePicker.setMinValue(0);
		minutePicker.setValue(33);
		minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		// The side pickers each hold one blank entry, so they only pad the row.
		left_picker.setDisplayedValues(empty);
		left_picker.setValue(0);
		left_picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		right_picker.setDisplayedValues(empty);
		right_picker.setValue(0);
		right_picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		// 改变分割线颜色
		BLCommonUtils.setNumberPickerDividerColor(left_picker);
		BLCommonUtils.setNumberPickerDividerColor(right_picker);
		BLCommonUtils.setNumberPickerDividerColor(dayPicker);
		BLCommonUtils.setNumberPickerDividerColor(hourPicker);
		BLCommonUtils.setNumberPickerDividerColor(timePicker);
		BLCommonUtils.setNumberPickerDividerColor(minutePicker);
		
		if (dayTag.equals("INTENT_SCHEDULE_WEEKDAY")) {
			weekTextView.setText(R.string.str_schedule_weekday);
		}else if (dayTag.equals("INTENT_SCHEDULE_WEEKEND")) {
			weekTextView.setText(R.string.str_schedule_weekend);
		}else {
			weekTextView.setText(ACCommonUtils.getDayId(dayTag));
		}
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {

	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
	}

	/**
	 * Pads single digits for the hour and minute labels: 7 shows as "07", while 12 stays "12".
	 */
	@Override
	public String format(int value) {
		String tmpStr = String.valueOf(value);
		if (value < 10) {
			tmpStr = "0" + tmpStr;
		}
		return tmpStr;
	}
}
