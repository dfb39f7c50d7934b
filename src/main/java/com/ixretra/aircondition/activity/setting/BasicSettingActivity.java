/*
 * Shows the account basics screen: nickname, avatar, password reset and logout. For an avatar, the
 * user picks the camera, which writes to temp.png in BLStorageUtils.CACHE_PATH, or the gallery
 * picker. Either result goes to CropActivity; the cropped image is scaled to 160x160, shown as a
 * circle, saved back to temp.png and uploaded by UpdateUserIconTask. The request codes tie each
 * onActivityResult call to its step. Logout clears shared session state in AirApplication and
 * opens AccountActivity.
 */
package com.ixretra.aircondition.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.result.account.BLModifyUserIconResult;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.CropActivity;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.activity.account.AccountActivity;
import com.ixretra.aircondition.activity.account.ResetPwdActivity;
import com.ixretra.aircondition.common.BLBitmapUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.BLFileUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.common.app.BLStorageUtils;
import com.ixretra.aircondition.http.BLHttpErrCode;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLListAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.io.File;

/**
 * @name 基本设置
 */
public class BasicSettingActivity extends TitleActivity {

	/** request code */
	private static final int NONE = 0;
	/**
	 * PHOTOHRAPH, PHOTOZOOM and PHOTO_CODE are request codes for camera capture, gallery pick and
	 * crop. NONE above is compared with resultCode instead and equals Activity.RESULT_CANCELED
	 * (0).
	 */
	private static final int PHOTOHRAPH = 1;
	private static final int PHOTOZOOM = 2;
	private static final int PHOTO_CODE = 3;
	
