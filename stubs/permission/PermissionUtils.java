// Stand-in for the runtime-permission library the app calls (XXPermissions): list helper.
package permission;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionUtils {
    public static ArrayList<String> asList(String... permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }
}
