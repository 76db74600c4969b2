/*
 * Reads the last known network-provider location on a background thread, turns it into a city,
 * state and country map, and reports through LocationResult. requestLocation starts the task only
 * when DTPermissions.checkPermission approves coarse location; otherwise neither callback is
 * called. doInBackground fetches the cached fix. onPostExecute, running on the main thread,
 * reverse-geocodes the fix and asks DTLocationDatabase for the state's short name before calling
 * onSuccess or onFailure.
 */
package br.com.pribevel.dutils;

import android.Manifest;
import android.content.Context;
import android.database.CursorIndexOutOfBoundsException;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DTLocation {

    public static void requestLocation(Context context, LocationResult locationResult) {

        if (DTPermissions.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, context)) {

            new getLocation(context, locationResult).execute();

        }
    }

    public interface LocationResult {

        /**
         * The map holds the keys state, country, city, state_short_name and formattedAddress, or
         * it is empty when the geocoder found no address.
         */
        void onSuccess(HashMap<String, String> result);
        void onFailure();

    }

    private static class getLocation extends AsyncTask<Void, Void, Location> {

        Context context;
        LocationResult locationResult;

        public getLocation(Context context, LocationResult locationResult) {
            this.context = context;
            this.locationResult = locationResult;
        }

        @Override
        protected Location doInBackground(Void... voids) {

            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // No new fix is requested, so this is null if the network provider has never produced
            // one, and that leads to onFailure.
            return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        }

        @Override
        protected void onPostExecute(Location location) {
            super.onPostExecute(location);

            if (location != null) {

                Geocoder gcd = new Geocoder(context, Locale.getDefault());
                HashMap<String, String> output = new HashMap<>();

                try {
                    // At most one address is asked for, and only the first one is read.
                    List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                    // With an empty list, onSuccess still runs, but with an empty map.
                    if (addresses.size() > 0) {

                        // Removes the prefix, so "State of X" becomes "X" before the short-name
                        // lookup; a missing state stays null and fails it like an unknown one.
                        String state = addresses.get(0).getAdminArea();
                        state = state == null ? null : state.replace("State of ", "");
                        String country = addresses.get(0).getCountryName();
                        String city = addresses.get(0).getLocality();

                        String stateShortName = DTLocationDatabase.selectShortState(context, state);

                        output.put("state", state);
                        output.put("country", country);
                        output.put("city", city);
                        output.put("state_short_name", stateShortName);

                        // For example, city "Campinas", short name "SP" and country "Brazil" give
                        // "Campinas - SP, Brazil", and any null part appears as the text "null".
                        output.put("formattedAddress", city + " - " + stateShortName + ", " + country);

                    }

                    locationResult.onSuccess(output);

                } catch (IOException | CursorIndexOutOfBoundsException e) {
                    // A geocoder I/O error, or a state with no row in the database, reports failure
                    // instead of an empty success.
                    locationResult.onFailure();
                    e.printStackTrace();
                }

            } else {
                locationResult.onFailure();
            }
        }
    }
}
