/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns 64 lower-case hex characters; null in
 * gives null out.
 */
package app.thread;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of a string, as lower-case hex; null for null.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static String hash(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first; masking with 15 drops the
                // sign extension, so byte -1 becomes ff.
                hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
