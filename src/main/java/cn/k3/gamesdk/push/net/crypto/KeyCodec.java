/*
 * UTF-8 plus Base64 without line breaks, with decode undoing encode; a 16-character ASCII key
 * becomes 24 Base64 characters.
 */
package cn.k3.gamesdk.push.net.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 随请求传递的密钥（参数ts）的编码
 */
public class KeyCodec {

    public static String encode(String key) {
        return Base64.encodeToString(key.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
