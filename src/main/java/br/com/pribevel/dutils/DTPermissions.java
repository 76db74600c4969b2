/*
 * Reports whether a named permission is granted, checking the calling process during an incoming
 * IPC and the app itself otherwise.
 */
package br.com.pribevel.dutils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DTPermissions {

    /**
     * @param permission the permission's name, e.g. Manifest.permission.ACCESS_COARSE_LOCATION
     * @return true when the permission is granted to the app, false otherwise
     */
    public static boolean checkPermission(String permission, Context context) {
        // Denied gives false.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
