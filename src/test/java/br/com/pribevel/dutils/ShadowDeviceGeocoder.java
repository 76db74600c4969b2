/*
 * Answers every Geocoder's getFromLocation from two static fields that tests set directly,
 * ignoring the coordinates.
 */
package br.com.pribevel.dutils;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's geocoding service, for the tests and the example. Robolectric's own
 * Geocoder shadow keeps its answers per Geocoder object, and DTLocation makes its own Geocoder, so
 * the answer is set here for every Geocoder: the addresses found, or the I/O error thrown.
 */
@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {

    /**
     * Shared by every Geocoder.
     */
    static List<Address> addresses = new ArrayList<>();
    static IOException error;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        // A set error wins even when addresses are present.
        if (error != null) {
            throw error;
        }
        // Returns a copy capped at maxResults: three stored addresses with maxResults 1 give only
        // the first.
        return new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}
