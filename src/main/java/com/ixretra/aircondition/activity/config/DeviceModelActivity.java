/*
 * Lists air-conditioner model codes and starts device configuration for the one the user taps.
 * Each resume or swipe-down runs GetProductListTask, which parses a product list built into the
 * code, turns every product's qrcodes into rows in deviceModelInfos, and refreshes the adapter
 * that shares that list. Tapping a row runs GetProductTask, which asks the server for the product
 * behind that code, stores the code in the static BLSettings.deviceModelNumber for later screens,
 * and opens ConfigureStartActivity. modelHandler turns the swipe spinner on and off. When a child
 * screen returns result code 5, this screen passes the same code up and closes.
 */
package com.ixretra.aircondition.activity.config;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.adapter.DeviceModelAdapter;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.BLLog;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.data.DeviceModelInfo;
import com.ixretra.aircondition.data.ProducetListResult;
import com.ixretra.aircondition.data.ProductDetailResult;
import com.ixretra.aircondition.data.ProductListInfo;
import com.ixretra.aircondition.http.HttpAccessor;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnItemSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceModelActivity extends TitleActivity {
    private static final String TAG = "DeviceModelActivity";

    // 刷新时间
    private static final int REFRESH_TIME = 4000;

    /**
     * These are the message codes modelHandler handles: UPDATE refreshes the adapter,
     * START_REFRESH shows the swipe spinner and REFRESH_COMPLETE hides it.
     */
    public static final int UPDATE = 1;
    public static final int REFRESH_COMPLETE = 2;
    public static final int START_REFRESH = 3;

    private ListView deviceModelListView;
    private DeviceModelAdapter mModelAdapter;
    private SwipeRefreshLayout refreshLayout;

    /**
     * The adapter holds this list by reference. The list is cleared and refilled in place and
     * never replaced, so the adapter always sees the current rows and a clicked position indexes
     * straight into it.
     */
    private List<DeviceModelInfo> deviceModelInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle saveInstanceState){
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_device_model);

        setTitle(R.string.str_title_model, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        findView();
        setListener();
        initView();
        initData();
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so it is bound
     * to the main looper and its messages touch views on the UI thread. sendEmptyMessage queues
     * the message, so it runs after the current callback returns.
     */
    private Handler modelHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case UPDATE:
                    mModelAdapter.notifyDataSetChanged();
                    break;

                case START_REFRESH:
                    refreshLayout.setRefreshing(true);
                    break;

                case REFRESH_COMPLETE:
                    refreshLayout.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is switched on through a queued message before the reload starts. Because
        // this runs on every resume, the rows are reloaded whenever the screen returns to the
        // front, including on the way back from ConfigureStartActivity.
        modelHandler.sendEmptyMessage(START_REFRESH);
        new GetProductListTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
    }

    private void findView() {
        deviceModelListView = (ListView)findViewById(R.id.device_model_listView);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.refreshLayout);
    }

    private void setListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture shows the spinner itself, so only the reload is started here,
                // and onPostExecute turns the spinner off on every outcome. A swipe made while an
                // onResume load is still running starts a second task, and each task clears and
                // refills the same list on the UI thread.
                new GetProductListTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
            }
        });

        deviceModelListView.setOnItemClickListener(new OnItemSingleClickListener() {
            @Override
            public void doOnClick(AdapterView<?> parent, View view, int position,
                                  long id) {
                // position indexes deviceModelInfos directly because the adapter was built over
                // this same list. The model number read from the row is the qrcode that produced
                // it, and that code is passed to GetProductTask as params[0].
                String modelNumber = deviceModelInfos.get(position).getModelNumber();
                //配网开始
                new GetProductTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,modelNumber);
            }
        });
    }

    private void initData() {

    }

    private void initView() {
        // The adapter gets the live list, so later clear and add calls on deviceModelInfos appear
        // after notifyDataSetChanged.
        mModelAdapter = new DeviceModelAdapter(this,deviceModelInfos);
        deviceModelListView.setAdapter(mModelAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 5 is what DeviceRenameActivity sets after a successful bind. requestCode is
        // not checked, so any child that returns 5 makes this screen pass 5 to its own caller and
        // finish.
        if(resultCode == 5){
            setResult(5);
            finish();
        }
    }
    private class GetProductListTask extends AsyncTask<String,Void,ProducetListResult> {
        private String devCtrl;

        /**
         * Runs on the UI thread before {@link #doInBackground}.
         *
         * @see #onPostExecute
         * @see #doInBackground
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ProducetListResult doInBackground(String... strings) {
            Map<String,String> getParamMap = new HashMap<String, String>();
            getParamMap.put("userid", AirApplication.mBlUserInfoUnits.getUserid());
            getParamMap.put("loginsession",AirApplication.mBlUserInfoUnits .getLoginsession());
            getParamMap.put("system","android");
            getParamMap.put("licenseid","YOUR_LICENSE_ID");
            getParamMap.put("language","zh-cn");

            HttpAccessor httpAccessor = new HttpAccessor(DeviceModelActivity.this, 1);
            JSONObject post = new JSONObject();
            post.put("categoryid","d7c8e29fea35ee8e6997ae4db77ac22e");
            // 产品列表使用内置数据
            String responseGetProductListData = "{\"status\":0,\"error\":0,\"msg\":\"ok\",\"productlist\":" +
                                                "[{\"name\":\"ESV12CRU-A1\",\"pid\":\"0000000000000000000000003c620000\"," +
                                                "\"shortcuticon\":\"/openlimit/queryfile?mtag=appmanage&mkey=4533e28d28fdc8d5d7d6636b4a8acedf\"," +
                                                "\"rank\":44,\"brandname\":\"Life\",\"displaybrand\":\"\",\"displaymodel\":\"\",\"model\":\"ESV12CRU-A1\"" +
                                                ",\"alias\":\"\",\"mappid\":\"\",\"pids\":null" +
                                                ",\"qrcodes\":[\"ESV12CRU-A1\"]},{\"name\":\"ESV18CRU-A1\",\"pid\":\"0000000000000000000000003d620000\"" +
                                                ",\"shortcuticon\":\"/openlimit/queryfile?mtag=appmanage&mkey=e07d292b48aba512206ade606eff4a34\"" +
                                                ",\"rank\":41,\"brandname\":\"Life\",\"displaybrand\":\"\",\"displaymodel\":\"\",\"model\":\"ESV18CRU-A1\"" +
                                                ",\"alias\":\"\",\"mappid\":\"\",\"pids\":null,\"qrcodes\":[\"ESV18CRU-A1\"]}" +
                                                ",{\"name\":\"ESV09CRS-B2\",\"pid\":\"0000000000000000000000004e620000\"," +
                                                "\"shortcuticon\":\"/openlimit/queryfile?mtag=appmanage&mkey=4dac26c1fc35ab2f11bd250ca275363e\"" +
                                                ",\"rank\":42,\"brandname\":\"Life\",\"displaybrand\":\"\",\"displaymodel\":\"\",\"model\":\"ESV09CRS-B2\"" +
                                                ",\"alias\":\"\",\"mappid\":\"\",\"pids\":null,\"qrcodes\":[\"ESV09CRS-B2\"]},{\"name\":\"ESV12CRS-B2\"" +
                                                ",\"pid\":\"0000000000000000000000004f620000\"" +
                                                ",\"shortcuticon\":\"/openlimit/queryfile?mtag=appmanage&mkey=baed1a118e096a8f1670b4c053bfbe07\"" +
                                                ",\"rank\":43,\"brandname\":\"Life\",\"displaybrand\":\"\",\"displaymodel\":\"\",\"model\":\"ESV12CRS-B2\"" +
                                                ",\"alias\":\"\",\"mappid\":\"\",\"pids\":null,\"qrcodes\":[\"ESV12CRS-B2\"]},{\"name\":\"ESV09CRU-A1\"" +
                                                ",\"pid\":\"00000000000000000000000070610000\"" +
                                                ",\"shortcuticon\":\"/openlimit/queryfile?mtag=appmanage&mkey=5537af5c6210e37f34e463b016c59bc6\"" +
                                                ",\"rank\":40,\"brandname\":\"Life\",\"displaybrand\":\"\",\"displaymodel\":\"\",\"model\":\"ESV09CRU-A1\"" +
                                                ",\"alias\":\"\",\"mappid\":\"\",\"pids\":null,\"qrcodes\":[\"ESV09CRT-A1\",\"ESV09CRU-A1\"]}" +
                                                ",{\"name\":\"EPN12V78HWI\",\"pid\":\"000000000000000000000000d45e0000\"" +
                                                ",\"shortcuticon\":\"/openlimit/queryfile?mtag=appmanage&mkey=f6d2db19659aa904c75bdbb489c4f2a5\"" +
                                                ",\"rank\":37,\"brandname\":\"Electrolux\",\"displaybrand\":\"\",\"displaymodel\":\"\",\"model\":\"EPN12V78HWI\"" +
                                                ",\"alias\":\"\",\"mappid\":\"\",\"pids\":null,\"qrcodes\":[\"EPN12V78HWI\"]}" +
                                                ",{\"name\":\"EXS12V39HWI\",\"pid\":\"000000000000000000000000e95e0000\"," +
                                                "\"shortcuticon\":\"/openlimit/queryfile?mtag=appmanage&mkey=c2528123ecee637b750e051382c78216\"" +
                                                ",\"rank\":36,\"brandname\":\"Electrolux\",\"displaybrand\":\"\",\"displaymodel\":\"\",\"model\":\"EXS12V39HWI\"" +
                                                ",\"alias\":\"\",\"mappid\":\"\",\"pids\":null,\"qrcodes\":[\"EXS12V39HWI\"]}" +
                                                ",{\"name\":\"EXS18V39HWI\",\"pid\":\"000000000000000000000000eb5e0000\"" +
                                                ",\"shortcuticon\":\"/openlimit/queryfile?mtag=appmanage&mkey=72d6b366594221d9186eb6bf9e7fcfa5\"" +
                                                ",\"rank\":35,\"brandname\":\"Electrolux\",\"displaybrand\":\"\",\"displaymodel\":\"\",\"model\":\"EXS18V39HWI\"" +
                                                ",\"alias\":\"\",\"mappid\":\"\",\"pids\":null,\"qrcodes\":[\"EXS18V39HWI\"]}" +
                                                ",{\"name\":\"EXS24V39HWI\",\"pid\":\"000000000000000000000000ec5e0000\"" +
                                                ",\"shortcuticon\":\"/openlimit/queryfile?mtag=appmanage&mkey=d7854050dc96f56c6b0110bc3bad8fb7\"" +
                                                ",\"rank\":32,\"brandname\":\"Electrolux\",\"displaybrand\":\"\",\"displaymodel\":\"\",\"model\":\"EXS24V39HWI\"" +
                                                ",\"alias\":\"\",\"mappid\":\"\",\"pids\":null" +
                                                ",\"qrcodes\":[\"EXS24V39HWI\"]}]}";

            // fastjson maps the built-in string onto ProducetListResult. That string has status 0
            // and a productlist of nine entries, so onPostExecute takes its success path.
            return JSON.parseObject(responseGetProductListData,ProducetListResult.class);
        }

        /**
         * <p>Runs on the UI thread after {@link #doInBackground}. The
         * specified result is the value returned by {@link #doInBackground}.
         * </p>
         * <p/>
         * <p>This method won't be invoked if the task was cancelled.</p>
         *
         * @param producetListResult The result of the operation computed by {@link #doInBackground}.
         * @see #onPreExecute()
         * @see #doInBackground
         * @see #onCancelled(Object)
         */
        @Override
        protected void onPostExecute(ProducetListResult producetListResult) {
            super.onPostExecute(producetListResult);
            // A null result or a nonzero status shows the network-error toast. Status 0 with no
            // productlist shows the generic failure toast instead. Every branch sends
            // REFRESH_COMPLETE, so the spinner never stays on.
            if(producetListResult!=null && producetListResult.getStatus() == 0){
                if(producetListResult.getProductlist()!=null){
                    // Clearing first stops repeated refreshes from stacking duplicate rows.
                    deviceModelInfos.clear();
                    List<ProductListInfo> productListInfos = new ArrayList<>();
                    productListInfos.addAll(producetListResult.getProductlist());
                    // Each product gives one row per qrcode, in list order, and a product whose
                    // qrcodes are null gives none. The rank field is not used for ordering. In the
                    // built-in data, the fifth of the nine products lists two codes, so the list
                    // ends with ten rows.
                    for(int i=0;i<productListInfos.size();i++){
                        List<String> codeList = new ArrayList<>();
                        if(productListInfos.get(i).getQrcodes()!=null) {
                            codeList.addAll(productListInfos.get(i).getQrcodes());

                            for (int j = 0; j < codeList.size(); j++) {
                                // The qrcode fills both of the first two constructor arguments.
                                // Every row made from one product shares that product's
                                // shortcuticon path.
                                DeviceModelInfo mDeviceModelInfo = new DeviceModelInfo(codeList.get(j), codeList.get(j), productListInfos.get(i).getShortcuticon());


                                deviceModelInfos.add(mDeviceModelInfo);
                            }
                        }
                    }
                    // onPostExecute already runs on the UI thread, so the adapter is notified
                    // directly instead of through the UPDATE message.
                    mModelAdapter.notifyDataSetChanged();
                    modelHandler.sendEmptyMessage(REFRESH_COMPLETE);
                }else {
                    modelHandler.sendEmptyMessage(REFRESH_COMPLETE);
                    BLCommonUtils.toastShow(DeviceModelActivity.this,R.string.str_common_fail);
                }

            }else {
                modelHandler.sendEmptyMessage(REFRESH_COMPLETE);
                BLCommonUtils.toastShow(DeviceModelActivity.this,R.string.str_err_network);
            }
        }
    }

    /**
     * 获取modelnumber所对应设备信息类
     */
    private class GetProductTask extends AsyncTask<String, Void, ProductDetailResult> {
        /**
         * This field is written in doInBackground from params[0] and read in onPostExecute.
         * AsyncTask synchronizes its callbacks, so the value set on the worker thread is visible
         * on the UI thread.
         */
        private String modelNumber;
        private BLProgressDialog mBlProgressDialog;

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPreExecute()
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown before the request starts so onPostExecute can dismiss it
            // whatever the outcome.
            mBlProgressDialog = BLProgressDialog.createDialog(DeviceModelActivity.this);
            mBlProgressDialog.show();
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
        protected ProductDetailResult doInBackground(String... params) {
            modelNumber = params[0];
            ProductDetailResult result = null;
            HttpAccessor httpAccessor = new HttpAccessor(DeviceModelActivity.this, 1);

            Map<String, String> urlParams = new HashMap<String, String>();
            // The language parameter is the country code that ACCommonUtils derives from the app's
            // language setting. The request body is a JSON object whose qrcode field holds the
            // tapped model code.
            urlParams.put("language", ACCommonUtils.getCountryCode(AirApplication.mBlSettingUnits.getLanguage()));

            JSONObject json = new JSONObject();
            json.put("qrcode", modelNumber);

            //按二维码号查询产品信息
            String start_response = httpAccessor.execute(BLApiUrls.Ixretra.GET_DEV_PID_QRCODE(), urlParams, json.toJSONString(), String.class);
            // A null or empty response leaves result null, and onPostExecute reports that as a
            // network error.
            if (!TextUtils.isEmpty(start_response)) {
                result = JSON.parseObject(start_response,ProductDetailResult.class);
            }
            return result;
        }

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        protected void onPostExecute(ProductDetailResult result) {
            super.onPostExecute(result);
            if (mBlProgressDialog != null && DeviceModelActivity.this != null) {
                // The dialog is dismissed before the status check, so it closes on both success
                // and failure.
                mBlProgressDialog.dismiss();
                if (result != null && result.getStatus() == 0) {
                    Intent intent = new Intent();
                    // BLSettings.deviceModelNumber is static shared state, and
                    // DeviceRenameActivity copies it once in onCreate. It is set here, just before
                    // ConfigureStartActivity starts, so the later screens see the code the user
                    // chose.
                    BLSettings.deviceModelNumber = modelNumber;
                    intent.putExtra("INTENT_MODELNUMBER", modelNumber);
                    // No serial number is known at this step, so an empty string is passed.
                    intent.putExtra("INTENT_SN", "");
                    // The reset picture and reset text come from the product record the server
                    // returned for the tapped code.
                    intent.putExtra("INTENT_RESETPIC", result.getProductinfo().getResetpic());
                    intent.putExtra("INTENT_RESETTEXT", result.getProductinfo().getResettext());
                    intent.setClass(DeviceModelActivity.this, ConfigureStartActivity.class);
                    BLLog.i(TAG, "select model: " + modelNumber);
                    // Request code 1 is not checked in onActivityResult; only the result code
                    // decides whether this screen closes when the child returns.
                    startActivityForResult(intent, 1);
                } else {
                    BLCommonUtils.toastShow(DeviceModelActivity.this, R.string.str_err_network);
                }
            }
        }
    }

}
