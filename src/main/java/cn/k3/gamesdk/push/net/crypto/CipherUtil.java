/*
 * Both methods build a fresh AES/ECB/PKCS5Padding cipher from the key's UTF-8 bytes; encrypt
 * returns Base64 without line breaks and decrypt reverses it.
 */
package cn.k3.gamesdk.push.net.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 推送请求与返回数据的加解密：AES，密钥为16位字符串，密文为Base64文本
 */
public class CipherUtil {

    public static String encrypt(String key, String text) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String text) throws Exception {
        byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(data, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key must be 16, 24 or 32 bytes or init throws; 16 ASCII characters give 16 bytes,
        // AES-128. A 20-byte text pads to 32 bytes, which is 44 Base64 characters.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
