/*
 * Runs each part of the library once, in the order an app would, and prints every result to
 * standard output. It first prepares the Robolectric device, then logs, caches an image, reads
 * device info, fills and queries the location database, requests a location while pumping the main
 * looper, and finally switches to release mode.
 */
package br.com.pribevel.dutils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's example, not a test: one short run of the library as an app uses it, started with
 * `mvn -q test -Dtest=DutilsExample`. Robolectric is the host here; the first part plays the
 * device (an activity, granted permissions, a Wi-Fi network, a last known location and the
 * geocoder's answer for it), then the library is called and what it returns is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-normal-xxhdpi", shadows = ShadowDeviceGeocoder.class)
public class DutilsExample {

    @Test
    public void run() throws InterruptedException {
        // The host's part.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both are granted, as DTLocationTest and DTInfoTest do before the location request and
        // phone info.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("CafeWiFi");
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(-25.43);
        location.setLongitude(-49.27);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        // The geocoder's static list gets this address, so the location result should read
        // Curitiba in Paraná with the "State of " prefix dropped.
        Address address = new Address(Locale.getDefault());
        address.setAdminArea("State of Paraná");
        address.setCountryName("Brasil");
        address.setLocality("Curitiba");
        ShadowDeviceGeocoder.addresses.add(address);
        // Sends every Android log call to standard output, so DTLog lines appear among the printed
        // results.
        ShadowLog.stream = System.out;

        // The app's part.
        DTLog log = new DTLog(DutilsExample.class);
        // Debug mode is in force until init(RELEASE) below, so these four lines print.
        log.debug("debug is the default");
        log.info("cache", "saving an image");
        // Logged under the tag "DutilsExample - net" at warning priority.
        log.custom("net", "custom level WARNING", DTLog.WARNING);
        DTLog.i("Example", "static form");

        Bitmap bmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        new DTCache().saveImageToCache(bmp, "avatar");
        // A second DTCache finds the image, since all share one store; after the delete the load
        // gives null.
        System.out.println("cache load through a second DTCache: " + new DTCache().loadImageFromCache("avatar"));
        new DTCache().deleteImageOnCache("avatar");
        System.out.println("cache load after delete: " + DTCache.getInstance().loadImageFromCache("avatar"));

        DTInfo info = new DTInfo(activity);
        System.out.println("wifi name: " + info.getWifiName() + " / static: " + DTInfo.getWifiName(activity));
        System.out.println("phone info: " + info.getPhoneInfo());
        // The class qualifiers give 1080x1920 px at 480 dpi, so about 4.59 inches and not a
        // tablet.
        System.out.println("screen size (in): " + info.getScreenSize() + " / static: " + DTInfo.getScreenSize(activity));
        System.out.println("tablet: " + info.isTablet() + " / static: " + DTInfo.isTablet(activity));
        System.out.println("network available: " + info.isNetworkAvailable() + " / static: " + DTInfo.isNetworkAvailable(activity));

        // Must run before the selects below, which read its tables.
        DTLocationDatabase.createDatabase(activity);
        System.out.println("states: " + Arrays.toString(DTLocationDatabase.selectStates(activity)));
        System.out.println("cities of state 18: " + Arrays.toString(DTLocationDatabase.selectCities(activity, 18)));
        System.out.println("short name of state 18: " + DTLocationDatabase.selectShortState(activity, 18));
        System.out.println("short name of Bahia: " + DTLocationDatabase.selectShortState(activity, "Bahia"));

        // A one-element array lets the anonymous callback flag an answer, since captured locals
        // must be effectively final.
        final boolean[] answered = {false};
        DTLocation.requestLocation(activity, new DTLocation.LocationResult() {
            @Override
            public void onSuccess(HashMap<String, String> result) {
                System.out.println("location: " + result);
                answered[0] = true;
            }

            @Override
            public void onFailure() {
                System.out.println("location: failure");
                answered[0] = true;
            }
        });
        // Waits at most 200 × 10 ms, about 2 s, idling the main looper so the callback can run on
        // it.
        for (int i = 0; i < 200 && !answered[0]; i++) {
            Thread.sleep(10);
            shadowOf(activity.getMainLooper()).idle();
        }

        // Release mode is set last and never undone here, so the error call after it prints
        // nothing.
        DutilsInitializer.init(DutilsInitializer.TYPE.RELEASE);
        log.error("release mode: this line is not printed");
        System.out.println("release mode set; the DTLog call after it printed nothing");
    }
}
