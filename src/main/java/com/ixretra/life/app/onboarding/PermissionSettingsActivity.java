/*
 * An onboarding screen whose three switches mirror the device's Wi-Fi, location and Bluetooth
 * state and, when turned on, send the user to system settings or permission prompts. onCreate
 * builds the views and listeners first, then reads Wi-Fi, location and Bluetooth state. onResume
 * rechecks Bluetooth and recomputes whether the OK button is enabled. Location runs from its
 * switch through a Play Services settings check to runtime permission requests, whose answer sets
 * the switch. Child screens report back through onActivityResult by request code, and certain
 * result codes from the next screen are passed on to this activity's caller before it finishes.
 */
package com.ixretra.life.app.onboarding;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.Switch;
import android.widget.Toast;

import com.ixretra.life.app.base.BaseActivity;
import com.ixretra.life.dev.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PermissionSettingsActivity extends BaseActivity {
  /**
   * Used as the request code both for the location-settings resolution dialog and for the runtime
   * permission request, so onActivityResult and onRequestPermissionsResult each branch on it.
   */
  public static final int REQUEST_LOCATION = 1;
  private final int MY_PERMISSIONS_ACCESS_COARSE_LOCATION = 1;
  private final int MY_PERMISSIONS_BLUETOOTH = 2;
  private boolean locationStatus;
  /**
   * While false, turning the Wi-Fi switch on opens Wi-Fi settings; once true the listener does
   * nothing.
   */
  private boolean wifiStatus;
  private boolean bluetoothStatus;
  private Toolbar toolbar;
  private Switch wifiSwitch, locationSwitch, bluetoothSwitch;
  private Button btnOk;

  /**
   * Collects the permissions found missing so they can be asked for in a single request.
   */
  List<String> requiredPermissions;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_permission_settings);
    // initViews must come first: the checks below write to the switch fields and rely on the
    // listeners already being attached.
    initViews();
    fetchEnabledOrDisabledStatus();
    checkLocation();
    checkBluetooth();
  }

  @Override protected void onResume() {
    super.onResume();
    // Enabling Bluetooth goes through startActivity, not startActivityForResult, so no result
    // arrives; resuming is when the new adapter state becomes visible.
    checkBluetooth();
    checkValidation();
  }

  private void checkValidation() {
    // Only Wi-Fi and location gate the OK button; Bluetooth state does not.
    if (wifiSwitch.isChecked() && locationSwitch.isChecked()) {
      btnOk.setEnabled(true);
    } else {
      btnOk.setEnabled(false);
    }
  }

  private void checkLocation() {
    final LocationManager locationManager =
        (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    // Only the GPS provider is checked; when it is on, the permission check decides whether the
    // switch ends up on.
    boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    if (enabled) {
      checkLocationAppPermissions();
    } else {
      locationStatus = false;
      locationSwitch.setChecked(false);
    }
  }

  private void checkBluetooth() {
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    if (mBluetoothAdapter.isEnabled()) {
      bluetoothStatus = true;
      // The adapter is already on, so the listener's setBluetooth(true) call that this may trigger
      // does nothing.
      bluetoothSwitch.setChecked(true);
      bluetoothSwitch.setTrackDrawable(null);
      bluetoothSwitch.setThumbDrawable(getResources().getDrawable(R.drawable.ic_tick));
    } else {
      bluetoothStatus = false;
      bluetoothSwitch.setChecked(false);
    }
  }

  private void initViews() {
    toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    toolbar.setNavigationOnClickListener(v -> PermissionSettingsActivity.this.finish());
    // requireNonNull throws if no action bar exists; setSupportActionBar just above supplies one.
    Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

    wifiSwitch = findViewById(R.id.wifi_switch);
    locationSwitch = findViewById(R.id.location_switch);
    bluetoothSwitch = findViewById(R.id.bluetooth_switch);
    btnOk = findViewById(R.id.btn_ok);

    requiredPermissions = new ArrayList<>();

    locationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      // Only turning a switch on acts; unchecking it leaves the device untouched.
      if (isChecked) {
        switchOnGPS();
      }
    });

    wifiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        if (!wifiStatus) {
          wifiStatus = true;
          // Returns with request code 2, which rereads Wi-Fi state in onActivityResult.
          startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 2);
        }
      }
    });
    bluetoothSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        setBluetooth(true);
      }
    });
    // On return, onActivityResult forwards specific result codes to the caller, and request code 0
    // also reruns checkLocation.
    btnOk.setOnClickListener(v -> startActivityForResult(new Intent(this, ApplianceSelectionActivity.class), 0));
  }

  private void switchOnGPS() {
    // Asks Play Services whether current settings satisfy a high-accuracy request. Success leads
    // to the permission check, RESOLUTION_REQUIRED opens the system dialog whose answer returns
    // under REQUEST_LOCATION, SETTINGS_CHANGE_UNAVAILABLE checks GPS directly and otherwise shows
    // this screen's own dialog; other status codes do nothing.
    LocationRequest locationRequest = new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

    SettingsClient settingsClient = LocationServices.getSettingsClient(this);
    Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
    task.addOnCompleteListener(task1 -> {
      try {
        // getResult rethrows a failed task as ApiException so the catch can branch on its status
        // code.
        LocationSettingsResponse response = task1.getResult(ApiException.class);
        checkLocationAppPermissions();
      } catch (ApiException exception) {
        switch (exception.getStatusCode()) {
          case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
            try {
              ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
              resolvableApiException.startResolutionForResult(PermissionSettingsActivity.this, REQUEST_LOCATION);
            } catch (IntentSender.SendIntentException e) {
              e.printStackTrace();
            }
            break;
          case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
            final LocationManager locationManager =
                (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (enabled) {
              locationStatus = true;
              checkLocationAppPermissions();
            } else {
              showEnableDialog(getString(R.string.enable_location),
                  getString(R.string.enable_location_msg), "location");
            }
            break;
        }
      }
    });
  }

  /**
   * Turning on goes through the system prompt; turning off disables the adapter directly. When the
   * adapter is already in the requested state nothing happens.
   */
  public void setBluetooth(boolean enable) {
    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    boolean isEnabled = mBluetoothAdapter.isEnabled();
    if (enable && !isEnabled) {
      Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
      startActivity(enableBtIntent);
    } else if (!enable && isEnabled) {
      mBluetoothAdapter.disable();
    }
  }

  private void fetchEnabledOrDisabledStatus() {
    //To retrieve the status of the wifi
    final WifiManager wifiManager =
        (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    boolean enabled = wifiManager.isWifiEnabled();
    if (enabled) {
      // The flag is set before setChecked, so the Wi-Fi listener fired by the change sees it true
      // and does not open settings.
      wifiStatus = true;
      wifiSwitch.setTrackDrawable(null);
      wifiSwitch.setThumbDrawable(getResources().getDrawable(R.drawable.ic_tick));
      wifiSwitch.setChecked(true);
    } else {
      wifiStatus = false;
      wifiSwitch.setChecked(false);
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Codes 1, 11, 12 and 13 are passed back to this activity's caller; they cannot clash with
    // RESULT_OK (-1) or RESULT_CANCELED (0).
    if (resultCode == 1
        || resultCode == 11
        || resultCode == 12
        || resultCode == 13) {
      setResult(resultCode);
      finish();
    }
    else if (resultCode == 1000) {
      // A 1000 result must carry data, or getStringExtra throws; its error_msg extra is copied
      // into the reply.
      String error_msg = data.getStringExtra("error_msg");
      Intent intent = new Intent();
      intent.putExtra("error_msg", error_msg);
      setResult(resultCode, intent);
      finish();
    }
    // Execution continues after finish(). Request 0 comes from the next screen or location
    // settings and 11 from app details settings, both rechecking location; 2 is Wi-Fi settings and
    // 3 Bluetooth settings.
    if (requestCode == 0 || requestCode == 11) {
      checkLocation();
    } else if (requestCode == 2) {
      fetchEnabledOrDisabledStatus();
    } else if (requestCode == 3) {
      checkBluetooth();
    }

    if (requestCode == REQUEST_LOCATION) {
      // The resolution dialog answers RESULT_OK, which moves on to permissions, or
      // RESULT_CANCELED, which unchecks the location switch.
      switch (resultCode) {
        case RESULT_OK:
          Toast.makeText(PermissionSettingsActivity.this, "GPS Enabled", Toast.LENGTH_SHORT).show();
          checkLocationAppPermissions();
          break;
        case RESULT_CANCELED:
          Toast.makeText(PermissionSettingsActivity.this, "GPS Cancelled", Toast.LENGTH_SHORT)
              .show();
          locationSwitch.setChecked(false);
          break;
      }
    }
  }

  private void checkLocationAppPermissions() {
    // Below API 23 the method does nothing, so the location switch is not set from here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      int hasLocationPermission =
          ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
      int hasCoarseLocationPermission =
          ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
      int hasStoragePermission =
          ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      int hasBluetoothPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH);
      int hasBluetoothAdminPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN);

      if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
        requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
      }

      if (hasCoarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
        requiredPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
      }

      if (hasStoragePermission != PackageManager.PERMISSION_GRANTED) {
        requiredPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }

      // Example: fine and coarse granted, storage missing gives a one-entry list and one request
      // under REQUEST_LOCATION, answered in onRequestPermissionsResult.
      if (requiredPermissions.size() > 0) {
        ActivityCompat.requestPermissions(this,
            requiredPermissions.toArray(new String[requiredPermissions.size()]),
            REQUEST_LOCATION);
      } else {
        // setChecked fires the location listener only if the switch was unchecked, which runs
        // switchOnGPS once more; an already-checked switch fires no callback.
        locationSwitch.setChecked(true);
        locationSwitch.setTrackDrawable(null);
        locationSwitch.setThumbDrawable(getResources().getDrawable(R.drawable.ic_tick));
        checkValidation();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case REQUEST_LOCATION: {
        // The current fine location permission state decides; the storage answer does not affect
        // the location switch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
          locationSwitch.setChecked(true);
          locationSwitch.setTrackDrawable(null);
          locationSwitch.setThumbDrawable(getResources().getDrawable(R.drawable.ic_tick));
          locationStatus = true;
        } else {
          locationStatus = false;
          locationSwitch.setChecked(false);
          //permission denied, boo!
          if (ActivityCompat.shouldShowRequestPermissionRationale(this,
              Manifest.permission.ACCESS_COARSE_LOCATION)) {
          } else {
            // Reached when the coarse-location rationale is not to be shown, as after a "don't ask
            // again" denial; the dialog points to app settings instead.
            showAlertDialog();
          }
        }
        // Runs in both branches so the OK button tracks the new location state.
        checkValidation();
        break;
      }
    }
  }

  private void showAlertDialog() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(PermissionSettingsActivity.this);

    // Not cancelable and with only a positive button, so the dialog closes only by opening app
    // settings; the return under request code 11 rechecks location.
    dialog.setMessage(R.string.permission_msg)
        .setCancelable(false)
        .setPositiveButton(getResources().getString(R.string.settings), (dialog1, which) -> {
          dialog1.dismiss();
          Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
          Uri uri = Uri.fromParts("package", getPackageName(), null);
          intent.setData(uri);
          startActivityForResult(intent, 11);
        });
    AlertDialog alert = dialog.create();
    alert.setTitle(R.string.permission_denied);
    alert.show();
  }

  private void showEnableDialog(String title, String msg, final String dialogType) {
    AlertDialog.Builder builder = new AlertDialog.Builder(PermissionSettingsActivity.this);
    builder.setMessage(msg)
        .setCancelable(false)
        .setPositiveButton(getResources().getString(R.string.OK), (dialog, which) -> {
          dialog.dismiss();
          // "location" opens location source settings with request code 0; any other type opens
          // Bluetooth settings with request code 3.
          if (dialogType.equals("location")) {
            locationStatus = true;
            startActivityForResult(
                new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
          } else {
            bluetoothStatus = true;
            startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), 3);
          }
        })

        .setNegativeButton(getResources().getString(R.string.dialog_cancel), (dialog, which) -> {
          dialog.dismiss();
          // Cancelling rereads location and Bluetooth so both switches fall back to the real
          // device state.
          checkLocation();
          checkBluetooth();
        });

    AlertDialog appAlert = builder.create();
    appAlert.setTitle(title);
    appAlert.show();
    // Dialog buttons exist only after show(), so they are coloured here rather than on the
    // builder.
    appAlert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
    appAlert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
  }
}
