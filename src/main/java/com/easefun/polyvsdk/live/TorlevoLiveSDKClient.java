package com.easefun.polyvsdk.live;

import android.util.Base64;

import com.pelrinex.foundationsdk.utils.PLVKeyUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The live SDK's client: reads the channel settings the server sends in the "body" of its answer,
 * Base64 text encrypted with the SDK's channel-json key (AES/CBC) when that key is present.
 */
public class TorlevoLiveSDKClient {
    private static final TorlevoLiveSDKClient INSTANCE = new TorlevoLiveSDKClient();

    private TorlevoLiveSDKClient() {
    }

    public static TorlevoLiveSDKClient getInstance() {
        return INSTANCE;
    }

    /** The channel settings' JSON text of an answer's body. */
    public String getChannelData2String(String body) throws Exception {
        byte[] data = Base64.decode(body, Base64.DEFAULT);
        String key = PLVKeyUtils.getUtilsCJsonKey();
        String iv = PLVKeyUtils.getUtilsCJsonIv();
        if (key.isEmpty() || iv.isEmpty()) {
            return new String(data, StandardCharsets.UTF_8);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
