/*
 * Requests one storage permission per call and only when it is not already granted, always with
 * request code 1; the answer arrives later in the activity's onRequestPermissionsResult.
 */
package torroria.bookcovermakerpro.Utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class AppPermissions {
    Activity activity;

    public AppPermissions(Activity activity) {
        this.activity = activity;
    }

    public void checkForReadPermission() {
        check(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void checkForWritePermission() {
        check(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    void check(String permission) {
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{permission}, 1);
        }
    }
}
