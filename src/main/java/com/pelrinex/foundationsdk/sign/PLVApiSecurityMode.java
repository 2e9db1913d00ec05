/*
 * Switches a group of static security flags held by PLVSignCreator on or off together, and
 * forwards the encryption type and SM2 keys to it. Every method only delegates, so state lives in
 * PLVSignCreator and a later call overwrites an earlier one.
 */
package com.pelrinex.foundationsdk.sign;

/**
 * APP通过该类简单开启高安全开发模式，开发者也可以自定义开启部分功能
 */
public class PLVApiSecurityMode {

    /**
     * 使用简单的加密算法{@link PLVEncryptType#AES}
     */
    public static void useAESEncryptType() {
        setEncryptType(PLVEncryptType.AES);
    }

    public static void open() {
        switchMode(true);
    }

    public static void close() {
        switchMode(false);
    }

    /**
     * 使用更高安全等级的加密算法{@link PLVEncryptType#SM2}
     */
    public static void useSM2EncryptType(String clientSM2PrivateKey, String serverSM2PublicKey) {
        // Sets the type first, then both keys; the keys are passed on here without checks.
        setEncryptType(PLVEncryptType.SM2);
        setClientSM2PrivateKey(clientSM2PrivateKey);
        setServerSM2PublicKey(serverSM2PublicKey);
    }

    /**
     * 设置你的客户端私钥
     * {@link PLVEncryptType#SM2}
     *
     * @param privateKey         客户端生产的私钥
     */
    public static void setClientSM2PrivateKey(String privateKey) {
        PLVSignCreator.setClientSM2PrivateKey(privateKey);
    }

    /**
     * 设置后台公钥
     * 用以解密后台加密过的响应内容
     * {@link PLVEncryptType#SM2}
     *
     * @param publicKey         后台公钥
     */
    public static void setServerSM2PublicKey(String publicKey) {
        PLVSignCreator.setServerSM2PublicKey(publicKey);
    }

    public static void setEncryptType(PLVEncryptType encryptType) {
        PLVSignCreator.setEncryptType(encryptType);
    }

    /**
     * Writes one value to all six flags, so open and close never leave them mixed and never touch
     * the encryption type.
     */
    private static void switchMode(boolean enable) {
        PLVSignCreator.setSha256SignatureEnabled(enable);
        PLVSignCreator.setEncryptRequestEnabled(enable);
        PLVSignCreator.setHighSecureApiEnabled(enable);
        PLVSignCreator.setSignatureNonceEnabled(enable);
        PLVSignCreator.setStaticResourceAuthEnabled(enable);
        PLVSignCreator.setEncryptResponseEnabled(enable);
    }
}
