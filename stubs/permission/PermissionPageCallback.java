// Stand-in for the runtime-permission library the app calls (XXPermissions): the result of a trip to the
// app's settings page.
package permission;

public interface PermissionPageCallback {
    void onGranted();

    void onDenied();
}
