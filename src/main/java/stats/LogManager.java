package stats;

import android.content.Context;

import com.qb.report.ReportCore;

import java.util.HashMap;
import java.util.Map;

/** The SDK's own statistics (how long an id took, and how it came back), sent as events. */
public class LogManager {
    public static void onEvent(Context context, String event, String value, String cost) {
        Map<String, String> extras = new HashMap<>();
        extras.put("value", value);
        extras.put("cost", cost);
        ReportCore.getInstance().trackEvent(event, extras);
    }
}
