// Stand-in for the runtime-permission library the app calls (XXPermissions), which is not served here:
// what a request reports back.
package permission;

import java.util.List;

public interface PermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied() {
    }
}
