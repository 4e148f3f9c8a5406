// Stand-in for the runtime-permission library the app calls (XXPermissions), not served here: asks the
// system for runtime permissions through a headless fragment and reports to the callback, or to the
// interceptor when some were refused.
package permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequest {
    private final Activity activity;
    private final ArrayList<String> permissions = new ArrayList<>();
    public PermissionInterceptor storagePermissionCallback;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest addPermissions(String[] permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        return addPermissions(permissions);
    }

    public PermissionRequest interceptor(PermissionInterceptor interceptor) {
        this.storagePermissionCallback = interceptor;
        return this;
    }

    public void request(PermissionCallback callback) {
        if (PermissionChecker.isGranted(activity, permissions)) {
            callback.onGranted(permissions, true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "permission-request").commitNow();
        fragment.requestPermissions(permissions.toArray(new String[0]), 1024);
    }

    /** The app's settings page, where the user can grant what the system no longer asks for. */
    public static void startPermissionActivity(Activity activity, List<String> permissions, PermissionPageCallback callback) {
        // The check runs as soon as startActivity returns, before the user can act on the settings
        // page, so the callback sees the old state; XXPermissions reports once the user comes
        // back.
        openSettings(activity, permissions);
        if (PermissionChecker.isGranted(activity, permissions)) callback.onGranted();
        else callback.onDenied();
    }

    public static void openSettings(Activity activity, List<String> permissions) {
        // The permissions list is ignored and the general app-details page always opens, while
        // XXPermissions picks a dedicated page for special permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static class RequestFragment extends Fragment {
        PermissionRequest request;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] results) {
            ArrayList<String> granted = new ArrayList<>();
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                (results[i] == 0 ? granted : denied).add(permissions[i]);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                callback.onGranted(granted, true);
                return;
            }
            if (!granted.isEmpty()) callback.onGranted(granted, false);
            boolean doNotAskAgain = true;
            for (String p : denied) doNotAskAgain &= !shouldShowRequestPermissionRationale(p);
            if (request.storagePermissionCallback != null) {
                request.storagePermissionCallback.onPermissionResult(requireActivity(), request.permissions, denied, doNotAskAgain, callback);
            } else {
                callback.onDenied();
            }
        }
    }
}
