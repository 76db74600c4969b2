/*
 * Robolectric tests for DTInfo, each checking the instance method against its static twin taking
 * the activity: Wi-Fi name, phone details, screen diagonal, tablet detection and network
 * availability. Device state is planted through Robolectric shadows before the calls, and screen
 * traits come from per-test qualifiers.
 */
package br.com.pribevel.dutils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DTInfoTest {

    private Activity activity;
    private DTInfo info;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume before DTInfo wraps it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        info = new DTInfo(activity);
    }

    @Test
    public void wifiNameAndPhoneInfoInBothForms() {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("Casa");
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        // On Android, reading the device ID needs READ_PHONE_STATE, so it is granted before the
        // IMEI entry is expected.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

        // The name is expected inside double quotes, as Android's WifiInfo reports UTF-8 SSIDs.
        assertEquals("\"Casa\"", info.getWifiName());
        assertEquals("\"Casa\"", DTInfo.getWifiName(activity));

        Map<String, String> phone = info.getPhoneInfo();
        assertEquals("356938035643809", phone.get("IMEI"));
        assertEquals(Build.MODEL, phone.get("MODEL"));
        assertEquals(Build.BRAND, phone.get("BRAND"));
        assertEquals(Build.FINGERPRINT, phone.get("FINGERPRINT"));
        // Only the key's presence is checked, not its value.
        assertTrue(phone.containsKey("sensorManager"));
        assertEquals(phone, DTInfo.getPhoneInfo(activity));
    }

    /**
     * 360x640 dp at xxhdpi (3x) is 1080x1920 px; sqrt(1080² + 1920²) ≈ 2202.9 px, and 2202.9 / 480
     * ≈ 4.59 in, allowed to differ by 0.01.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-normal-xxhdpi")
    public void phoneScreenDiagonalAndNotTablet() {
        // 1080x1920 px at 480 dpi
        assertEquals(4.59, info.getScreenSize(), 0.01);
        assertEquals(4.59, DTInfo.getScreenSize(activity), 0.01);
        assertFalse(info.isTablet());
        assertFalse(DTInfo.isTablet(activity));
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenIsTablet() {
        assertTrue(info.isTablet());
        assertTrue(DTInfo.isTablet(activity));
    }

    @Test
    public void networkAvailableOnlyWithAnActiveConnection() {
        // Robolectric starts with an active connection, so both forms report true until it is
        // cleared.
        assertTrue(info.isNetworkAvailable());
        assertTrue(DTInfo.isNetworkAvailable(activity));

        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(info.isNetworkAvailable());
        assertFalse(DTInfo.isNetworkAvailable(activity));
    }
}
