/*
 * Static helpers with no state beyond three precompiled patterns. Each call works only on its
 * arguments and on Android system services, the BroadLink SDK or ZXing. Most return a fallback
 * (false, null, an empty PackageInfo, an empty string) when a service, input or value is missing.
 */
package com.ixretra.aircondition.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.NumberPicker;
import android.widget.Toast;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLStdData;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.http.data.BLApiUrls;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/** The module's common helpers: toasts, network and Wi-Fi state, input checks, device data. */
public final class BLCommonUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * An optional leading plus, then 6 to 15 digits and nothing else. +123456789 passes, but
     * spaces, dashes or brackets make the check fail.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{6,15}$");
    /**
     * Matches one character of the CJK range U+4E00 to U+9FA5; used with find(), so one such
     * character anywhere is enough.
     */
    private static final Pattern CJK = Pattern.compile("[\\u4e00-\\u9fa5]");

    private BLCommonUtils() {
    }

    public static void toastShow(Context context, int resId) {
        // The id is resolved with this context, so it must name a string resource.
        toastShow(context, context.getString(resId));
    }

    public static void toastShow(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15.0 + 0.5, cast to 15, and at
        // density 2.75 gives 27.5 + 0.5, cast to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether any network is connected. */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected network of type Wi-Fi counts; mobile data or Ethernet give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The SSID of the current Wi-Fi without its quotes, or null. */
    public static String getWIFISSID(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        // The platform reports a named SSID inside double quotes. They are stripped only when both
        // are there and the string is longer than one character, so a lone quote is returned
        // unchanged instead of being cut to an invalid range.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either GPS or network location being enabled is enough.
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** Whether the camera can be opened now (some devices grant the permission but fail to open). */
    public static boolean isCameraUseable() {
        Camera camera = null;
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none.
            camera = Camera.open();
            if (camera == null) {
                return false;
            }
            // Writing the parameters back makes the driver accept a real call. Any failure here or
            // in open is caught and reported as false.
            camera.setParameters(camera.getParameters());
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // The camera is released on every path, so a true result leaves it free for the caller
            // to open.
            if (camera != null) {
                camera.release();
            }
        }
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean strContainCNChar(String text) {
        return text != null && CJK.matcher(text).find();
    }

    /** The country of the phone's locale, e.g. "TH". */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty object, never null, so callers can read fields without a check; its
            // fields are then null or zero.
            return new PackageInfo();
        }
    }

    /** The file path behind a content or file Uri, or null. */
    public static String getPhotoPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any other Uri is queried for the media DATA column; try-with-resources closes the cursor
        // on every path.
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read. A missing column throws, is caught below, and gives
                // null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            BLLog.i("BLCommonUtils", "no path for " + uri);
        }
        return null;
    }

    /** Draws the pickers' divider lines in the module's blue. */
    public static void setNumberPickerDividerColor(NumberPicker picker) {
        try {
            // NumberPicker has no public setter for its divider drawable, so the private field is
            // replaced by reflection.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(picker.getContext().getResources().getColor(R.color.sky_blue)));
            // Redraws at once so the new divider shows without waiting for the next layout.
            picker.invalidate();
        } catch (Exception e) {
            // the picker keeps its own divider
        }
    }

    /** Whether the control script of the product is already in the SDK's script folder. */
    public static boolean scriptFileExist(String pid) {
        // An empty path counts as absent, so no File is built from it.
        String path = BLLet.Controller.queryScriptPath(pid);
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** The first value of the named parameter in the standard data, or "" when it has none. */
    public static Object getParamVal(BLStdData data, String name) {
        if (data != null && data.getParams() != null) {
            // Params and vals are parallel lists: the name's index in params picks its value list
            // in vals. indexOf takes the first match, so with duplicate names the first wins.
            // Example: params ["pwr", "temp"] and vals [[1], [26]] give 26 for "temp".
            int i = data.getParams().indexOf(name);
            // Guards against vals being shorter than params.
            if (i >= 0 && i < data.getVals().size()) {
                ArrayList<BLStdData.Value> vals = data.getVals().get(i);
                if (vals != null && !vals.isEmpty() && vals.get(0).getVal() != null) {
                    return vals.get(0).getVal();
                }
            }
        }
        // Every miss returns an empty string, not null, so callers compare rather than null-check.
        return "";
    }

    /** A black-on-white QR code of the text (400 px square), or null if it can't be encoded. */
    public static Bitmap qrCodeBitmap(String text) {
        int size = 400;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A one-module quiet zone instead of the QR standard's four, so more of the 400 pixels
            // go to the code itself.
            hints.put(EncodeHintType.MARGIN, 1);
            // The writer scales the code to fill 400x400; empty text makes it throw
            // IllegalArgumentException, which is caught below.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major fill: pixel (x, y) sits at y * 400 + x and is black where the
                    // matrix bit is set.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The full address of a picture the product cloud names by a relative path. */
    public static String dnaKitIconUrl(String path) {
        // Paths already starting with http, https included, are returned untouched, as are empty
        // ones.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        // Exactly one slash joins base and path: "img/a.png" and "/img/a.png" both give the base
        // followed by "/img/a.png".
        return BLApiUrls.iconBase() + (path.startsWith("/") ? path : "/" + path);
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // An empty array gives an empty string; only null gives null.
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking turns a signed byte such as -1 into 255, printed as "ff". Each byte gives
            // two lowercase digits, so the result is twice the array's length.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
