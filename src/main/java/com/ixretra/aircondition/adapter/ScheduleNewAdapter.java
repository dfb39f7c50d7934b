/*
 * Fills read-only schedule rows with a time and a temperature, mode and fan line, with no swipe or
 * delete handling. Unit codes here are two-digit strings such as "01", so the device unit gets a
 * "0" prefix before comparison. Time formatting follows the same 12-hour rules as ScheduleAdapter.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.data.ScheduleInfo;

import java.util.List;

/**
 * <p>
 * 定时适配器 Schedule adapter
 * </p>
 */
public class ScheduleNewAdapter extends ArrayAdapter<ScheduleInfo> {

    private String currentTempUnit;


    public ScheduleNewAdapter(Context context, List<ScheduleInfo> data) {
        super(context, 0, data);
        // Device unit "1" becomes "01" to match the two-digit schedule unit codes; it is read once
        // here.
        this.currentTempUnit =  "0" + AirApplication.mDeviceStatusInfo.getTempunit();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder item;
        final ScheduleInfo schedule = getItem(position);
        if (convertView == null) {
            item = new ViewHolder();
            view = View.inflate(getContext(), R.layout.item_schedule_listview, null);
            item.timeTextView = (TextView) view.findViewById(R.id.time_tv);
            item.tempTextView = (TextView) view.findViewById(R.id.temp_tv);
            view.setTag(item);
        } else {
            view = convertView;
            item = (ViewHolder) view.getTag();
        }

        // 获取数据 get data
        String hour = schedule.getHour();
        String minute = schedule.getMinute();
        String time = hour + ":" + minute;
        String temp = schedule.getTemp();
        String acMode = schedule.getMode();
        String acTempUnit;
        // Unit "01" is Celsius; any other code is shown as Fahrenheit.
        if (schedule.getTempUnit().equals("01")) {
            acTempUnit = "℃";
        } else {
            acTempUnit = "℉";
        }

        //根据定时数据下发的温度以及功能，转换为用户设置的温度单位 Do unit conversion according the setting of data
        String info;
        if (schedule.getMode().equals("09")) {
            info = temp + acTempUnit+"," + getContext().getString(R.string.str_device_off);
        } else {
            String mode = ACCommonUtils.getAcModeName(Integer.parseInt(schedule.getMode()), getContext());
            String fan = ACCommonUtils.getAcMarkName(Integer.parseInt(schedule.getMark()), getContext());

            // Matching units show the stored temperature. Otherwise a device unit of "01" converts
            // Fahrenheit to Celsius, and any other unit converts Celsius to Fahrenheit. Mode and
            // mark must parse as integers, and the items are joined with "," and no space.
            if (schedule.getTempUnit().equals(currentTempUnit)) {
                info = temp + acTempUnit+ ","  + mode + "," + fan;
            } else if (currentTempUnit.equals("01")){
                info = ACCommonUtils.tempF2C(Integer.parseInt(temp)) + "℃,"  + mode + "," + fan;
            } else {
                info = ACCommonUtils.tempC2F(Integer.parseInt(temp)) + "℉," + mode + "," + fan;
            }
        }

        // For example, "00:05" shows as "12:05" AM, "12:40" as "12:40" PM and "18:00" as "6:00"
        // PM.
        if (AirApplication.mBlSettingUnits.getTimeSystem().equals("12")) {
            int intTime = Integer.parseInt(hour);
            if (intTime > 12) {
                hour = (intTime - 12) +"";
                time = hour + ":" + minute + " " + getContext().getString(R.string.str_common_pm);
                item.timeTextView.setText(time);
            } else if(intTime > 0 && intTime < 12) {
                hour = intTime +"";
                time = hour + ":" + minute + " " + getContext().getString(R.string.str_common_am);
                item.timeTextView.setText(time);
            } else if (intTime == 0) {
                hour = "12";
                time = hour + ":" + minute + " " + getContext().getString(R.string.str_common_am);
                item.timeTextView.setText(time);
            } else {
                hour = "12";
                time = hour + ":" + minute + " " + getContext().getString(R.string.str_common_pm);
                item.timeTextView.setText(time);
            }
        } else {
            item.timeTextView.setText(time);
        }

        // Mode "09" rows show only the power-off text in place of the built line.
        if (acMode.equals("09")) {
            item.tempTextView.setText(R.string.str_device_power_off);
        } else {
            item.tempTextView.setText(info);
        }
        return view;
    }

    private class ViewHolder {
        TextView timeTextView;
        TextView tempTextView;
    }

}
