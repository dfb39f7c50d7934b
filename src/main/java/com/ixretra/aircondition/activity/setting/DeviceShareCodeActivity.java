/*
 * Displays a QR code that shares the device ids chosen on the previous screen. onCreate reads the
 * ids from the "INTENT_DEVICE_DIDS" extra and at once starts generateCodeTask. That task posts the
 * ids with the current family id to the QR-code endpoint. When the reply has status 0, the
 * returned code is prefixed, stored in qrCode and drawn by initView. The reload button repeats the
 * same request and replaces the image with the newly generated code.
 */
package com.ixretra.aircondition.activity.setting;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.com.broadlink.sdk.BLLet;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.data.GenerateCodeResult;
import com.ixretra.aircondition.http.BLHttpErrCode;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceShareCodeActivity extends TitleActivity {
	
	private static final String TAG = "DeviceShareCodeActivity";

    private ImageView qrCodeImageView;
    private Button reloadButton;

    private List<String> deviceShareList = new ArrayList<String>();
    
    /**
     * Stays empty until a request succeeds; initView draws nothing while it is empty.
     */
    private String qrCode = "";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_share_code);
		
		setTitle(R.string.str_share_qr_code, getResources().getColor(R.color.ixretra_blue));
		setTitleBackgroundColor(Color.WHITE);
		
        setBackIVisible(R.drawable.arrow_left);
        
        deviceShareList.clear();
        // getStringArrayListExtra returns null when the extra is absent, and addAll would then
        // throw, so this screen must be started with the id list.
        deviceShareList.addAll(getIntent().getStringArrayListExtra("INTENT_DEVICE_DIDS"));
		
        findView();
        setListener();
        initData();
        initView();
        
    	new generateCodeTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
	}
	
    @Override
    protected void onResume() {
        super.onResume();
    }

	private void findView() {
		qrCodeImageView =  (ImageView) findViewById(R.id.qr_code_iv);
		reloadButton = (Button) findViewById(R.id.btn_reload);
    }

    private void setListener() {
    	
    	reloadButton.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View view) {
		    	new generateCodeTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
			}
		});
    }

    private void initView() {
    	if (!TextUtils.isEmpty(qrCode)) {
            try {
                // Errors from building the bitmap are caught and printed, which leaves the
                // previous image on screen.
                Bitmap bitmapQRCode = BLCommonUtils.qrCodeBitmap(qrCode);
                qrCodeImageView.setImageBitmap(bitmapQRCode);
            }catch (Exception e){
                e.printStackTrace();
            }
		}
    }

    private void initData() {
    }

	private class generateCodeTask extends AsyncTask<String, Void, String> {
		
		private String devCtrl;
		
		private BLProgressDialog mBlProgressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			mBlProgressDialog = BLProgressDialog.createDialog(DeviceShareCodeActivity.this);
			mBlProgressDialog.show();
		}
		
		@Override
		protected String doInBackground(String... params) {
			
			String url = BLApiUrls.Ixretra.QRCODE_GENERATE();
			
			Map<String,String> map = new HashMap<String, String>();
			map.put("familyid", BLFamilyManager.getInstance().getmFamilyId());
			
			// Passing a correctly sized array lets toArray fill it directly; fastjson then writes
			// it as a JSON array of id strings under "dids".
			String[] shareDevices = deviceShareList.toArray(new String[deviceShareList.size()]);
			
			JSONObject ctrl = new JSONObject();
			ctrl.put("dids", shareDevices);
			ctrl.put("activetime", 5);
			
			return BLLet.Family.familyHttpPost(url,map, ctrl.toJSONString());
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
						
			if(mBlProgressDialog != null && DeviceShareCodeActivity.this != null) {
				mBlProgressDialog.dismiss();
				// fastjson returns null for a null or empty response, which falls through to the
				// generic failure toast.
				GenerateCodeResult codeResult = JSON.parseObject(result, GenerateCodeResult.class);
				if ((codeResult != null) && (codeResult.getStatus() == 0)) {
					// The encoded text is the server code with a fixed prefix. For example, code
					// "abc" becomes "ixretra;abc".
					qrCode = "ixretra;"+codeResult.getQrcode();
			    	initView();
				} else if (codeResult != null) {
					// For a non-zero status, the server's error code is turned into a readable
					// message through BLHttpErrCode.
					BLCommonUtils.toastShow(DeviceShareCodeActivity.this, BLHttpErrCode.getErrorMsg(DeviceShareCodeActivity.this, codeResult.getError()));
				} else {
					BLCommonUtils.toastShow(DeviceShareCodeActivity.this, R.string.str_common_fail);
				}
			}
		}
		
	}

}
