/*
 * Holds five strings for one log line and formats them on demand as comma-separated fields: the
 * time of formatting, the two ids, a fixed SDK tag, then the three info fields.
 */
package pay.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class LogRecord {
    public final String bizId;
    public final String userId;
    public final String deviceInfo;
    public final String appInfo;
    public final String extraInfo;

    public LogRecord(String bizId, String userId, String deviceInfo, String appInfo, String extraInfo) {
        this.bizId = bizId;
        this.userId = userId;
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.extraInfo = extraInfo;
    }

    // The last three fields are cut to at most 20 characters.
    @Override
    public final String toString() {
        // Uses the time toString runs rather than construction time, as 17 digits down to
        // milliseconds.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime());

        StringBuffer buffer = new StringBuffer(timestamp)
                .append("," + this.bizId)
                .append("," + this.userId)
                .append(",APPSecuritySDK-ALIPAYSDK,3.4.0.202206130311");

        String deviceInfo = this.deviceInfo;

        // Values shorter than 20 characters, or blank by isBlank, are appended whole; a
        // 25-character value is cut to its first 20, and one of exactly 20 is kept whole.
        if (PayResultUtil.isBlank(deviceInfo) || deviceInfo.length() < 20) {
            buffer.append("," + deviceInfo);
        } else {
            String substring = deviceInfo.substring(0, 20);
            buffer.append("," + substring);
        }

        String appInfo = this.appInfo;
        // Same 20-character rule as deviceInfo.
        if (PayResultUtil.isBlank(appInfo) || appInfo.length() < 20) {
            buffer.append("," + appInfo);
        } else {
            String substring2 = appInfo.substring(0, 20);
            buffer.append("," + substring2);
        }

        String extraInfo = this.extraInfo;
        if (PayResultUtil.isBlank(extraInfo) || extraInfo.length() < 20) {
            buffer.append("," + extraInfo);
        } else {
            String substring3 = extraInfo.substring(0, 20);
            buffer.append("," + substring3);
        }

        return buffer.toString();
    }
}
