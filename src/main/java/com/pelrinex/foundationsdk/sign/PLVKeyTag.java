package com.pelrinex.foundationsdk.sign;

import com.pelrinex.foundationsdk.utils.PLVKeyUtils;

/**
 * Names the key and initial vector a request marked with PLVEncryptRequestTag is encrypted with;
 * passed to the request as its tag.
 */
public final class PLVKeyTag {
    private final String key;
    private final String iv;

    public PLVKeyTag(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }

    /** The SDK's own key pair. */
    public static PLVKeyTag defaultKey() {
        return new PLVKeyTag(PLVKeyUtils.getUtilsKey(), PLVKeyUtils.getUtilsIv());
    }

    public String getKey() {
        return key;
    }

    public String getIv() {
        return iv;
    }
}
