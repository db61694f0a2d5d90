/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters, through a shared, lazily created instance.
 */
package com.yq008.basepro.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Helper {
    private static MD5Helper instance;

    public static synchronized MD5Helper getInstance() {
        if (instance == null) {
            instance = new MD5Helper();
        }
        return instance;
    }

    /**
     * 小写十六进制 MD5 (UTF-8)
     */
    public String convertToMD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 0..255, so %02x always gives exactly
                // two digits; for example, -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
