/*
 * Lists the supported encryption algorithms, each carrying a request code and a response code,
 * equal for each constant.
 */
package com.pelrinex.foundationsdk.sign;

public enum PLVEncryptType {
    /**
     * 非国密的AES加密
     */
    AES("1", "1"),
    /**
     * 国密的SM2加密
     * 需要额外在{@link PLVApiSecurityMode}里设置你的加密私钥，和后台的公钥用以解密
     */
    SM2("2", "2");

    /**
     * Exposed as text through getters rather than as the ordinal.
     */
    private final String requestValue;
    private final String responseValue;

    PLVEncryptType(String requestValue, String responseValue) {
        this.requestValue = requestValue;
        this.responseValue = responseValue;
    }

    public String getRequestValue() {
        return requestValue;
    }

    public String getResponseValue() {
        return responseValue;
    }

}
