/*
 * Produces a lower-case hex digest of text for a named algorithm, and builds the key part of the
 * signed text; callers join the parameter text and that key part before hashing.
 */
package app.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The hashing of the request signature: sign = hashEncrypt(signParam + encodeKey(key), "MD5"),
 * where signParam is "k1=v1&k2=v2&" and the key is the session's randKey or the timestamp.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** Lower-case hex digest of the UTF-8 bytes of text, with the given algorithm ("MD5"). */
    public static String hashEncrypt(String text, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two hex digits per byte, negative bytes included: byte -1 gives "ff" and byte 10
                // gives "0a", so a 16-byte MD5 digest always becomes 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name comes out as an unchecked exception that carries the name.
            throw new IllegalArgumentException(algorithm, e);
        }
    }

    /** The key's part of the signed text: "key=" followed by the key (empty for null). */
    public static String encodeKey(String key) {
        return "key=" + (key == null ? "" : key);
    }
}
