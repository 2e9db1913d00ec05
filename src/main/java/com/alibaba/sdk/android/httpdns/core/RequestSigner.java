/*
 * Builds the t and s parameters for a signed request from the secret and a clock shifted by a
 * stored offset.
 */
package com.alibaba.sdk.android.httpdns.core;

import com.alibaba.sdk.android.httpdns.utils.CommonUtil;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class RequestSigner {
    private String secret;
    private long timeOffset = 0;

    public RequestSigner(String secret) {
        this.secret = secret;
    }

    /**
     * Returns null when no secret is set or MD5 is unavailable. t is local seconds plus 600 plus
     * timeOffset.
     */
    public HashMap<String, String> sign(String host) {
        if (secret == null) {
            return null;
        }
        String t = Long.toString(System.currentTimeMillis() / 1000 + 600 + timeOffset);
        // 签名为 host-secret-t 的MD5值
        StringBuilder encryptString = new StringBuilder();
        encryptString.append(host).append("-").append(secret).append("-").append(t);

        String s = null;
        try {
            s = CommonUtil.getMD5String(encryptString.toString());
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("t", t);
        params.put("s", s);
        return params;
    }

    /**
     * Stores the gap between the given seconds value and local seconds: offset 1000 at local 990
     * gives 10, so sign at local 995 yields t 1605.
     */
    public void setTimeOffset(long offset) {
        timeOffset = offset - System.currentTimeMillis() / 1000;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
