/*
 * Picks a last known position when the object is built, trying GPS before the network provider.
 * Later calls only read that fixed result; nothing updates it.
 */
package telvenor.com.ysgagent.Other_class;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's last known position from the GPS or network provider.
 */
public class GPSTracker {
    public Context context;
    public Location location;
    public boolean canGetLocation;

    @SuppressLint("MissingPermission")
    public GPSTracker(Context context) {
        this.context = context;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Only the first non-null fix is kept. For example, a GPS fix wins even if the
            // network's fix is newer, and the network's fix is used when GPS is on but has none.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (lm.isProviderEnabled(provider)) {
                    // The flag becomes true as soon as a provider is enabled, even if neither
                    // provider yields a fix.
                    canGetLocation = true;
                    Location last = lm.getLastKnownLocation(provider);
                    if (last != null && location == null) {
                        location = last;
                    }
                }
            }
        } catch (SecurityException e) {
            // Without location permission getLastKnownLocation throws, so the flag is reset to
            // false. A fix already taken from an earlier provider stays in location.
            canGetLocation = false;
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        // With no fix, both coordinates read 0.0 rather than failing.
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0.0 : location.getLongitude();
    }

    /** Offers to open the location settings when no provider is on. */
    public void showSettingsAlert() {
        // Nothing here waits for the user's choice; the position is read again only by building a
        // new GPSTracker.
        new AlertDialog.Builder(context)
                .setTitle("Location is off")
                .setMessage("Turn on location to record where members are registered.")
                .setPositiveButton("Settings", (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show();
    }
}
