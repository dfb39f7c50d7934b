/*
 * Shows the installed app version beside the latest version reported by a server, and offers the
 * store page when the server's version is newer. onCreate reads the local PackageInfo, draws the
 * current version with an empty server version, then starts CheckUpdateTask. That task fetches
 * UpdateInfo in the background, stores it with its version name, and calls initView again to
 * redraw. The upgrade button reuses the stored info: while it is null a tap restarts the check,
 * otherwise the version codes are compared.
 */
package com.ixretra.aircondition.activity.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.data.UpdateInfo;
import com.ixretra.aircondition.http.HttpAccessor;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

public class VersionInfoActivity extends TitleActivity {

    private AirApplication mApplication;
    private TextView currentVersionView;// current version
    private TextView serverVersionView;//server version
    private TextView timeZoneView;
    private PackageInfo mPackageInfo = null;//from getPackageInfo()
    /**
     * Stays null until a check succeeds, so null means either not fetched yet or the fetch failed.
     * Both the button handler and initView branch on it.
     */
    private UpdateInfo mUpdateInfo = null;
    private String currentVersion = "";
    private String serverVersion = "";
    private Button upgradeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);

        mApplication = (AirApplication) getApplication();
        setTitle(R.string.str_verion_upgrade, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);


        findView();
        setListener();
        initData();
        initView();
        // executeOnExecutor exists only from Honeycomb on, so older levels fall back to plain
        // execute().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new CheckUpdateTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
        } else {
            new CheckUpdateTask().execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void findView() {
        currentVersionView = (TextView) findViewById(R.id.current_version_tv);
        serverVersionView = (TextView) findViewById(R.id.server_version_tv);
        upgradeButton = (Button) findViewById(R.id.btn_upgrade);
    }

    private void setListener() {
        upgradeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                if (mUpdateInfo == null) {
                    // A null mUpdateInfo means no check has succeeded yet. The tap retries the
                    // check with the default executor and shows a new progress dialog.
                    new CheckUpdateTask().execute();
                } else {
                    // Compares integer version codes, not display names. For example, local 12
                    // against server 13 shows the alert, while 13 against 13 shows the
                    // latest-version toast.
                    if (mPackageInfo.versionCode < mUpdateInfo.getVersion()) {
                        //open google play page
                        BLAlert.OnAlertSelectId onalertselectid = new BLAlert.OnAlertSelectId() {
                            @Override
                            public void onClick(int selectId) {
                                switch (selectId) {
                                    // Only selectId 0 opens the store page; every other value does
                                    // nothing.
                                    case 0:
                                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ixretra.airconditioner");
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        };
                        BLAlert.showCustomeAlert(VersionInfoActivity.this, "", getString(R.string.str_upgrade_msg), getString(R.string.str_common_confirm), getString(R.string.str_common_cancel), onalertselectid);
                    } else {
                        BLCommonUtils.toastShow(VersionInfoActivity.this, R.string.str_upgrade_latest);
                    }
                }
            }
        });
    }

    /**
     * Must run before initView, which reads currentVersion. The later update comparison also reads
     * the mPackageInfo set here.
     */
    private void initData() {
        mPackageInfo = BLCommonUtils.getPackageInfo(VersionInfoActivity.this);
        currentVersion = mPackageInfo.versionName;
    }

    private void initView() {
        currentVersionView.setText(currentVersion);
        serverVersionView.setText(serverVersion);

        // The button is recoloured only once both infos exist, so on the first call from onCreate
        // it keeps its layout background. After a successful check, sky blue marks a newer server
        // code and gray marks an equal or older one.
        if (null != mPackageInfo && null != mUpdateInfo) {
            if (mPackageInfo.versionCode < mUpdateInfo.getVersion()) {
                upgradeButton.setBackgroundResource(R.drawable.shape_rectangle_skyblue);
            } else {
                upgradeButton.setBackgroundResource(R.drawable.shape_rectangle_gray);
            }
        }
    }

    private class CheckUpdateTask extends AsyncTask<Void, Void, UpdateInfo> {

        /**
         * Created in onPreExecute on the UI thread and dismissed in onPostExecute. Each task
         * instance owns its own dialog.
         */
        private BLProgressDialog mBlProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog
                    .createDialog(VersionInfoActivity.this);
            mBlProgressDialog.show();
        }

        @Override
        protected UpdateInfo doInBackground(Void... params) {
            // Runs off the UI thread and asks the accessor for an UpdateInfo from the version
            // page. onPostExecute treats a null result as a network failure.
            HttpAccessor accessor = new HttpAccessor(VersionInfoActivity.this, 2);
            return accessor.execute("https://download.example/soft/app/version.html",
                    null, UpdateInfo.class);
        }

        @Override
        protected void onPostExecute(UpdateInfo updateInfo) {
            super.onPostExecute(updateInfo);
            if (mBlProgressDialog != null && VersionInfoActivity.this != null) {
                mBlProgressDialog.dismiss();
                if (updateInfo != null) {
                    // A successful result replaces the stored info and server version, then
                    // initView redraws both labels and the button colour.
                    mUpdateInfo = updateInfo;
                    serverVersion = mUpdateInfo.getVersionName();
                    initView();
                } else {
                    BLCommonUtils.toastShow(VersionInfoActivity.this, R.string.str_err_network);
                }
            }
        }
    }
}
