package com.ixretra.life.data.utils;

import org.bouncycastle.crypto.generators.OpenBSDBCrypt;

/**
 * bcrypt password hashing, as the app sends passwords and security answers: hashpw(text, salt)
 * with a salt string such as "$2a$08$" followed by 22 salt characters. The result is the full
 * bcrypt string ("$2a$08$", salt, hash), the same for the same text and salt.
 */
public final class BCrypt {

    private static final String ALPHABET =
            "./ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private BCrypt() {
    }

    public static String hashpw(String password, String salt) {
        String[] parts = salt.split("\\$");
        if (parts.length < 4 || parts[3].length() < 22) {
            throw new IllegalArgumentException("Invalid salt");
        }
        String version = parts[1];
        int cost = Integer.parseInt(parts[2]);
        return OpenBSDBCrypt.generate(version, password.toCharArray(), decodeSalt(parts[3].substring(0, 22)), cost);
    }

    /** The 16 salt bytes that 22 characters of bcrypt's base-64 alphabet encode. */
    private static byte[] decodeSalt(String text) {
        byte[] out = new byte[16];
        int bits = 0;
        int count = 0;
        int n = 0;
        for (int i = 0; i < text.length() && n < out.length; i++) {
            int v = ALPHABET.indexOf(text.charAt(i));
            if (v < 0) {
                throw new IllegalArgumentException("Invalid salt");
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
