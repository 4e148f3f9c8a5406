// Stand-in for the runtime-permission library the app calls (XXPermissions): list helper.
package permission;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionUtils {
    public static ArrayList<String> asList(String... permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }

    public static ArrayList<String> asArrayList(String[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
