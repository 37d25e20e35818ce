/*
 * Turns byte arrays into lowercase hex text and packs the low 48 bits of a long into six
 * big-endian bytes.
 */
package com.welbelio;

public final class BytesUtils {
    public static String bytesToHex(byte[] bytes, String seperator) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null or empty input returns null, not an empty string.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads one-digit values, so byte 0x0A gives "0a" and every byte takes two characters.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
            // concat seperator
            if (seperator.length() > 0 && i < bytes.length - 1) {
                // The separator goes only between bytes, never after the last one.
                stringBuilder.append(seperator);
            }
        }
        return stringBuilder.toString();
    }

    public static byte[] longToMacBytes(long lon) {
        byte[] bt = new byte[6];
        for (int i = 0; i < bt.length; i++) {
            // Big-endian: i=0 takes bits 40 to 47 and i=5 takes the lowest byte; bits above 47 are
            // dropped.
            int offset = (bt.length - i - 1) * 8;
            bt[i] = (byte) ((lon >> offset) & 0xff);
        }
        return bt;
    }
}
