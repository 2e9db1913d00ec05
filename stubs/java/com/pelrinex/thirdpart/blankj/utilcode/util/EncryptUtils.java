// Stand-in for the SDK's bundled copy of a utility library (com.blankj utilcode, repackaged
// under the SDK's package): digests as uppercase hex strings.
package com.pelrinex.thirdpart.blankj.utilcode.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class EncryptUtils {
    private EncryptUtils() {
    }

    public static String encryptMD5ToString(String data) {
        return hash(data, "MD5");
    }

    public static String encryptSHA1ToString(String data) {
        return hash(data, "SHA-1");
    }

    public static String encryptSHA256ToString(String data) {
        return hash(data, "SHA-256");
    }

    private static String hash(String data, String algorithm) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(data.getBytes(StandardCharsets.UTF_8));
            return ConvertUtils.bytes2HexString(digest);
        } catch (Exception e) {
            return "";
        }
    }
}
