/*
 * Checks the camera permission, asking for it when it is missing.
 */
package telvenor.com.ysgagent.Other_class;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Utility {
    /**
     * Request code that the calling activity's permission result handler must match.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 123;

    /** True when the camera may be used; otherwise asks for it and gives false. */
    public static boolean checkPermission(final Context context) {
        // When this gives false, the caller learns the user's answer later, in the activity's
        // permission callback under MY_PERMISSIONS_REQUEST_CAMERA.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The context must be an Activity, or this cast throws.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA},
                MY_PERMISSIONS_REQUEST_CAMERA);
        return false;
    }
}
