/*
 * Shows the air conditioner's stored schedules for one day of the week and lets the user add one,
 * start the scheduling assistant or open more schedule options. A seven-cell grid in single-choice
 * mode holds the chosen day. On every refresh the full schedule list is rebuilt from
 * AirApplication.mPeriodTaskInfo through ACCommonUtils.getAcSchedule, filtered by the checked
 * position, and handed to a new ScheduleAdapter together with this activity's handler. That
 * handler re-runs initView on SCHEDULE_ADD or SCHEDULE_DELETE and finishes on SCHEDULE_CLEAN. The
 * task total gates adding: at sixteen or more a toast replaces the add screen and the add button
 * turns grey.
 */
package com.ixretra.aircondition.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.ScheduleMoreActivity;
import com.ixretra.aircondition.activity.ScheduleSetActivity;
import com.ixretra.aircondition.activity.SchedulerTimeActivity;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.adapter.DayAdapter;
import com.ixretra.aircondition.adapter.ScheduleAdapter;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.data.ScheduleInfo;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Scheduler Setting
 *定时设置
 */
public class SchedulerListActivity extends TitleActivity {
    private GridView dayGridView;
    private Button addMoreButton;
    private Button assistantButton;
    private ListView scheduleListView;
    private static final String TAG = "SchedulerSettingActivit";

    /**
     * String resource ids of the day abbreviations, Sunday at index 0 through Saturday at index 6;
     * a cell's index is the day number passed to the filter and to ScheduleSetActivity.
     */
    private List<Integer> mdayList;
    private DayAdapter mDayAdapter;
    /**
     * All schedules, cleared and refilled before each filter so entries from an earlier load never
     * mix with the current ones.
     */
    private List<ScheduleInfo> mScheduleInfos = new ArrayList<>();
    private ScheduleAdapter mScheduleAdapter;

