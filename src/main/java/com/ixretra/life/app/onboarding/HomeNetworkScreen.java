/*
 * Lets the user choose the home Wi-Fi network and its password, then moves on to
 * PowerOnApplianceActivity. The SSID field can be filled from the current connection, from a
 * network saved in a JSONStore collection, or from a row in a searchable dropdown. That dropdown
 * is filled by a broadcast receiver that turns each scan result into a new adapter. Continue is
 * enabled only while both fields are non-empty. Pressing it can rewrite the stored network, writes
 * SSID and password to shared preferences, and waits for a result code that is either passed back
 * to the caller or shown in an error dialog.
 */
package com.ixretra.life.app.onboarding;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixretra.life.app.Application;
import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.app.connectivityguide.ConnectivityGuideActivity;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.core.Result;
import com.ixretra.life.domain.core.ResultConsumer;
import com.ixretra.life.domain.model.HomeNetworkData;
import com.ixretra.life.domain.usecase.JSONStore.GetHomeNetworkData;
import com.ixretra.life.domain.usecase.JSONStore.InitializeJSONStore;
import com.ixretra.life.domain.usecase.JSONStore.SaveHomeNetworkData;
import com.ixretra.life.domain.utils.ApplicationUtils;
import com.ixretra.life.domain.utils.ConnectivityGuideManager;
import com.ixretra.life.domain.utils.IConnectivityGuideListener;
import com.worklight.jsonstore.api.JSONStoreCollection;
import com.worklight.jsonstore.api.WLJSONStore;
import com.worklight.jsonstore.database.SearchFieldType;
import com.worklight.jsonstore.exceptions.JSONStoreException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Also acts as the connectivity-guide callback and as the listener for the save-network checkbox.
 */
public class HomeNetworkScreen extends BaseActivity implements IConnectivityGuideListener, CompoundButton.OnCheckedChangeListener {
    @Inject
    InitializeJSONStore initializeJSONStore;
    @Inject
    ConnectivityGuideManager connectivityGuideManager;
    @Inject
    GetHomeNetworkData getHomeNetworkData;
    @Inject
    SaveHomeNetworkData saveHomeNetworkData;

    private Toolbar toolbar;
    private ListView wifiListView;
    private SearchView searchView;
    /**
     * Replaced by a fresh list on every scan-results broadcast, so it only holds the latest scan.
     */
    private ArrayList<String> deviceList;
    /**
     * Stays null until the first scan broadcast arrives, which is why the search listeners check
     * it before filtering.
     */
    private MyCustomAdapter wifiAdapter;
    private ProgressButton btnContinue;
    private CheckBox checkBox;
    private TextInputEditText etWifi, etPassword;
    private TextView tvalertTitle, tvalertSubTitle, dropDownTitle, connectivityGuide;
    private String Title, SubTitle;
    private ProgressBar spinner;
    /**
     * Request code 1, matched by onRequestPermissionsResult to decide whether to start a scan
     * after the user answers.
     */
    private final int MY_PERMISSIONS_ACCESS_COARSE_LOCATION = 1;

    /**
     * Set only when a stored home network is loaded from the JSONStore.
     */
    private String networkSSID,networkPassword;
    /**
     * Read from the launching intent and passed unchanged to PowerOnApplianceActivity.
     */
    Boolean isDelta;
    private String regionCode;
    /**
     * Set by the connectivityGuide callback and decides whether tapping the guide link opens the
     * guide or shows an error dialog.
     */
    private boolean isConnectivityGuideAvailable = false;
    /**
     * Mirrors the checkbox and decides whether Continue rewrites the stored network.
     */
    private boolean isNewtworkSaveChecked;

    /**
     * Injection must happen before initViews, because initViews calls connectivityGuideManager
     * straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_network_screen);
        ((Application) getApplication()).getAppComponent().inject(this);
        isDelta = getIntent().getBooleanExtra("isDelta",false);
        initViews();
    }




    /**
     * A new receiver is registered on every resume and unregistered in onPause, so scan results
     * only reach the list while the screen is in front. This needs wifiManager, which initViews
     * has already assigned.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        wifiReciever = new WifiReceiver (wifiManager,wifiListView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(wifiReciever, intentFilter);
        // getWifi may set the SSID field from the live connection. fetchNetworkData then finishes
        // asynchronously, so a stored network overwrites that value when one exists.
        getWifi();
        fetchNetworkData();
    }
    /**
     * Wires every view and listener, reads the current SSID when Wi-Fi is on, and sets the first
     * enabled state of Continue.
     */
    private void initViews(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> finish());

