/*
 * Shows a device's timers as swipeable rows and deletes a timer on the device when its delete
 * button is pressed. Each row is a horizontal scroll view: swiping left scrolls it right to reveal
 * the delete button, and a tap opens the timer editor. The touch listener keeps the open row in
 * the shared mScrollView field, so the next touch closes that row first. A delete runs
 * DnaControlSetTask, which sends the change to the device and, on success, removes the item and
 * notifies the supplied handler.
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
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.device.DeviceTimerActivity;
import com.ixretra.aircondition.activity.device.DeviceTimerListActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.common.app.BlAppDataUploadUtils;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.TimerInfo;
import com.ixretra.aircondition.view.BLProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimerAdapter extends ArrayAdapter<TimerInfo> {

	private DeleteButtonOnclickImpl mDelOnclickImpl;
	private ScrollViewScrollImpl mScrollImpl;
	private LinearLayout.LayoutParams mParams;
	/**
	 * Device id that every delete command is sent to.
	 */
	private String did;
	/**
	 * Receives TIMER_DELETE after a timer is removed successfully.
	 */
	private Handler handler;
	/**
	 * Row currently scrolled open to show its delete button, or null when every row is closed.
	 */
	public HorizontalScrollView mScrollView;
	public boolean mLockOnTouch = false;

	public TimerAdapter(Context context, List<TimerInfo> infos, String did, Handler handler) {
		super(context, 0, infos);
		this.handler = handler;
		// Every row's content gets a fixed width of BLSettings.P_WIDTH, so the delete button sits
		// past the visible edge until the row is scrolled.
		mParams = new LinearLayout.LayoutParams(BLSettings.P_WIDTH,LinearLayout.LayoutParams.MATCH_PARENT);
		mDelOnclickImpl = new DeleteButtonOnclickImpl();
		mScrollImpl = new ScrollViewScrollImpl();
		this.did = did;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		TimerInfo info = getItem(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(getContext(), R.layout.item_timer_list, null);
			// The inflated root is the scroll view itself, so the holder set as its tag is what
			// the touch listener reads back on ACTION_UP.
			viewHolder.scrollView = (HorizontalScrollView)convertView;
			viewHolder.scrollView.setOnTouchListener(mScrollImpl);//滑动监听事件
			
			viewHolder.timerLayout = (LinearLayout)convertView.findViewById(R.id.timer_layout);
			viewHolder.timerLayout.setLayoutParams(mParams);
			viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.btn_delete);
			viewHolder.deleteButton.setOnClickListener(mDelOnclickImpl);
			viewHolder.hourTextView = (TextView) convertView.findViewById(R.id.hour_tv);
			viewHolder.minuteTextView = (TextView) convertView.findViewById(R.id.minute_tv);
			viewHolder.switchTextView = (TextView) convertView.findViewById(R.id.switch_tv);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		
		String hour = info.getHour();// 小时
		String minute = info.getMinute();// 分钟
		// Power code "01" shows the "on" label; any other code shows "off".
		String power = info.getPower().equals("01") ? getContext().getString(R.string.str_common_on)
				: getContext().getString(R.string.str_common_off) ; // 开关
		
		viewHolder.hourTextView.setText(hour);
		viewHolder.minuteTextView.setText(minute);
		viewHolder.switchTextView.setText(power);
		// The position and the holder on the button let the shared click and touch listeners find
		// the matching item in a recycled row.
		viewHolder.position = position;
		viewHolder.deleteButton.setTag(viewHolder);

		// A recycled row may still be scrolled open, so it is reset to the closed state.
		viewHolder.scrollView.scrollTo(0, 0);
		
		return convertView;
	}

	static class ViewHolder {
		HorizontalScrollView scrollView;
		LinearLayout timerLayout;
		ImageView deleteButton;
		TextView hourTextView;
		TextView minuteTextView;
		TextView switchTextView;
		int position;
	}

	/**
	 * Posted to the view's queue so the page scroll runs after any pending layout; pos is
	 * View.FOCUS_LEFT to close or View.FOCUS_RIGHT to open.
	 */
	public void scrollView(final HorizontalScrollView v ,final int pos) {
		v.post(new Runnable() {
			@Override
			public void run() {
				v.pageScroll(pos);
			}
		});
	}
	
	private class DeleteButtonOnclickImpl implements View.OnClickListener{
		
		@Override
		public void onClick(View view) {
			ViewHolder viewHolder = (ViewHolder) view.getTag();
			 int id = view.getId();
			 if (id == R.id.btn_delete) {
				String power = getItem(viewHolder.position).getPower();
				// Sends code "timer" with value "0000|" plus the item's power code, for example
				// "0000|01".
				new DnaControlSetTask(viewHolder.position).executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, "timer" ,"0000"+"|"+power );
			}
		}
	}
	
	private class ScrollViewScrollImpl implements View.OnTouchListener{
		
		private LinearLayout lastView;
		private float startX = 0;
		private boolean mEnable = true;
		private static final int mDelay = 500;
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// While a row is open, any press closes it and consumes the gesture, so it can
				// neither open another row nor start an edit.
				if(mScrollView != null){
					scrollView(mScrollView, View.FOCUS_LEFT);
					mScrollView = null;
					mLockOnTouch = true;
					return true;
				}
				startX = event.getX();
				break;
			case MotionEvent.ACTION_UP:
				
				HorizontalScrollView view = (HorizontalScrollView) v;
				ViewHolder viewHolder = (ViewHolder) view.getTag();
				
				// The finger moved left more than 20 px, for example from x=300 to x=250 (300 >
				// 270), so the row scrolls right and becomes the open row.
				if (startX > event.getX()+20) {// 触发向右滑动
					startX = 0;
					scrollView(view, View.FOCUS_RIGHT);
					mScrollView = view;
				}else if(mScrollView != null) {
					scrollView(view, View.FOCUS_LEFT);
				}  else{
					// Counts as a tap only when the finger moved less than 5 px and no tap was
					// handled in the last mDelay ms.
					if (event.getX() - 5 < startX && startX < event.getX() + 5
							&& mEnable) {
						mEnable = false;
						Intent intent = new Intent(getContext(),
								DeviceTimerActivity.class);
						intent.putExtra("INTENT_TIMER_TAG",
								"INTENT_TIMER_EDIT");
						intent.putExtra("INTENT_TIMER_EDIT",
								viewHolder.position);
						getContext().startActivity(intent);

						// Re-enables taps after 500 ms so a quick double tap starts only one
						// editor.
						final Timer timer = new Timer();
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								mEnable = true;
								timer.cancel();
							}
						}, mDelay);
					}

				}
				
				break;
			}

			return false;
		}

	}
	
	//定时界面删除定时
	private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult> {

		private BLProgressDialog mBlProgressDialog;
		private int position;

		/**
		 * The position is captured when the button is clicked and used after the command succeeds.
		 */
		public DnaControlSetTask(int position) {
			this.position = position;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog.createDialog(getContext());
			mBlProgressDialog.show();
		}

		@Override
		protected BLStdControlResult doInBackground(String... params) {
			BLStdControlResult result = null;
			BLStdControlParam blStdControlParam = new BLStdControlParam();
			// params[0] is the parameter name and params[1] its value; the value goes in at index
			// 1 under a single "set" action.
			String code = params[0];
			String val = params[1];
			BLStdData.Value<String> value = new BLStdData.Value<String>();
			value.setVal(val);
			value.setIdx(1);
			ArrayList<BLStdData.Value> valueArrayList = new ArrayList<BLStdData.Value>();
			valueArrayList.add(value);
			blStdControlParam.setAct("set");
			blStdControlParam.getParams().add(code);
			blStdControlParam.getVals().add(valueArrayList);
			result = BLLet.Controller.dnaControl(did, null, blStdControlParam);
			String input = JSON.toJSONString(blStdControlParam);
			// Records the request as JSON together with the device's status and message.
			BlAppDataUploadUtils.recordDeviceControl(AirApplication.mDid, null, AirApplication.mPid, input,
					result.getStatus(), result.getMsg());
			return result;
		}

		@Override
		protected void onPostExecute(BLStdControlResult result) {
			super.onPostExecute(result);
			// The dialog is dismissed and results are handled only while both the dialog and a
			// context exist.
			if (mBlProgressDialog != null && getContext() != null) {

				mBlProgressDialog.dismiss();

				// Status 0 means success: the cached device status is replaced from the result,
				// the row is removed and the handler is told.
				if (result != null && result.getStatus() == 0) {
					AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
					TimerAdapter.this.remove(TimerAdapter.this.getItem(position));
					TimerAdapter.this.handler.sendEmptyMessage(DeviceTimerListActivity.TIMER_DELETE);
				} else {
					if (result != null) {
						BLCommonUtils.toastShow(getContext(),
								BLNetworkErrorMsgUtils.codeMessage(getContext(), result.getStatus()));
					} else {
						BLCommonUtils.toastShow(getContext(), R.string.str_common_fail);
					}

				}
			}
		}
	}
}
