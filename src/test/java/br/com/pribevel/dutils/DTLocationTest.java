/*
 * Robolectric tests for DTLocation.requestLocation on a device set up to answer: database filled,
 * coarse location granted, a last known network location and one geocoder address. Each test
 * alters one input and checks which callback fires and with what map.
 */
package br.com.pribevel.dutils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowDeviceGeocoder.class)
public class DTLocationTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private HashMap<String, String> success;
    private boolean failed;

    /**
     * Records the outcome in the fields, which start null and false because JUnit builds a fresh
     * test object per test.
     */
    private final DTLocation.LocationResult result = new DTLocation.LocationResult() {
        @Override
        public void onSuccess(HashMap<String, String> map) {
            success = map;
        }

        @Override
        public void onFailure() {
            failed = true;
        }
    };

    @Before
    public void setUp() {
        DTLocationDatabase.createDatabase(context);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(-23.55);
        location.setLongitude(-46.63);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);

        Address address = new Address(Locale.getDefault());
        // The "State of " prefix is expected to be dropped, giving state São Paulo and, with
        // locality and country, "Campinas - SP, Brasil".
        address.setAdminArea("State of São Paulo");
        address.setCountryName("Brasil");
        address.setLocality("Campinas");
        ShadowDeviceGeocoder.addresses.clear();
        ShadowDeviceGeocoder.addresses.add(address);
        // The geocoder's answer lives in static fields, so it is reset here rather than left from
        // an earlier test.
        ShadowDeviceGeocoder.error = null;
    }

    /**
     * Polls up to 200 times 10 ms, about 2 s, idling the main looper each round so posted
     * callbacks run, and stops early once either callback has fired.
     */
    private void request() throws InterruptedException {
        DTLocation.requestLocation(context, result);
        for (int i = 0; i < 200 && success == null && !failed; i++) {
            Thread.sleep(10);
            shadowOf(context.getMainLooper()).idle();
        }
    }

    @Test
    public void geocodesTheLastKnownLocation() throws InterruptedException {
        request();
        assertEquals("São Paulo", success.get("state"));
        assertEquals("Brasil", success.get("country"));
        assertEquals("Campinas", success.get("city"));
        assertEquals("SP", success.get("state_short_name"));
        assertEquals("Campinas - SP, Brasil", success.get("formattedAddress"));
    }

    @Test
    public void withoutPermissionNeitherCallbackRuns() throws InterruptedException {
        // Without permission no callback is expected at all, so the loop waits its full 2 s.
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        request();
        assertNull(success);
        assertEquals(false, failed);
    }

    @Test
    public void noLastKnownLocationFails() throws InterruptedException {
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        request();
        assertTrue(failed);
        assertNull(success);
    }

    @Test
    public void geocoderErrorFails() throws InterruptedException {
        ShadowDeviceGeocoder.error = new IOException("service not available");
        request();
        assertTrue(failed);
        assertNull(success);
    }

    @Test
    public void stateWithoutAShortNameFails() throws InterruptedException {
        // The same Address object sits in the static list, so changing it changes the geocoder's
        // answer.
        ShadowDeviceGeocoder.addresses.get(0).setAdminArea("Buenos Aires");
        request();
        assertTrue(failed);
        assertNull(success);

        // Reset so the second request is not cut short by the first failure; success is still null
        // from before.
        failed = false;
        ShadowDeviceGeocoder.addresses.get(0).setAdminArea(null);
        request();
        assertTrue(failed);
        assertNull(success);
    }

    @Test
    public void noAddressSucceedsWithAnEmptyMap() throws InterruptedException {
        // An empty geocoder answer counts as success with an empty map, not as failure.
        ShadowDeviceGeocoder.addresses.clear();
        request();
        assertTrue(success.isEmpty());
    }
}
