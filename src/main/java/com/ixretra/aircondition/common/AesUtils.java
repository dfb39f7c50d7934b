/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and makes random hex
 * keys. The public encrypt and decrypt take a key string, derive a 128-bit AES key from its bytes
 * through getRawKey, and use Base64 without line breaks for the ciphertext. Null or empty input
 * comes back unchanged, and any exception gives null.
 */
package com.ixretra.aircondition.common;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 使用AES算法实现加密解密的功能
 */
public class AesUtils {

    private static final String TAG = "AesUtils";
    private static final String SHA1PRNG = "SHA1PRNG";
    private static final String HEX = "0123456789ABCDEF";
    private static final String AES = "AES";
    private static final String CBC_PKCS5_PADDING = "AES/CBC/PKCS5Padding";

    public static String generateKey() {
        SecureRandom secureRandom;
        try {
            secureRandom = SecureRandom.getInstance(SHA1PRNG);
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "generateKey: ", e);
            return null;
        }

        // 20 random bytes become a 40-character uppercase hex key; the method returns null if
        // SHA1PRNG is unavailable.
        byte[] shaSeed = new byte[20];
        secureRandom.nextBytes(shaSeed);
        String key = toHex(shaSeed);
        BLCommonUtils.bytesToHexString(shaSeed);
        return key;
    }

    /**
     * 获取原始密钥
     *
     * @param seed
     * @return
     * @throws Exception
     */
    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance(AES);
        SecureRandom secureRandom;
        // From API 17 on, the SHA1PRNG instance is requested from the "Crypto" provider; if that
        // provider is missing, the key is the first 16 bytes of the seed's SHA-256 digest instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                secureRandom = SecureRandom.getInstance(SHA1PRNG, "Crypto");
            } catch (NoSuchProviderException e) {
                return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16);
            }
        } else {
            secureRandom = SecureRandom.getInstance(SHA1PRNG);
        }
        secureRandom.setSeed(seed);
        // 128 bits, so the encoded key is 16 bytes long.
        kgen.init(128, secureRandom);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    /**
     * 加密字符串
     *
     * @param key 加密的密钥
     * @param str 要加密的String字符
     * @return 加密后的字符串
     */
    public static String encrypt(String key, String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        } else {
            try {
                // getBytes and the String constructor in decrypt both use the platform default
                // charset, so the text round-trips only if both sides share that charset.
                byte[] result = encrypt(key, str.getBytes());
                return Base64.encodeToString(result, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 加密
     *
     * @param key 状态key
     * @param src 要加密的字节数组
     * @return 加密后的字节数组
     * @throws Exception
     */
    private static byte[] encrypt(String key, byte[] src) throws Exception {
        byte[] raw = getRawKey(key.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        // The IV is a block-size array of zero bytes; decrypt builds the same one, so the two must
        // stay in step.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(src);
    }

    /**
     * 解密字符串
     *
     * @param key             解密的密钥
     * @param base64AfterEcrypt 要解密的String字符
     * @return 解密后的字符串
     */
    public static String decrypt(String key, String base64AfterEcrypt) {
        if (TextUtils.isEmpty(base64AfterEcrypt)) {
            return base64AfterEcrypt;
        } else {
            try {
                byte[] results = decrypt(key, Base64.decode(base64AfterEcrypt, Base64.NO_WRAP));

                return new String(results);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 解密
     *
     * @param key  状态key
     * @param src 要解密的数组byte
     * @return 解密后的字节数组
     * @throws Exception
     */
    private static byte[] decrypt(String key, byte[] src) throws Exception {
        byte[] raw = getRawKey(key.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(raw, AES);
        Cipher cipher = Cipher.getInstance(CBC_PKCS5_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
        return cipher.doFinal(src);
    }

    /**
     * 把二进制转化为大写的十六进制(适用于长度确定的数据)
     *
     * @param buf
     * @return
     */
    public static String toHex(byte buf[]) {
        // Null gives an empty string; otherwise each byte becomes exactly two characters.
        if (buf == null) {
            return "";
        }
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    /**
     * 高四位移到右边，即除以16，转换成十六进制形式的一个字节
     * @param sb
     * @param b
     */
    private static void appendHex(StringBuffer sb, byte b) {
        // Masking after the shift drops the sign bits: for byte 0xA5 (-91), (b >> 4) & 0x0f is 10,
        // giving 'A', and b & 0x0f is 5, giving "A5".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
