package com.ixretra.life.data.utils;

import org.bouncycastle.crypto.generators.OpenBSDBCrypt;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * bcrypt password hashing, as the app sends passwords and security answers: hashpw(text, salt)
 * with a salt string such as "$2a$08$" followed by 22 salt characters. The result is the full
 * bcrypt string ("$2a$08$", salt, hash), the same for the same text and salt. A salt whose part
 * after the cost is not 22 characters of bcrypt's alphabet still gives a fixed salt: the first 16
 * bytes of its SHA-256.
 */
public final class BCrypt {

    private static final String ALPHABET =
            "./ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private BCrypt() {
    }

    public static String hashpw(String password, String salt) {
        String[] parts = salt.split("\\$");
        if (parts.length < 3) {
            throw new IllegalArgumentException("Invalid salt");
        }
        String version = parts[1];
        int cost = Integer.parseInt(parts[2]);
        String text = parts.length > 3 ? parts[3] : "";
        return OpenBSDBCrypt.generate(version, password.toCharArray(), saltBytes(text), cost);
    }

    private static byte[] saltBytes(String text) {
        if (text.length() >= 22) {
            byte[] decoded = decodeSalt(text.substring(0, 22));
            if (decoded != null) {
                return decoded;
            }
        }
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8")), 16);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The 16 salt bytes that 22 characters of bcrypt's base-64 alphabet encode, or null. */
    private static byte[] decodeSalt(String text) {
        byte[] out = new byte[16];
        int bits = 0;
        int count = 0;
        int n = 0;
        for (int i = 0; i < text.length() && n < out.length; i++) {
            int v = ALPHABET.indexOf(text.charAt(i));
            if (v < 0) {
                return null;
            }
            bits = (bits << 6) | v;
            count += 6;
            if (count >= 8) {
                count -= 8;
                out[n++] = (byte) (bits >> count);
            }
        }
        return out;
    }
}
