/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns 32 lower-case hex characters, or "" if
 * the digest cannot be made.
 */
package com.smart.system.advertisement.support;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 of a string as lower-case hex.
 */
public final class Md5Util {
    private Md5Util() {}

    public static String md5(String text) {
        try {
            // String.valueOf turns null into the text "null", so a null input is hashed as that
            // text instead of throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking stops negative bytes from sign-extending, so each byte gives exactly two
                // digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
