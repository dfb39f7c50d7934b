/*
 * Shows device schedules as swipeable rows and deletes them on the device. getView fills each row
 * with a time, shown in 12-hour form when that setting is chosen, and a temperature, mode and fan
 * line converted to the unit in AirApplication.mDeviceStatusInfo. One shared touch listener
 * reveals a row's delete button on a left swipe and remembers that row in mScrollView, or opens
 * ScheduleSetActivity on a tap. The delete button starts DnaControlSetTask, which deletes the
 * timer through BLLet and reloads the timer list into AirApplication. The task then removes the
 * row and sends a message to the owning screen's handler.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.param.controller.BLConfigParam;
import cn.com.broadlink.sdk.result.controller.BLQueryTaskResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.ScheduleSetActivity;
import com.ixretra.aircondition.activity.device.SchedulerListActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.common.app.BlAppDataUploadUtils;
import com.ixretra.aircondition.data.PeriodQueryInfo;
import com.ixretra.aircondition.data.PeriodQueryResult;
import com.ixretra.aircondition.data.ScheduleInfo;
import com.ixretra.aircondition.view.BLProgressDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 定时适配器 Schedule adapter
 * </p>
 */
public class ScheduleAdapter extends ArrayAdapter<ScheduleInfo> {

    /**
     * Row currently swiped open to show its delete button. It is set on a left swipe and cleared
     * by the next touch-down on any row, which closes it first.
     */
    public HorizontalScrollView mScrollView;
    public boolean mLockOnTouch = false;

    private DeleteButtonOnclickImpl mDelOnclickImpl;
    private ScrollViewScrollImpl mScrollImpl;
    /**
     * One params object is shared by every row's content layout: width BLSettings.P_WIDTH, full
     * height.
     */
    private LinearLayout.LayoutParams mParams;
    /**
     * Device temperature unit, read once at construction; "1" is treated as Celsius when it is
     * compared with each schedule's unit.
     */
    private String currentTempUnit;
    /**
     * Receives SCHEDULE_DELETE or SCHEDULE_CLEAN after a delete succeeds.
     */
    private Handler handler;
    private String dayTag;


