/*
 * Sets up process-wide state at start-up and offers a self-update download. onCreate installs the
 * crash handler and default font, then builds the user, Wi-Fi and setting helpers and a cached
 * thread pool. It then initialises the BroadLink SDK, the family manager, screen metrics and
 * storage folders, the cached product list and the picker SDK, in that order. Many public static
 * fields hold data that screens share. updateApk runs at most one UpdateTask, which downloads an
 * APK with a progress notification, checks it against the installed app's package name and
 * signatures, and opens the installer.
 */
package com.ixretra.aircondition;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.param.controller.BLConfigParam;
import cn.com.broadlink.sdk.param.family.BLFamilyMemberInfo;
import cn.com.broadlink.sdkplugin.BLPicker;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.activity.DeviceListActivity;
import com.ixretra.aircondition.common.CrashCatchHandler;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.common.app.BLSettingUnits;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.common.app.BLStorageUtils;
import com.ixretra.aircondition.common.app.BLUserInfoUnits;
import com.ixretra.aircondition.common.app.BLWIFIUnits;
import com.ixretra.aircondition.data.AppsettingInfo;
import com.ixretra.aircondition.data.BLDevSuidInfo;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.DeviceTempInfo;
import com.ixretra.aircondition.data.FamilySettingInfo;
import com.ixretra.aircondition.data.PeriodTaskInfo;
import com.ixretra.aircondition.data.PrivacySettingInfo;
import com.ixretra.aircondition.data.PrivateDataInfo;
import com.ixretra.aircondition.data.ProductInfo;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.json.ApkAccessor;
import com.ixretra.aircondition.json.DownloadAccessor;
import com.ixretra.aircondition.json.DownloadParameter;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AirApplication extends Application {

    private static final String TAG = AirApplication.class.getSimpleName();

    /**
     * finish() calls finish() on every activity in this list and then clears it.
     */
    public static List<Activity> mActivityList = new ArrayList<Activity>();
    public static BLDNADevice mBldnaDevice;
    public static int shareFlag = 0;
    public static int UpdateFlag = 0;
    public static String deviceId;
    public static String mProfile;
    public static String mPid;
    public static String mDid;
    public static String mDevName;
    public static List<BLFamilyMemberInfo> mMemberInfos = new ArrayList<BLFamilyMemberInfo>();
    public static List<DeviceTempInfo> mDevList = new ArrayList<DeviceTempInfo>();
    public static List<DeviceTempInfo> mOwnDevList = new ArrayList<DeviceTempInfo>();
    public static List<ProductInfo> mProductInfoList = new ArrayList<ProductInfo>();
    public static List<BLDevSuidInfo> mDevSuidInfos;
    public static DeviceStatusInfo mDeviceStatusInfo;
    public static AppsettingInfo mAppsettingInfo;
    public static FamilySettingInfo mFamilySettingInfo;
    public static PrivacySettingInfo mPrivacySettingInfo;
    public static PrivateDataInfo mPrivateDataInfo;
    public static BLUserInfoUnits mBlUserInfoUnits;
    public static BLWIFIUnits mBlwifiUnits;
    public static BLSettingUnits mBlSettingUnits;
    public static List<String> modelNumerList = new ArrayList<String>();
    public static boolean changeLocale = false;
    public static boolean sysSetting = false;
    public static int registerFlag = 0;

    public static ExecutorService FULL_TASK_EXECUTOR;
    public static String privateDataVersion;
    /**
     * Passed unchanged to both BLLet.init and BLPicker.init, so the SDK and the picker use the
     * same license and channel.
     */
    public static final String License = "YOUR_BROADLINK_LICENSE";
    public static final String ChannelID = "YOUR_BROADLINK_CHANNEL_ID";

    //对于定时任务编辑，周期任务和定时任务公用一个实体类
    public static PeriodTaskInfo mPeriodTaskInfo = new PeriodTaskInfo();
    public static Map<String, PeriodTaskInfo> scheduleMap = new HashMap<String, PeriodTaskInfo>();

    @Override
    public void onCreate() {
        super.onCreate();
        CrashCatchHandler.getInstance().init(this);
        CalligraphyConfig.initDefault(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/IxretraSans_3_Regular.otf")
                        .setFontAttrId(R.attr.fontPath)
                        .disableCustomViewInflation()
                        .build()
        );

         /*Init Broadlink SDK*/
        mBlUserInfoUnits = new BLUserInfoUnits(this);
        mBlwifiUnits = new BLWIFIUnits(this);
        mBlSettingUnits = new BLSettingUnits(this);
        FULL_TASK_EXECUTOR = Executors.newCachedThreadPool();
        initSDK();
        BLFamilyManager.getInstance().init(getApplicationContext());
        initAppInfo();
        initData();
        initPicker();
    }

    private void initSDK() {

        // Every value is passed as a string, including the millisecond timeouts.
        BLConfigParam param = new BLConfigParam();
        param.put("CONTROLLER_LOCAL_TIMEOUT", "3000"); // CONTROLLER_LOCAL_TIMEOUT : 局域网设备等待单设备响应时间，单位ms
        param.put("CONTROLLER_REMOTE_TIMEOUT", "5000"); // CONTROLLER_REMOTE_TIMEOUT ：远程设备请求超时时间，单位ms
        param.put("CONTROLLER_JNI_LOG_LEVEL", "0");

        BLLet.init(this,License, ChannelID, param);
        // Must follow BLLet.init, since it reads the license id from the SDK that was just
        // initialised.
        BLApiUrls.init(BLLet.getLicenseId());

        // SDK debug logging is switched on whatever the build type.
        BLLet.DebugLog.on();
    }

    public void initPicker() {
        /*Init Picker SDK*/
        BLPicker.init(this,License, ChannelID);

        // Picking starts straight after the picker is initialised.
        BLPicker.startPick();

    }

    private void initAppInfo() {
        queryPhoneWindowInfo();
        appFolderCreate();
    }

    private void initSetting() {
    }

    private void initData() {
        deviceId = Build.SERIAL;
        String productInfo = mBlSettingUnits.getProductInfo();
        // A null or empty stored string leaves mProductInfoList as the empty list from its
        // initializer; otherwise the parsed list replaces it.
        if(!TextUtils.isEmpty(productInfo)) {
            mProductInfoList = JSON.parseArray(productInfo, ProductInfo.class);
        }
    }

    private void queryPhoneWindowInfo() {
        BLSettings.P_HEIGHT = getResources().getDisplayMetrics().heightPixels;
        BLSettings.P_WIDTH = getResources().getDisplayMetrics().widthPixels;

        // Swaps the values so P_HEIGHT always holds the longer side, whatever the orientation at
        // start-up. For example, a landscape 1920x1080 screen first gives height 1080 and width
        // 1920, and ends with height 1920 and width 1080.
        if(BLSettings.P_HEIGHT < BLSettings.P_WIDTH) {
            int temp = BLSettings.P_HEIGHT;
            BLSettings.P_HEIGHT = BLSettings.P_WIDTH;
            BLSettings.P_WIDTH = temp;
        }
        BLSettings.STATUS_HEIGHT = getStatusBarHeight();
        BLSettings.NAVIGATION_HEIGHT = getNavigationBarHeight();
    }

    public void appFolderCreate() {
        BLStorageUtils.init(this);
    }

    private int getNavigationBarHeight() {
        Resources resources = getResources();
        // Looks up the framework dimension by name in the "android" package at runtime.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
    private int getStatusBarHeight() {
        try {
            // Reads the status bar dimension's resource id by reflection on the framework's
            // internal R$dimen class. Any exception along the way falls through to return 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(obj).toString());
            return getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
        }
        return 0;
    }

    public void finish() {
        // The SDK is released first, and only then are the registered activities finished.
        BLLet.finish();
        finishAllActivity();
        mActivityList.clear();
    }

    public void finishAllActivity() {
        for (Activity activity : mActivityList){
            activity.finish();
        }
    }

    /**
     * Non-null while a download is in progress. stopUpdate clears it, and so does onPostExecute of
     * the current task.
     */
    private UpdateTask mUpdateTask;

    public void updateApk(String url) {
        // A call made while a task is still held is ignored, and its url is dropped.
        if (mUpdateTask == null) {
            mUpdateTask = new UpdateTask();
            mUpdateTask.execute(url);
        }
    }

    public void stopUpdate() {
        if (mUpdateTask != null) {
            // Dropping the reference lets a later updateApk start a new task. It also makes the
            // old task's onPostExecute see that it is no longer current.
            mUpdateTask.stop();
            mUpdateTask = null;
        }
    }

    /*
     * 下载apk文件到本地文件夹
     * */
    private class UpdateTask extends AsyncTask<String, Integer, File> {

        /**
         * Set up when the task object is constructed, not in onPreExecute.
         */
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        private Notification mNotification;

        public Notification getNotification() {
            return mNotification;
        }

        private ApkAccessor mApkAccessor;

        @Override
        protected void onPreExecute() {
            mNotification = new Notification(R.mipmap.ic_launcher, getString(R.string.str_upgrade_start), System.currentTimeMillis());
            // FLAG_NO_CLEAR stops the user from swiping the notification away. Id 1 is used for
            // every notify and cancel call in this task.
            mNotification.flags = Notification.FLAG_NO_CLEAR;
            mNotification.contentView = new RemoteViews(getPackageName(), R.layout.notification_layout);
            mNotification.contentView.setTextViewText(R.id.notify_text, getString(R.string.str_upgrade_downloading));
            mNotification.contentView.setProgressBar(R.id.notify_pb, 100, 0, false);
            Intent noti_intent = new Intent(AirApplication.this, DeviceListActivity.class);
            noti_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Tapping the notification opens DeviceListActivity.
            mNotification.contentIntent = PendingIntent.getActivity(AirApplication.this, 0, noti_intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotificationManager.notify(1, mNotification);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            mNotification.contentView.setTextViewText(R.id.notify_text, getString(R.string.str_upgrade_downloading));
            // The bar's maximum is 100, so values[0] is a percentage.
            mNotification.contentView.setProgressBar(R.id.notify_pb, 100, values[0], false);
            mNotificationManager.notify(1, mNotification);
        }

        @Override
        protected void onPostExecute(File file) {
            // Only the task still held in mUpdateTask removes the notification and clears the
            // reference. A task that was stopped earlier leaves a newer task's state alone.
            if (mUpdateTask == this) {
                mNotificationManager.cancel(1);
                mUpdateTask = null;
            }
            // A null file covers both a failed download and a rejected signature. In either case
            // nothing is installed.
            if (file != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the application
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // The process ends as soon as the installer has been launched.
                System.exit(0);
            }
        }

        @Override
        protected File doInBackground(String... params) {
            DownloadParameter parameter = new DownloadParameter();
            // The download is written to the .tmp path and saved as update.apk, the same file that
            // is checked below.
            parameter.setTempFilePath(BLStorageUtils.TEMP_PATH + File.separator + "update.apk.tmp");
            parameter.setSaveFilePath(BLStorageUtils.TEMP_PATH + File.separator + "update.apk");

            mApkAccessor = new ApkAccessor(AirApplication.this);
            mApkAccessor.setOnProgressListener(new DownloadAccessor.OnProgressListener() {
                @Override
                public void onProgress(long downSize, long totalSize) {
                    // Multiplying before dividing keeps integer precision, and the long type keeps
                    // the product from overflowing. For example, 3,000,000 of 12,000,000 bytes
                    // gives 300,000,000 / 12,000,000 = 25.
                    int p = (int) (downSize * 100 / totalSize);
                    publishProgress(p);
                }
            }, 2000);

            // The result is a Boolean object, so a null result counts as a failure, the same as
            // false.
            Boolean b = mApkAccessor.execute(params[0], parameter);
            // The bar is pushed to 100 whether or not the download succeeded.
            publishProgress(100);
            if (b == null || !b) {
                return null;
            }
            File apkFile = new File(BLStorageUtils.TEMP_PATH, "update.apk");
            // An APK that fails the check is deleted, so it is not left in the temp folder.
            if (!hasMatchingSignature(apkFile)) {
                apkFile.delete();
                return null;
            }
            return apkFile;
        }

        private boolean hasMatchingSignature(File apkFile) {
            try {
                PackageManager pm = getPackageManager();
                // Reads the signatures of both the downloaded archive and the installed package.
                // Missing or empty signatures on either side reject the APK, and so does a
                // different package name.
                PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
                PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                if (archive == null || archive.signatures == null || archive.signatures.length == 0
                        || installed.signatures == null || installed.signatures.length == 0) {
                    return false;
                }
                if (!getPackageName().equals(archive.packageName)) {
                    return false;
                }
                // Comparing the two sets ignores certificate order, but any extra or missing
                // certificate makes them unequal. Any exception, such as the package lookup
                // failing, also rejects the APK.
                return new HashSet<Signature>(Arrays.asList(archive.signatures))
                        .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Stops the accessor's download if doInBackground has created it, and removes the progress
         * notification.
         */
        public void stop() {
            if (mApkAccessor != null) {
                mApkAccessor.stop();
            }
            mNotificationManager.cancel(1);
        }
    }
}
