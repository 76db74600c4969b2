/*
 * Reports facts about the device from Android system services: the Wi-Fi SSID, a map of build
 * identifiers, the device id and the sensor list, the physical screen diagonal in inches, whether
 * the screen layout counts as large, and whether an active network is connected. Each query comes
 * in two forms with identical bodies. The instance form reads the Context and Activity kept by the
 * constructor, and the static form takes them as arguments. Nothing is cached, so every call
 * queries the services again.
 */
package br.com.pribevel.dutils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

public class DTInfo {

    Context context;
    Activity activity;

    public DTInfo(Activity activity) {
        // Service lookups go through the application context, while the Activity is kept only
        // because the screen-size query needs its WindowManager.
        this.context = activity.getApplicationContext();
        this.activity = activity;
    }

    public String getWifiName() {

        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        // The SSID is returned exactly as the platform reports it, with no trimming or unquoting.
        return wifiInfo.getSSID();

    }

    public Map<String, String> getPhoneInfo() {
        Map<String, String> deviceData = new HashMap<>();
        // String.valueOf turns a null field into the text "null", so no value in the map is ever a
        // null reference; a null device id, for example, is stored as "null".
        deviceData.put("FINGERPRINT", String.valueOf(Build.FINGERPRINT));
        deviceData.put("MODEL", String.valueOf(Build.MODEL));
        deviceData.put("BRAND", String.valueOf(Build.BRAND));
        TelephonyManager theTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceData.put("IMEI", String.valueOf(theTelephonyManager.getDeviceId()));
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The list is stored through its toString, so the value is one bracketed string made of
        // each Sensor's own text.
        deviceData.put("sensorManager", String.valueOf(sensorManager.getSensorList(Sensor.TYPE_ALL)));

        return deviceData;
    }

    public double getScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Dividing pixels by dots per inch gives inches on each axis. For example, 1080 px at 420
        // xdpi is about 2.57 in and 1920 px at 420 ydpi is about 4.57 in, and the square root of
        // the sum of their squares is about 5.24 in.
        float y = dm.heightPixels / dm.ydpi;
        float x = dm.widthPixels / dm.xdpi;
        return Math.sqrt(x * x + y * y);
    }

    public boolean isTablet() {
        // The mask keeps only the size bits of screenLayout, and the >= test treats both LARGE and
        // the higher XLARGE size as a tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // There is no active network when the result is null, and a network that is only
        // connecting still returns false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /*Static Methods*/

    public static String getWifiName(Context context) {

        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        return wifiInfo.getSSID();

    }

    public static Map<String, String> getPhoneInfo(Context context) {
        Map<String, String> deviceData = new HashMap<>();
        deviceData.put("FINGERPRINT", String.valueOf(Build.FINGERPRINT));
        deviceData.put("MODEL", String.valueOf(Build.MODEL));
        deviceData.put("BRAND", String.valueOf(Build.BRAND));
        TelephonyManager theTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        deviceData.put("IMEI", String.valueOf(theTelephonyManager.getDeviceId()));
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        deviceData.put("sensorManager", String.valueOf(sensorManager.getSensorList(Sensor.TYPE_ALL)));

        return deviceData;
    }

    /**
     * This static form needs an Activity rather than a Context, because the display metrics come
     * from the window manager.
     */
    public static double getScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float y = dm.heightPixels / dm.ydpi;
        float x = dm.widthPixels / dm.xdpi;
        return Math.sqrt(x * x + y * y);
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
