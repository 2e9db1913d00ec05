/*
 * Keeps the SDK's request-security switches in static volatile fields and builds request
 * signatures from them. The signing methods may add a signatureNonce to the caller's map, hash the
 * sorted parameters with the secret through sign and digest, and return the signature with its
 * nonce and, in the encrypt forms, a timestamp. Getters turn the switches into the values requests
 * carry: the signature method's name, the encrypt type's request and response values, and the
 * security flag.
 */
package com.pelrinex.foundationsdk.sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * 接口签名与安全设置
 *
 * The security switches are global (set through PLVApiSecurityMode). A signature is the
 * uppercase digest (MD5, or SHA256 when enabled) of secret + the parameters sorted by key as
 * key+value + secret.
 */
public class PLVSignCreator {

    /**
     * Both getSignatureMethod and sign read this flag, so the name sent with a request matches the
     * digest only when the flag stays the same between the two reads.
     */
    private static volatile boolean sha256SignatureEnabled = false;
    private static volatile boolean encryptRequestEnabled = false;
    private static volatile boolean encryptResponseEnabled = false;
    private static volatile boolean highSecureApiEnabled = false;
    private static volatile boolean signatureNonceEnabled = false;
    private static volatile boolean staticResourceAuthEnabled = false;
    private static volatile PLVEncryptType encryptType = PLVEncryptType.AES;
    private static volatile String clientSM2PrivateKey;
    private static volatile String serverSM2PublicKey;

    public static String getSignatureMethod() {
        return sha256SignatureEnabled ? "SHA256" : "MD5";
    }

    public static void setSha256SignatureEnabled(boolean enabled) {
        sha256SignatureEnabled = enabled;
    }

    public static boolean isEncryptRequestEnabled() {
        return encryptRequestEnabled;
    }

    public static void setEncryptRequestEnabled(boolean enabled) {
        encryptRequestEnabled = enabled;
    }

    public static boolean isEncryptResponseEnabled() {
        return encryptResponseEnabled;
    }

    public static void setEncryptResponseEnabled(boolean enabled) {
        encryptResponseEnabled = enabled;
    }

    public static boolean isHighSecureApiEnabled() {
        return highSecureApiEnabled;
    }

    public static void setHighSecureApiEnabled(boolean enabled) {
        highSecureApiEnabled = enabled;
    }

    public static void setSignatureNonceEnabled(boolean enabled) {
        signatureNonceEnabled = enabled;
    }

    public static void setStaticResourceAuthEnabled(boolean enabled) {
        staticResourceAuthEnabled = enabled;
    }

    public static void setEncryptType(PLVEncryptType type) {
        // A null type falls back to AES, so getRequestEncryptType and getResponseEncryptType never
        // see null.
        encryptType = type == null ? PLVEncryptType.AES : type;
    }

    public static boolean isSM2EncryptType() {
        return encryptType == PLVEncryptType.SM2;
    }

    public static String getRequestEncryptType() {
        return encryptType.getRequestValue();
    }

    public static String getResponseEncryptType() {
        return encryptType.getResponseValue();
    }

    public static void setClientSM2PrivateKey(String privateKey) {
        clientSM2PrivateKey = privateKey;
    }

    public static void setServerSM2PublicKey(String publicKey) {
        serverSM2PublicKey = publicKey;
    }

    /**
     * The security flag pages take in their url: "1" when the high secure api is on.
     */
    public static String getSecurity() {
        return highSecureApiEnabled ? "1" : "0";
    }

    /**
     * "security=1" after [separator] when the high secure api is on, else "".
     */
    public static String getSecurePath(String separator) {
        return highSecureApiEnabled ? separator + "security=1" : "";
    }

    /**
     * Signs [params] (a signatureNonce is added to them first when nonces are enabled).
     * Returns {sign, signatureNonce}.
     */
    public static String[] createSignWithSignatureNonce(String secret, Map<String, String> params) {
        // The nonce is made and returned even when nonces are off; only the map insert depends on
        // the switch.
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if (signatureNonceEnabled) {
            // This writes into the caller's map, so the caller sees the nonce among its params
            // afterwards.
            params.put("signatureNonce", nonce);
        }
        return new String[]{sign(secret, params), nonce};
    }

    /**
     * As [createSignWithSignatureNonce], with the signing time: {sign, signatureNonce, timestamp}.
     */
    public static String[] createSignWithSignatureNonceEncrypt(String secret, Map<String, String> params) {
        String[] signed = createSignWithSignatureNonce(secret, params);
        // The timestamp is taken after signing and is not part of the signed content.
        return new String[]{signed[0], signed[1], String.valueOf(System.currentTimeMillis())};
    }

    /**
     * Always adds a signatureNonce, whatever the global setting.
     */
    public static String[] createSignWithSignatureNonceEncryptForce(String secret, Map<String, String> params) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        params.put("signatureNonce", nonce);
        return new String[]{sign(secret, params), nonce, String.valueOf(System.currentTimeMillis())};
    }

    public static void removeNullValue(Map<String, ?> map) {
        if (map == null) {
            return;
        }
        Iterator<? extends Map.Entry<String, ?>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Keys are sorted in TreeMap's natural String order, which is case-sensitive, so "B" sorts
     * before "a"; a null key throws NullPointerException here.
     */
    private static String sign(String secret, Map<String, String> params) {
        StringBuilder content = new StringBuilder(secret);
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Null values and the sign key itself are left out; for example, secret "s" with {b=2,
            // a=1, sign=x} gives "sa1b2s".
            if (entry.getValue() != null && !"sign".equals(entry.getKey())) {
                content.append(entry.getKey()).append(entry.getValue());
            }
        }
        content.append(secret);
        // Uppercase hex: 32 characters for MD5, 64 for SHA-256.
        return digest(sha256SignatureEnabled ? "SHA-256" : "MD5", content.toString()).toUpperCase(Locale.ROOT);
    }

    private static String digest(String algorithm, String content) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Setting bit 8 makes every byte give three hex digits, and dropping the first
                // keeps a two-digit form with its leading zero: 0x0a becomes 0x10a, then "10a",
                // then "0a".
                builder.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return builder.toString();
        } catch (Exception e) {
            // A missing algorithm surfaces as an unchecked exception, so callers of sign need no
            // checked-exception handling.
            throw new IllegalStateException(algorithm + " unavailable", e);
        }
    }
}
