/*
 * Passes a message unchanged to ReportLog's info level.
 */
package thirdparty;

import com.qb.report.ReportLog;

public class ThirdPartyLog {
    public static void log(String message) {
        ReportLog.info(message);
    }
}
