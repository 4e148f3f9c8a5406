/*
 * Produces the "qid" value. A non-empty cached value is reused. Otherwise getDeviceId computes a
 * value synchronously, an event records it with the time taken, and the result is cached and
 * passed to save. getDeviceId joins the Android ID, the serial and a hardware-derived UUID with
 * "|" separators and returns the SHA-1 of that text as lowercase hex. It falls back to a random
 * dash-free UUID only when the joined text is empty or hashing yields nothing.
 */
package com.qb.report;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import stats.LogManager;

import java.security.MessageDigest;
import java.util.UUID;

public class QidCreator extends Creator {

    private final Context context;
    private final PreferenceStore<String> qidCache;

    public QidCreator(Context context, PreferenceStore<String> qidCache) {
        this.context = context;
        this.qidCache = qidCache;
    }

    /**
     * For example, androidId "a1" and serial "s2" give the text "a1|s2|" followed by 32 UUID hex
     * digits, and hashing it gives 40 hex characters.
     */
    public static String getDeviceId(Context context) {
        StringBuilder sb = new StringBuilder();
        String androidId = DeviceConfigure.getAndroidID(context);
        String serial = getSerial();

        // getHardwareUuid returns "" rather than null on failure, so this replace call never
        // receives null. In that case only the ID and serial parts remain.
        String uuid = getHardwareUuid().replace("-", "");

        if (androidId != null && androidId.length() > 0) {
            sb.append(androidId).append("|");
        }
        if (serial != null && serial.length() > 0) {
            sb.append(serial).append("|");
        }
        if (uuid != null && uuid.length() > 0) {
            sb.append(uuid);
        }
        // The guard is needed because an empty joined text would otherwise be hashed.
        if (sb.length() > 0) {
            ReportLog.info("QIdCreator#getDeviceId: {}", sb);
            try {
                byte[] hash = sha1(sb.toString());
                String sha1 = toHex(hash);
                // sha1 returns an empty array on failure, and toHex turns that into "", which this
                // check rejects so the method falls back to a random UUID.
                if (sha1 != null && sha1.length() > 0) {
                    return sha1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A random UUID differs on every call, so it stays stable only through the cache write in
        // create.
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String getSerial() {
        String serial = "";
        // Any exception while reading Build.SERIAL leaves the empty string, so the serial segment
        // is then omitted.
        try {
            serial = android.os.Build.SERIAL;
        } catch (Exception e) {
            /*ignore*/
        }
        return serial;
    }

    @Override
    public void create() {
        String qidStored = qidCache.getValue();

        if (!TextUtils.isEmpty(qidStored)) {
            // 有缓存
            save(qidStored);
            return;
        }

        long startTime = System.currentTimeMillis();
        // Timed synchronously, unlike the callback-based creators. The event receives the full qid
        // as its state value.
        String qid = getDeviceId(context);
        long diff = (System.currentTimeMillis() - startTime);

        ReportLog.info("QIdCreator#create: qid[{}] time: {} ", qid, diff);

        LogManager.onEvent(context, "get_qid_info", qid, String.valueOf(diff));

        qidCache.setValue(qid);
        save(qid);
    }

    @Override
    public String key() {
        return "qid";
    }

    @Override
    public void save(String value) {

        if (Looper.getMainLooper() == Looper.myLooper()) {
            DeviceConfigure.put(key(), value);
        } else {
            super.save(value);
        }
    }

    private static byte[] sha1(String str) {
        try {
            // Hashes the UTF-8 bytes of the text. Any failure, including an unavailable algorithm,
            // yields an empty array.
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.reset();
            digest.update(str.getBytes("UTF-8"));
            return digest.digest();
        } catch (Exception e) {
        }
        return "".getBytes();
    }

    private static String getHardwareUuid() {
        String uuid = "";
        try {
            // Appends one digit per Build field, each being that field's length modulo 10, to a
            // fixed prefix. For example, a BOARD of length 11 adds the digit 1.
            StringBuilder sbuf = new StringBuilder("3883756");
            sbuf.append(Build.BOARD.length() % 10);
            sbuf.append(Build.BRAND.length() % 10);
            sbuf.append(Build.DEVICE.length() % 10);
            sbuf.append(Build.HARDWARE.length() % 10);
            sbuf.append(Build.ID.length() % 10);
            sbuf.append(Build.MODEL.length() % 10);
            sbuf.append(Build.PRODUCT.length() % 10);
            sbuf.append(Build.SERIAL.length() % 10);
            // The digit string's hashCode becomes the most significant 64 bits and SERIAL's
            // hashCode becomes the least significant bits. Each int is sign-extended, so the
            // result is the same for every device with identical fields.
            uuid = new UUID(sbuf.toString().hashCode(), Build.SERIAL.hashCode()).toString();
        } catch (Exception e) {
            /*ignore*/
        }
        return uuid;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask makes the byte unsigned, for example -1 becomes 255, which is "ff". Single
            // digits are padded, so 10 becomes "0a", and each byte always yields two characters.
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
