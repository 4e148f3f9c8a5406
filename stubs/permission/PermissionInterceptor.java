// Stand-in for the runtime-permission library the app calls (XXPermissions): the hook for a request the
// user refused; doNotAskAgain is true when the system will no longer ask.
package permission;

import android.app.Activity;

import java.util.ArrayList;

public interface PermissionInterceptor {
    void onPermissionResult(Activity activity, ArrayList<String> allPermissions, ArrayList<String> deniedPermissions,
                            boolean doNotAskAgain, PermissionCallback callback);
}