        wifiListView= findViewById(R.id.list_view_regions);
        btnContinue = findViewById(R.id.btn_continue);
        spinner = findViewById(R.id.loading_spinner);
        // The answer arrives later through connectivityGuide, and until then the guide link shows
        // the error dialog.
        connectivityGuideManager.getConnectivityGuideList(getApplicationContext(), this);
        connectivityGuide = findViewById(R.id.tv_connectivity_guide);
        connectivityGuide.setOnClickListener( v -> {
            if (isConnectivityGuideAvailable) {
                Intent intent = new Intent(this, ConnectivityGuideActivity.class);
                startActivity(intent);
            } else {
                ApplicationUtils.showAlertDialog(this, getResources().getString(R.string.error_title), getResources().getString(R.string.error_10));
            }
        });
        dropDownTitle = findViewById(R.id.regions_dropdown_title);
        dropDownTitle.setText(R.string.other_selection);
        dropDownTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.ic_refresh,0);
        dropDownTitle.setPadding(10,0,60,0);
        searchView = findViewById(R.id.searchview_regions);
        searchView.setIconified(false);
        searchView.clearFocus();
        checkBox = findViewById(R.id.checkBox);
        checkBox.setOnCheckedChangeListener(this);
        // Looks up the platform's internal text view inside the SearchView by resource name so its
        // font can be changed.
        int searchTextId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchText =  searchView.findViewById(searchTextId);
        searchText.setTypeface(ResourcesCompat.getFont(this, R.font.electroluxsans_semibold));
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Starts disabled; checkValidation at the end of this method sets the real state.
        btnContinue.setEnabled(false);
        // Runs before etWifi is assigned, which is fine because scanWifi only checks the
        // permission or starts a scan.
        scanWifi();
        etWifi= findViewById(R.id.et_wifi);
        etWifi.setFocusable(false);
        etPassword = findViewById(R.id.et_password);
        // Setting the password input type can reset the typeface, so the original is saved and
        // restored around it.
        Typeface oldTypeface = etPassword.getTypeface();
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etPassword.setTypeface(oldTypeface);
        etPassword.requestFocus();
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword.addTextChangedListener(mWatcher);

      etWifi.setOnClickListener(v -> showDropDown());
        // A touch-down whose screen X is at or beyond the field's right bound opens the dropdown
        // and is consumed. Every other touch returns false so the click listener still runs.
        etWifi.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (event.getRawX() >= (etWifi.getRight())) {
                    showDropDown();
                    return true;
                }
            }
            return false;
        });

        // When Wi-Fi is off, the app asks for it to be turned on and leaves the SSID field empty,
        // because there is no connection to read yet.
        if (!wifiManager.isWifiEnabled()) {
            Toast.makeText(getApplicationContext(), "Turning WiFi ON...", Toast.LENGTH_LONG).show();
            wifiManager.setWifiEnabled(true);
        }else {
            WifiInfo info = wifiManager.getConnectionInfo();
            String quotedNetworkSSID = info.getSSID();
            String networkSSID = quotedNetworkSSID;
            // getSSID wraps names it can decode in double quotes. For example "HomeNet" with
            // quotes becomes HomeNet, while an unquoted value is kept as it is.
            if ((quotedNetworkSSID.startsWith("\"") && quotedNetworkSSID.endsWith("\""))) {
                networkSSID = quotedNetworkSSID.substring(1, quotedNetworkSSID.length() - 1);
            }
            etWifi.setText(networkSSID);
        }

        // The stored network is cleared synchronously and then saved asynchronously, so the save
        // runs against an empty collection. commit writes the preferences synchronously before the
        // next activity starts.
        btnContinue.setOnClickListener(v -> {
            if (isNewtworkSaveChecked) {
                clearNetworkDataJsonStore();
                saveNetworkDataInJsonStore();
            }

            // save network ssid & password
            SharedPreferences sharedPreferencesObj = getSharedPreferences("SharedPreferences", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferencesObj.edit();

            // Both values are stored as typed, whether or not the save-network box is ticked.
            editor.putString("targetNetworkSSID", etWifi.getText().toString());
            editor.putString("targetNetworkPassword", etPassword.getText().toString());

            editor.commit();

            Intent intent = new Intent(this, PowerOnApplianceActivity.class);
            intent.putExtra("isDelta",isDelta);
            // The answer comes back in onActivityResult, where the result code decides whether
            // this screen closes.
            startActivityForResult(intent, 0);

        });
        // parent.getItemAtPosition reads from the filtered list, so the row tapped matches what is
        // shown. Clearing the password disables Continue through the watcher. Unticking the box
        // clears isNewtworkSaveChecked, so a different network is not saved unless the user ticks
        // it again.
        wifiListView.setOnItemClickListener((parent, view, position, id) -> {
            etWifi.setText(parent.getItemAtPosition(position).toString());
            etPassword.setText("");
            checkBox.setChecked(false);
            findViewById(R.id.dropdown_regions).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slideout_regions_dropdown));
            findViewById(R.id.dropdown_regions).setVisibility(View.GONE);
            view.setSelected(true);
        });
        // Both submit and every keystroke refilter the adapter. Returning false leaves
        // SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (wifiAdapter != null) {
                    wifiAdapter.getFilter().filter(query);
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                if (wifiAdapter != null) {
                    wifiAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        // Clearing the query on focus loss fires onQueryTextChange with an empty string. Every
        // SSID contains the empty string, so the full list comes back.
        searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                searchView.setQuery("", false);
            }
        });
        // Continue is enabled at once if the current SSID and a password are both already present.
        checkValidation();
    }
    /**
     * Runs synchronously and clears only when the collection is already open, since a null
     * collection is skipped. A JSONStoreException is logged and nothing else happens.
     */
    private void clearNetworkDataJsonStore() {
        try {
            JSONStoreCollection collectionDetails =  WLJSONStore.getInstance(this).getCollectionByName("homeNetworkCollection");
            if(collectionDetails != null){
                collectionDetails.clearCollection();
            }
            Log.d("LocateUsJSONStore", "Select Region clearCollection Success"); } catch (JSONStoreException e) { Log.d("LocateUsJSONStore", "Select Region clearCollection error"); }
    }

    /**
     * Opens the homeNetworkCollection with two string search fields, then reads the saved network
     * once that step succeeds. On success both fields are filled, which re-runs validation through
     * the watcher, and the box is ticked, which sets isNewtworkSaveChecked. Failures are only
     * logged and the fields keep their current values.
     */
    private void fetchNetworkData() {
        HashMap<String, SearchFieldType> searchable = new HashMap<>();
        searchable.put("homeNetworkData", SearchFieldType.STRING);
        searchable.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(this, searchable, "homeNetworkCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    protected void succeed(Boolean data) throws JSONException {
                        getHomeNetworkData.create(GetHomeNetworkData.Input.init(HomeNetworkScreen.this)).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<HomeNetworkData>() {
                            @Override
                            protected void succeed(HomeNetworkData data) throws JSONException {
                                networkSSID = data.getNetworkSSID();
                                networkPassword = data.getNetworkPassword();
                                etWifi.setText(networkSSID);
                                etPassword.setText(networkPassword);
                                checkBox.setChecked(true);
                            }
                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("HomeNetworkData:", "failed to fetch home network data");
                            }
                        });

                    }

                    @Override
                    protected void fail(Result.Error error) {
                        Log.d("Failure:", "fail");

                    }
                });

    }
    /**
     * Opens the same collection with the same search fields as fetchNetworkData, then saves the
     * network. The field text is read when initialization succeeds, not when Continue is tapped.
     * Results are only logged, and the Continue flow does not wait for them.
     */
    private void saveNetworkDataInJsonStore() {
        HashMap<String, SearchFieldType> searchable = new HashMap<>();
        searchable.put("homeNetworkData", SearchFieldType.STRING);
        searchable.put("data", SearchFieldType.STRING);
        initializeJSONStore.create(InitializeJSONStore.Input.initialize(this, searchable, "homeNetworkCollection"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<Boolean>() {
                    protected void succeed(Boolean data) throws JSONException {
                        saveHomeNetworkData.create(SaveHomeNetworkData.Input.init(HomeNetworkScreen.this,etWifi.getText().toString(),etPassword.getText().toString())).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer<Boolean>() {
                            @Override
                            protected void succeed(Boolean data) throws JSONException {
                                Log.d("HomeNetworkData:","Data saved");

                            }
                            @Override
                            protected void fail(Result.Error error) {
                                Log.d("HomeNetworkData:","Data failed to save");
                            }
                        });

                    }
                    @Override
                    protected void fail(Result.Error error) {
                    }
                });

    }

    /**
     * Keeps isNewtworkSaveChecked equal to the box state. It also runs when code ticks or unticks
     * the box, for example after loading or selecting a network.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        if (b)
            isNewtworkSaveChecked = true;
        else
            isNewtworkSaveChecked = false;
    }
    /**
     * Shows a non-cancelable dialog with the given message, and only its OK button dismisses it.
     * It is used for result code 1002.
     */
    private void showErrorDialog(String msg) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        AlertDialog alertDialog;
        alert.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.error_dialog, null);
        AppCompatTextView errorTitle = (AppCompatTextView) view.findViewById(R.id.error_title);
        errorTitle.setText(msg);
        alert.setView(view);
        alertDialog = alert.create();
        alertDialog.show();
        TextView ok = (TextView) view.findViewById(R.id.error_ok_button);
        ok.setOnClickListener(v -> alertDialog.dismiss());
    }

    /**
     * Result codes 1, 11 and 12 are passed back unchanged and the screen closes. 1000 passes back
     * the error_msg extra and closes. 1002 keeps the screen open and shows the message. Any other
     * code does nothing, and for 1000 and 1002 data must carry the extra.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (resultCode == 1 || resultCode == 11 || resultCode == 12) {
            setResult(resultCode);
            finish();
        } else if (resultCode == 1000) {
            String error_msg = data.getStringExtra("error_msg");
            Intent errorMsgIntent = new Intent();
            errorMsgIntent.putExtra("error_msg", error_msg);
            setResult(resultCode, errorMsgIntent);
            finish();
        } else if (resultCode == 1002) {
            String error_msg = data.getStringExtra("error_msg");
            showErrorDialog(error_msg);
        }
    }

    private void BindWifiList(){
    }
    /**
     * Slides the network list in and hides the keyboard so the list is not covered.
     */
    private void showDropDown() {
        findViewById(R.id.dropdown_regions).setVisibility(View.VISIBLE);
        findViewById(R.id.dropdown_regions).setAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slidein_regions_dropdown));
        searchView.setQueryHint(getString(R.string.search_for_network));
        ApplicationUtils.hideSoftKeyBoard(this, etWifi);
    }

    /**
     * Both fields must be non-empty; Continue does not check the length or format of either one.
     */
    private void checkValidation() {
        if (!TextUtils.isEmpty(etWifi.getText()) && !TextUtils.isEmpty(etPassword.getText()))
            btnContinue.setEnabled(true);
        else
            btnContinue.setEnabled(false);
    }
    /**
     * Attached only to the password field. Only onTextChanged does anything, re-checking Continue
     * on every password edit.
     */
    TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValidation();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }
    };
    /**
     * Assigned in initViews and shared with WifiReceiver through its constructor.
     */
    WifiManager wifiManager;
    WifiReceiver wifiReciever;
    String[] wifis;




    /**
     * From API 23 on, checks five runtime permissions and requests any missing ones together under
     * request code 2. When all are granted, it starts a scan and copies the current SSID, without
     * quotes, into the field. Below API 23 these permissions are granted at install, so it only
     * starts a scan.
     */
    private void getWifi() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final  int finePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            final  int coarsePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            final  int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            final  int bluetoothPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);
            final  int bluetoothAdminPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN);

            List<String> listPermissionsNeeded = new ArrayList<>();

            if (finePermission != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (coarsePermission != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (writePermission != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (bluetoothPermission != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.BLUETOOTH);
            if (bluetoothAdminPermission != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(Manifest.permission.BLUETOOTH_ADMIN);


            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),2);
            } else {
                wifiManager.startScan();

                WifiInfo info = wifiManager.getConnectionInfo();
                String quotedNetworkSSID = info.getSSID();
                String networkSSID = quotedNetworkSSID;
                if ((quotedNetworkSSID.startsWith("\"") && quotedNetworkSSID.endsWith("\""))) {
                    networkSSID = quotedNetworkSSID.substring(1, quotedNetworkSSID.length() - 1);
                }
                etWifi.setText(networkSSID);
            }
        }else{
            wifiManager.startScan();
        }
    }

    /**
     * Only checks coarse location, requesting it under code 1. Otherwise it starts a scan whose
     * results arrive through WifiReceiver.
     */
    private void scanWifi(){
        if(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},MY_PERMISSIONS_ACCESS_COARSE_LOCATION);
        } else {
            wifiManager.startScan();
        }
    }

    /**
     * Pairs with the registration in onPostResume; every resume registers a fresh receiver.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(wifiReciever);
    }
    /**
     * For code 1, only the first grant result is checked: granted starts a scan, denied returns
     * before the SSID is read. Any other request code, such as 2 from getWifi, skips that branch
     * and reads the current SSID whatever the user answered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==1) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this,"permission granted",Toast.LENGTH_SHORT).show();
                wifiManager.startScan();


            }else {
                Toast.makeText(this, "permission not granted", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        String quotedNetworkSSID = info.getSSID();
        String networkSSID = quotedNetworkSSID;
        if ((quotedNetworkSSID.startsWith("\"") && quotedNetworkSSID.endsWith("\""))) {
            networkSSID = quotedNetworkSSID.substring(1, quotedNetworkSSID.length() - 1);
        }
        etWifi.setText(networkSSID);
    }
    /**
     * Turns each scan-results broadcast into a new adapter on the given list view, keeping scan
     * order and any repeated SSIDs. Replacing the adapter drops any active search filter until the
     * user types again.
     */
    class WifiReceiver extends BroadcastReceiver {
        WifiManager wifiManager;
        ListView wifiDeviceList;
        StringBuilder sb;

        public WifiReceiver(WifiManager wifiManager,ListView wifiDeviceList){
            this.wifiManager = wifiManager;
            this.wifiDeviceList = wifiDeviceList;
        }


        /**
         * Other actions are ignored, although only SCAN_RESULTS_AVAILABLE_ACTION is registered.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                sb = new StringBuilder();
                List<ScanResult> scanResults = wifiManager.getScanResults();

                deviceList = new ArrayList<>();
                for (ScanResult scanResult : scanResults) {
                    sb.append("\n").append(scanResult.SSID).append(" - ").append(scanResult.capabilities);

                    deviceList.add(scanResult.SSID);
                }

                wifiAdapter = new MyCustomAdapter(deviceList);
                wifiDeviceList.setAdapter(wifiAdapter);

                BindWifiList();
            }



        }
    }
    /**
     * Keeps the full scan list and the list currently shown. Both start as the same list, and the
     * filter later replaces only the shown one. Every count, item and row reads the shown list.
     */
    public class MyCustomAdapter extends BaseAdapter implements Filterable {
        private List<String> ssidList;
        private List<String> ssidFilteredList;
        public MyCustomAdapter(ArrayList<String> deviceList){
            this.ssidList = deviceList;
            this.ssidFilteredList = deviceList;
        }
        @Override
        public int getCount() {
            return ssidFilteredList.size();
        }

        @Override
        public Object getItem(int position) {
            return ssidFilteredList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.list_item,null);

            TextView nameTextView = (TextView) view.findViewById(R.id.label);
            nameTextView.setText(ssidFilteredList.get(position));

            return view;
        }
        /**
         * A new Filter is built on each call. performFiltering always searches the full list, so
         * narrowing and then widening a query works.
         */
        public Filter getFilter() {
            Filter filter = new Filter(){
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();

                    final List<String> list = ssidList;

                    int count = list.size();
                    final ArrayList<String> nlist = new ArrayList<> (count);

                    String filterableString;
                    String filterString = constraint.toString();

                    for (int i = 0; i < count; i++) {
                        filterableString = list.get(i);
                        if (filterableString.contains(filterString)) {
                            nlist.add(filterableString);
                        }
                    }
                    filterResults.count = nlist.size();
                    filterResults.values = nlist;

                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    ssidFilteredList = (List<String>) results.values;
                    notifyDataSetChanged();
                }
            };
            return filter;
        }

    }

    /**
     * Sets the flag only for a non-empty list. Nothing here sets it back to false.
     */
    @Override
    public void connectivityGuide(List<com.ixretra.life.data.model.talktous.Result> guideList) {
        if (guideList != null && !guideList.isEmpty()) {
            isConnectivityGuideAvailable = true;
        }
    }
    /**
     * Shows a non-cancelable dialog with a title, a subtitle and a single OK button; the negative
     * button is hidden.
     */
    private void showAlertDialog(String Title, String SubTitle) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        AlertDialog alertDialog;
        alert.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.alert_dialog, null);
        alert.setView(view);
        alertDialog = alert.create();
        alertDialog.show();
        tvalertTitle = (TextView) view.findViewById(R.id.title);
        tvalertSubTitle = (TextView) view.findViewById(R.id.sub_title);
        tvalertTitle.setText(Title);
        tvalertSubTitle.setText(SubTitle);
        TextView postiveButton = view.findViewById(R.id.positive_button);
        postiveButton.setText(getResources().getString(R.string.OK));
        postiveButton.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        TextView negativeButton = view.findViewById(R.id.negative_button);
        negativeButton.setVisibility(View.GONE);

    }

}
