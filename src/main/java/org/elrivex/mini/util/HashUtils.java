/*
 * Hashes the text's UTF-8 bytes and writes the 16-byte result as 32 hex characters; hash gives the
 * same result as digest.
 */
package org.elrivex.mini.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 in lower-case hex: request signs, web-page signs and chapter file names. */
public class HashUtils {

    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as "ff". %02x keeps the
                // leading zero, so 10 prints as "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String text) {
        return digest(text);
    }
}
