/*
 * Computes MD5 digests and lowercase hex strings; md5Hex encodes the text as UTF-8, digests it and
 * hex-encodes the result, returning null if any step fails.
 */
package com.qb.report;

import java.security.MessageDigest;

public class Md5Utils {
    public static String md5Hex(String str) {
        try {
            byte[] array = md5Digest(str.getBytes("UTF-8"));
            String s = toHex(array);
            return s;
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] md5Digest(byte[] array) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(array);
            byte[] bytes = md5.digest();
            return bytes;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each byte becomes two chars, high nibble first; masking with 0x0F handles negative bytes,
     * e.g. -89 (0xA7) gives "a7".
     */
    public static String toHex(byte[] bytes) {
        final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
        char[] ret = new char[bytes.length * 2];
        for (int i = 0, j = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            ret[j++] = HEX_DIGITS[(b >>> 4) & 0x0F];
            ret[j++] = HEX_DIGITS[b & 0x0F];
        }
        return new String(ret);
    }
}