    /**
     * The unit is captured here, so rows show a later unit change only through a new adapter.
     */
    public ScheduleAdapter(Context context, List<ScheduleInfo> data, String dayTag, Handler handler) {
        super(context, 0, data);
        this.handler = handler;
        mParams = new LinearLayout.LayoutParams(BLSettings.P_WIDTH, LinearLayout.LayoutParams.MATCH_PARENT);
        mDelOnclickImpl = new DeleteButtonOnclickImpl();
        mScrollImpl = new ScrollViewScrollImpl();
        this.dayTag = dayTag;
        this.currentTempUnit = AirApplication.mDeviceStatusInfo.getTempunit();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder item;
        final ScheduleInfo schedule = getItem(position);
        // Listeners and layout params are attached only when a row is first inflated; recycled
        // rows keep them and reuse the holder stored as the tag. The inflated root is the
        // HorizontalScrollView itself, so the touch listener later finds this same holder through
        // the scroll view's tag.
        if (convertView == null) {
            item = new ViewHolder();
            view = View.inflate(getContext(), R.layout.item_schedule_list, null);
            item.scrollView = (HorizontalScrollView) view;
            //设置滚动监听 set event
            item.scrollView.setOnTouchListener(mScrollImpl);
            item.scheduleLayout = (LinearLayout) view.findViewById(R.id.schedule_layout);
            item.scheduleLayout.setLayoutParams(mParams);
            item.deleteButton = (ImageView) view.findViewById(R.id.btn_delete);
            item.deleteButton.setOnClickListener(mDelOnclickImpl);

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
        // Schedule unit "1" means Celsius; any other value is shown as Fahrenheit.
        if (schedule.getTempUnit().equals("1")) {
            acTempUnit = "℃";
        } else {
            acTempUnit = "℉";
        }

        //根据定时数据下发的温度以及功能，转换为用户设置的温度单位 Do unit conversion according the setting of data
        String info;
        // Power "0" shows only the power-off text. Otherwise mode and mark must be numeric
        // strings, since Integer.parseInt throws on anything else. The temperature is shown as
        // stored when its unit matches the device unit and is converted otherwise; for example, a
        // Fahrenheit schedule on a device set to "1" goes through tempF2C.
        if(schedule.getPower().equals("0")) {
            info = getContext().getString(R.string.str_device_power_off);
        } else {
            String mode = ACCommonUtils.getAcModeName(Integer.parseInt(schedule.getMode()),getContext());
            String fan = ACCommonUtils.getAcMarkName(Integer.parseInt(schedule.getMark()),getContext());
            if (schedule.getTempUnit().equals(currentTempUnit)) {
                info = temp + acTempUnit + ", " + mode + ", " + fan;
            } else {
                if (currentTempUnit.equals("1")) {
                    info = ACCommonUtils.tempF2C(Integer.parseInt(temp)) + "℃, " + mode + ", " + fan;
                } else {
                    info = ACCommonUtils.tempC2F(Integer.parseInt(temp)) + "℉, " + mode + ", " + fan;
                }
            }
        }

        // In 12-hour display, hour 15 with minute 30 gives "3:30" plus PM, and "09" gives "9" plus
        // AM, dropping the leading zero. Hour 0 gives 12 AM, and hour 12 falls to the last branch,
        // giving 12 PM. In 24-hour mode the stored strings are shown unchanged.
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
        // Mode "09" replaces the line with the power-off text, whatever the power field says.
        if (acMode.equals("09")) {
            item.tempTextView.setText(R.string.str_device_power_off);
        } else {
            item.tempTextView.setText(info);
        }
        // The position and holder let the listeners find this row's schedule. Scrolling back to 0
        // closes a recycled row that was left open for another item.
        item.position = position;
        item.deleteButton.setTag(item);
        item.scrollView.scrollTo(0, 0);
        return view;
    }

    /**
     *
     * Swipe-to-reveal and tap-to-edit handling for schedule rows
     *
     */
    private class ScrollViewScrollImpl implements View.OnTouchListener {

        /**
         * A single instance serves every row, so startX and mEnable are shared across rows. mDelay
         * is the time in milliseconds before another tap can open the editor.
         */
        private final static int mDelay = 500;
        private float startX = 0;
        private LinearLayout lastView;
        private boolean mEnable = true;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // A down event while a row is open only closes that row. Returning true
                    // consumes the down and leaves startX as it was.
                    if (mScrollView != null) {
                        scrollView(mScrollView, View.FOCUS_LEFT);
                        mScrollView = null;
                        mLockOnTouch = true;
                        return true;
                    } else {
                        startX = event.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    HorizontalScrollView scrollView = (HorizontalScrollView) v;
                    ViewHolder holder = (ViewHolder) scrollView.getTag();

                    // A left swipe needs the finger to end more than 5 pixels left of where it
                    // started. With startX 200 and the up at 150, 200 > 155, so the row pages
                    // right to show delete and becomes mScrollView.
                    if (startX > event.getX() + 5) {
                        startX = 0;
                        scrollView(scrollView, View.FOCUS_RIGHT);
                        mScrollView = scrollView;
                    } else if (mScrollView != null) {
                        scrollView(scrollView, View.FOCUS_LEFT);
                    } else if (event.getX() - 4 < startX && startX < event.getX() + 4 && mEnable) {
                        mEnable = false;
                        ScheduleInfo schedule = getItem(holder.position);
                        Intent intent = new Intent(getContext(), ScheduleSetActivity.class);
                        intent.putExtra("INTENT_CODE", schedule.getIndex());
                        getContext().startActivity(intent);
                        //启动定时器，规定延迟处理事件 start Timer
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mEnable = true;
                                timer.cancel();
                            }
                        }, mDelay);
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the HorizontalScrollView handle the event too, so it still
            // scrolls with the finger.
            return false;
        }

    }

    /**
     * Per-row views plus the position last bound, read by the touch and delete listeners.
     */
    static class ViewHolder {
        LinearLayout scheduleLayout;
        ImageView deleteButton;
        HorizontalScrollView scrollView;
        int position;
        TextView timeTextView;
        TextView tempTextView;
    }

    /**
     *
     * Delete button click listener
     *
     */
    private class DeleteButtonOnclickImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The holder was put on the button in getView, so its position is the row the button was
            // last bound to.
            ViewHolder holder = (ViewHolder) v.getTag();

            // One listener serves all delete buttons. The schedule's timer index goes to the task
            // as its parameter, while the row position is kept for removal afterwards.
            switch (v.getId()) {
                case R.id.btn_delete:
                    ScheduleInfo scheduleInfo = getItem(holder.position);
                    new DnaControlSetTask(holder.position).executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, new Integer[]{scheduleInfo.getIndex()});
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Posting defers pageScroll to the view's message queue, after the current touch handling.
     * FOCUS_RIGHT pages to the delete button and FOCUS_LEFT pages back to the start.
     */
    public void scrollView(final HorizontalScrollView view, final int parameter) {

        view.post(new Runnable() {
            @Override
            public void run() {
                view.pageScroll(parameter);
            }
        });
    }

    /**
     * Deletes one timer on the device, reloads the timer list, then updates the list on the UI
     * thread; position is the row to remove on success.
     */
    private class DnaControlSetTask extends AsyncTask<Integer, Void, BLQueryTaskResult> {

        private BLProgressDialog mBlProgressDialog;
        private String schContent;
        private int position;

        public DnaControlSetTask(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown on the UI thread before the background work and is dismissed in
            // onPostExecute.
            mBlProgressDialog = BLProgressDialog.createDialog(getContext());
            mBlProgressDialog.show();
        }

        @Override
        protected BLQueryTaskResult doInBackground(Integer... params) {
            // Deletes timer params[0] on device AirApplication.mDid. The result is logged through
            // BlAppDataUploadUtils only when it is non-null.
            BLQueryTaskResult queryTaskResult = BLLet.Controller.delTask(AirApplication.mDid, null, 2, params[0]);

            String json = JSON.toJSONString(queryTaskResult);
            if (queryTaskResult != null) {
                BlAppDataUploadUtils.recordDeviceControl(AirApplication.mDid, null, AirApplication.mPid, json, queryTaskResult.getStatus(), queryTaskResult.getMsg());
            }

            // The list is reloaded only after a successful delete, starting at index 0 with
            // "dev_subdev_timer".
            if (queryTaskResult != null && queryTaskResult.getStatus() == 0) {
                BLConfigParam info = new BLConfigParam();
                PeriodQueryInfo param = new PeriodQueryInfo();
                param.setIndex(0);
                String contronlResponse = BLLet.Controller.dnaControl(AirApplication.mDid, null, JSON.toJSONString(param), "dev_subdev_timer", info);
                PeriodQueryResult provider = JSON.parseObject(contronlResponse, PeriodQueryResult.class);

                //Query Task response
                if (provider != null && provider.getStatus() == 0) {
                    // Fetches at most two more pages, each starting at the count already held. If
                    // each reply held 10 timers and total were 25, requests would start at 0, 10
                    // and 20. A failed follow-up stops paging, and whatever has been gathered is
                    // stored anyway.
                    if (provider.getData().getTimerlist().size() < provider.getData().getTotal()) {
                        param.setIndex(provider.getData().getTimerlist().size());
                        String newProdvider = BLLet.Controller.dnaControl(AirApplication.mDid, null, JSON.toJSONString(param), "dev_subdev_timer", info);
                        PeriodQueryResult result = JSON.parseObject(newProdvider, PeriodQueryResult.class);

                        if (result != null && result.getStatus() == 0) {
                            provider.getData().getTimerlist().addAll(result.getData().getTimerlist());
                            if (provider.getData().getTimerlist().size() < provider.getData().getTotal()) {
                                param.setIndex(provider.getData().getTimerlist().size());
                                String newProdvider2 = BLLet.Controller.dnaControl(AirApplication.mDid, null, JSON.toJSONString(param), "dev_subdev_timer", info);
                                PeriodQueryResult result2 = JSON.parseObject(newProdvider2, PeriodQueryResult.class);
                                if (result2 != null && result2.getStatus() == 0) {
                                    provider.getData().getTimerlist().addAll(result2.getData().getTimerlist());
                                }
                            }
                        }
                    }

                    //Save to Map;
                    AirApplication.scheduleMap.put(AirApplication.mDid, provider.getData());
                    AirApplication.mPeriodTaskInfo = provider.getData();
                }
            }
            // The delete result, not the reload result, decides success in onPostExecute.
            return queryTaskResult;
        }

        @Override
        protected void onPostExecute(BLQueryTaskResult queryTaskResult) {
            super.onPostExecute(queryTaskResult);
            // Nothing, including the toast, happens if the dialog or the context is null.
            if (mBlProgressDialog != null && getContext() != null) {
                mBlProgressDialog.dismiss();

                //Successful
                if (queryTaskResult != null && queryTaskResult.getStatus() == 0) {
                    // Removes the row at the position captured when delete was clicked, so the
                    // list must not change order while the task runs. SCHEDULE_DELETE means schedules
                    // remain in the reloaded data; SCHEDULE_CLEAN means none remain.
                    List<ScheduleInfo> scheduleList = ACCommonUtils.getAcSchedule(AirApplication.mPeriodTaskInfo);
                    if (scheduleList.size() > 0) {
                        remove(getItem(position));
                        handler.sendEmptyMessage(SchedulerListActivity.SCHEDULE_DELETE);
                    } else {
                        remove(getItem(position));
                        handler.sendEmptyMessage(SchedulerListActivity.SCHEDULE_CLEAN);
                    }

                } else if (queryTaskResult != null) {
                    // A non-zero status is mapped to a message by BLNetworkErrorMsgUtils; a null
                    // result shows the generic failure text.
                    BLCommonUtils.toastShow(getContext(), BLNetworkErrorMsgUtils.codeMessage(getContext(), queryTaskResult.getStatus()));
                } else {
                    BLCommonUtils.toastShow(getContext(), R.string.str_common_fail);
                }
            }
        }
    }
}