	/** 界面控件 */
	private LinearLayout usericonLayout;
	private LinearLayout userNameLayout;
	private LinearLayout resetPwdLayout;
	private ImageView usericonImageView;
	private TextView userNameTextView;
	private Button logOutButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_setting);
		setTitle(R.string.str_basic_settings, getResources().getColor(R.color.ixretra_blue));
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);
		findView();
		setListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Refreshed on every resume, not just in onCreate, so a nickname changed elsewhere shows
		// when the user comes back.
		initView();
	}

	/**
	 * 初始化视图
	 */
	private void findView(){
		usericonLayout = (LinearLayout) findViewById(R.id.account_icon_layout);
		userNameLayout = (LinearLayout) findViewById(R.id.account_name_layout);
		resetPwdLayout = (LinearLayout) findViewById(R.id.reset_pwd_layout);
		usericonImageView = (ImageView) findViewById(R.id.account_icon_iv);
		userNameTextView = (TextView) findViewById(R.id.account_name_tv);
		logOutButton = (Button) findViewById(R.id.btn_logout);
	}
	
	private void setListener(){
		// The avatar row asks for the picture's source (camera or album).
		usericonLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				selectIcon();
			}
		});
		resetPwdLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				Intent intent = new Intent();
				intent.setClass(BasicSettingActivity.this,ResetPwdActivity.class);
				startActivity(intent);
			}
		});
		logOutButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View arg0) {
				BLAlert.OnAlertSelectId alertListener = new BLAlert.OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
						// Only button index 0 logs out; any other index does nothing here.
						if (whichButton == 0) {
							AirApplication.mBlUserInfoUnits.loginOut();
							// Every tracked activity except this one is finished, so none stays
							// behind the login screen. This one is kept so it can start
							// AccountActivity and then call back().
							for (Activity activity:AirApplication.mActivityList) {
								if (!(activity instanceof BasicSettingActivity)) {
									activity.finish();
								}
							}
							// mDevList is emptied and BLFamilyManager cleared, so the next account
							// does not start with this account's device list.
							AirApplication.mDevList.clear();
							BLFamilyManager.getInstance().clear();
							toActivity(AccountActivity.class);
							back();
						}
					}
				};
				// 确认退出对话框
				BLAlert.showCustomeAlert(BasicSettingActivity.this, "",
						getString(R.string.str_common_confirm_to_quit),
						getString(R.string.str_common_yes),
						getString(R.string.str_common_no), 
						alertListener);
			}
		});
	}
	
	/**
	 * 初始化界面
	 */
	private void initView(){
		// Precondition: getNickname must not return null, or trim throws.
		userNameTextView.setText(AirApplication.mBlUserInfoUnits.getNickname().trim());
	}
	
	/**
	 * 选择头像来源
	 */
	private void selectIcon() {
		String[] strDatas = new String[] {
				getString(R.string.str_photograph),
				getString(R.string.str_select_from_album) };
		
		BLListAlert.showAlert(BasicSettingActivity.this, null,
				strDatas, new BLListAlert.OnItemClickLister() {
			@Override
			public void onClick(int position) {
				switch (position) {
				case 0:
					// 拍照
					initCamera();
					break;
				case 1:
					// 相册选择
					startToImage();
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * 启动手机相机功能
	 */
	private void initCamera() {
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE, null);
		// The camera writes its full image to temp.png under CACHE_PATH through a content URI from
		// the FileProvider with authority packageName + ".fileprovider". That provider must be
		// declared to cover this path, or getUriForFile throws.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
				getPackageName() + ".fileprovider", new File(BLStorageUtils.CACHE_PATH,
						"temp.png")));
		startActivityForResult(cameraIntent, PHOTOHRAPH);
	}
	
	private void startToImage(){
		Intent intent = new Intent(Intent.ACTION_PICK);
		// Picks from the external image store; the chosen item's URI comes back as data.getData()
		// under PHOTOZOOM.
		intent.setData(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, PHOTOZOOM);
	}
	
	/**
	 * Exactly one of uri and imagePath is set: the camera step passes the file path and the
	 * gallery step passes the URI. The 160 x 160 crop size matches the scaling in
	 * onActivityResult.
	 */
	public void startPhotoZoom(Uri uri,String imagePath) {  
	    Intent intent = new Intent();
	    intent.putExtra("INTENT_CROP_X", 160);
	    intent.putExtra("INTENT_CROP_Y", 160);
	    intent.putExtra("INTENT_IMAGE_URI", uri);
	    intent.putExtra("INTENT_IMAGE_PATH", imagePath);
	    intent.setClass(BasicSettingActivity.this,CropActivity.class);
	    startActivityForResult(intent, PHOTO_CODE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // A cancelled step (resultCode 0) ends the flow at once, whatever the request code.
	    if (resultCode == NONE) {  
            return;  
        }  
          
        // 拍照  
        if (requestCode == PHOTOHRAPH) {  
            
            // Handled before the null check because the camera, given EXTRA_OUTPUT, delivers the
            // image in the file, and its result intent may be null.
            String imagePath = BLStorageUtils.CACHE_PATH + File.separator + "temp.png";
            startPhotoZoom(null ,imagePath);
        }
        // From here the gallery and crop results need the intent; a null one stops processing.
        if(data == null) return;
        
        // 读取相册缩放图片  
        if (requestCode == PHOTOZOOM) {  
            startPhotoZoom(data.getData(),null);
        } 
       
        // 处理结果  
        if (requestCode == PHOTO_CODE) {  
            if(resultCode == RESULT_OK) {
                // CropActivity returns a file path in the "data" extra. The bitmap is loaded,
                // scaled to 160x160 and shown as a circle, and the scaled (not circular) bitmap is
                // written over temp.png, whose path is then uploaded.
                String path = data.getStringExtra("data");
        		Bitmap bmp = BLBitmapUtils.getBitmapFromFile(new File(path));
        		bmp = BLBitmapUtils.changBitmapSize(bmp, 160, 160);
                usericonImageView.setImageDrawable(new BitmapDrawable(BLBitmapUtils.toImageCircle(bmp)));
                
                String temp = BLStorageUtils.CACHE_PATH + File.separator + "temp.png";
                BLFileUtils.saveBitmapToFile(bmp,BLStorageUtils.CACHE_PATH, "temp.png");
                
                new UpdateUserIconTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, temp);
            }
        }
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private <T> void toActivity(Class<T> activityClass) {
		Intent intent = new Intent();
		intent.setClass(BasicSettingActivity.this, activityClass);
		startActivity(intent);
	}
	
	/**
	 * Uploads the file at params[0] as the account icon while a progress dialog shows. Error 0
	 * means success: the stored user info keeps its nickname, takes the returned icon, and the
	 * name is redrawn. Any other error code becomes a toast through BLHttpErrCode, and a null
	 * result shows the network error.
	 */
	class UpdateUserIconTask extends AsyncTask<String, Void, BLModifyUserIconResult>{

		BLProgressDialog progressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = BLProgressDialog.createDialog(BasicSettingActivity.this, "");
			progressDialog.show();
		}
		
		@Override
		protected BLModifyUserIconResult doInBackground(String... params) {
			File file = new File(params[0]);
			return BLLet.Account.modifyUserIcon(file);
		}
		
		@Override
		protected void onPostExecute(BLModifyUserIconResult result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result!=null && result.getError()==0) {
				AirApplication.mBlUserInfoUnits.updateUserInfo(AirApplication.mBlUserInfoUnits.getNickname(), result.getIcon());
				initView();
			}else if (result!=null) {
				BLCommonUtils.toastShow(BasicSettingActivity.this, BLHttpErrCode.getErrorMsg(BasicSettingActivity.this, result.getError()));
			}else {
				BLCommonUtils.toastShow(BasicSettingActivity.this, R.string.str_err_network);
			}
		}
		
	}
	
}