    /**
     * Message codes the handler switches on; the handler is handed to every ScheduleAdapter built
     * here.
     */
    public static final int SCHEDULE_ADD = 0x00;
    public static final int SCHEDULE_DELETE = 0x01;
    public static final int SCHEDULE_CLEAN = 0x02;
    /**
     * Either "INTENT_SCHEDULE_WEEKDAY", "INTENT_SCHEDULE_WEEKEND", a day index as a decimal
     * string, or null; initView reads it to pick the checked cell.
     */
    private String dayTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduler_setting);
        setTitle(R.string.str_device_schedule, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        // Must be read before initView, which chooses the checked day from it; getStringExtra
        // gives null when the extra is absent.
        dayTag = getIntent().getStringExtra("INTENT_SCHEDULE_WEEK");
        // Order matters: views must be found before listeners are set, and initData must fill
        // mdayList before initView builds the DayAdapter from it.
        findView();
        setListener();
        initData();
        initView();
    }

    private void findView() {
        dayGridView = findViewById(R.id.day_grid);
        addMoreButton = findViewById(R.id.btn_add_more);
        assistantButton = findViewById(R.id.air_schedule_assistant);
        scheduleListView = findViewById(R.id.schedule_listview);
    }

    private void setListener() {
        setLeftButtonOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                finish();
            }
        });

        // The ac_timingtime schedule screens come back here (CLEAR_TOP, with the weekday/weekend
        // tags initView reads): the assistant starts at the weekdays, "more" switches or clears it.
        assistantButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("INTENT_SCHEDULE_WEEK", "INTENT_SCHEDULE_WEEKDAY");
                intent.setClass(SchedulerListActivity.this, SchedulerTimeActivity.class);
                startActivity(intent);
            }
        });
        setRightButtonOnClickListener(R.string.air_schedule_more, new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                toActivity(ScheduleMoreActivity.class);
            }
        });

        addMoreButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                // The checked cell index, sent as text; with Tuesday checked the extra is "2".
                int tag = dayGridView.getCheckedItemPosition();
                // 取得全部计划
                mScheduleInfos.clear();
                List<ScheduleInfo> list = ACCommonUtils.getAcSchedule(AirApplication.mPeriodTaskInfo);
                mScheduleInfos.addAll(list);
                // Under 16 lets one more be added at 15 tasks; this is the same limit that greys
                // the button once the total is above 15.
                if ( AirApplication.mPeriodTaskInfo.getTotal() < 16) {
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_SCHEDULE_WEEK", "" + tag);
                    intent.setClass(SchedulerListActivity.this,ScheduleSetActivity.class);
                    // CLEAR_TOP drops any activities above an existing ScheduleSetActivity in the
                    // task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    BLCommonUtils.toastShow(SchedulerListActivity.this, R.string.str_schedule_add_max);
                }
            }
        });
        dayGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept so a later initView run from the handler re-checks this tapped day instead
                // of the one from the launching intent.
                dayTag = "" + position;
                mScheduleInfos.clear();
                // 取得全部计划
                List<ScheduleInfo> list = ACCommonUtils.getAcSchedule(AirApplication.mPeriodTaskInfo);
                mScheduleInfos.addAll(list);
                // 取得选中日的计划
                List<ScheduleInfo> scheduleStr = new ArrayList<>();
                scheduleStr.clear();
                scheduleStr.addAll(ACCommonUtils.getAcScheduleByDay(mScheduleInfos, position));
                // The grid has already checked the tapped cell when this listener runs, so the day
                // string equals position.
                mScheduleAdapter = new ScheduleAdapter(SchedulerListActivity.this, scheduleStr, dayGridView.getCheckedItemPosition() + "",handler);
                scheduleListView.setAdapter(mScheduleAdapter);
                // Above 15 is the same cut-off as "not under 16" in the add click, so a grey
                // button means a tap will only show the limit toast.
                if ( AirApplication.mPeriodTaskInfo.getTotal() > 15) {
                    addMoreButton.setBackgroundResource(R.drawable.shape_rectangle_gray);
                } else {
                    addMoreButton.setBackgroundResource(R.drawable.shape_rectangle_skyblue);
                }
            }
        });

    }

    private void initData(){
        mdayList = new ArrayList<>();
        // Sunday first, so the weekend tag maps to cell 0 (Sunday) and the weekday tag to cell 1
        // (Monday) in initView.
        mdayList.add(R.string.str_schedule_sunday_abbr);
        mdayList.add(R.string.str_schedule_monday_abbr);
        mdayList.add(R.string.str_schedule_tuesday_abbr);
        mdayList.add(R.string.str_schedule_wednesday_abbr);
        mdayList.add(R.string.str_schedule_thursday_abbr);
        mdayList.add(R.string.str_schedule_friday_abbr);
        mdayList.add(R.string.str_schedule_saturday_abbr);

    }

    private void initView(){
        mDayAdapter = new DayAdapter(this, mdayList, dayGridView);
        // Single choice keeps exactly one checked position to feed getCheckedItemPosition.
        dayGridView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dayGridView.setAdapter(mDayAdapter);
        // Mapping: null, empty or the weekday tag checks Monday (1); the weekend tag checks Sunday
        // (0); anything else must be a decimal index, so "3" checks Wednesday.
        if (TextUtils.isEmpty(dayTag) || dayTag.equals("INTENT_SCHEDULE_WEEKDAY")) {
            dayGridView.setItemChecked(1, true);
        }else if(dayTag.equals("INTENT_SCHEDULE_WEEKEND")){
            dayGridView.setItemChecked(0, true);
        }else {
            dayGridView.setItemChecked(Integer.parseInt(dayTag), true);
        }
        // 取得全部计划
        mScheduleInfos.clear();
        List<ScheduleInfo> list = ACCommonUtils.getAcSchedule(AirApplication.mPeriodTaskInfo);
        mScheduleInfos.addAll(list);
        // 取得选中日的计划
        List<ScheduleInfo> scheduleStr = new ArrayList<>();
        scheduleStr.clear();
        // Filters the full list down to the checked day's entries by cell index.
        scheduleStr.addAll(ACCommonUtils.getAcScheduleByDay(mScheduleInfos, dayGridView.getCheckedItemPosition()));
        // A fresh adapter on every refresh, so newly added or deleted schedules show without
        // touching the old adapter.
        mScheduleAdapter = new ScheduleAdapter(this, scheduleStr, dayGridView.getCheckedItemPosition() + "",handler);
        scheduleListView.setAdapter(mScheduleAdapter);
        if ( AirApplication.mPeriodTaskInfo.getTotal() > 15) {
            addMoreButton.setBackgroundResource(R.drawable.shape_rectangle_gray);
        } else {
            addMoreButton.setBackgroundResource(R.drawable.shape_rectangle_skyblue);
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds this activity, so
     * handleMessage runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCHEDULE_ADD:
                    initView();
                    break;
                case SCHEDULE_CLEAN:
                    finish();
                    break;
                case SCHEDULE_DELETE:
                    initView();
                    break;
            }
        }
    };



    /**
     * Sizes the grid to its rows: it measures one item per row of seven, so seven items give one
     * row, that item's measured height plus 10 pixels.
     */
    public void setGridViewHeight(GridView gridview) {
        // 获取GridView对应的Adapter
        ListAdapter gridAdapter = gridview.getAdapter();
        if (gridAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < gridAdapter.getCount(); i += 7) {
            View temp = gridAdapter.getView(i, null, gridview);
            // Zero specs are MeasureSpec.UNSPECIFIED, so each item reports its natural height.
            temp.measure(0, 0);
            totalHeight += temp.getMeasuredHeight();

        }
        // 获取GridView布局参数
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        params.height = totalHeight + 10;
        // 设置GridView布局参数
        gridview.setLayoutParams(params);
    }

    /**
     * Starts the given activity with no extras or flags.
     */
    private <T> void toActivity(Class<T> obj) {
        Intent intent = new Intent();
        intent.setClass(this, obj);
        startActivity(intent);
    }

}
