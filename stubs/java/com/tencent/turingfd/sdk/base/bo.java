// Stand-in for the Turing device-risk SDK's risk-detect answer: it holds an error code and a token,
// and the stand-in never has a token.
package com.tencent.turingfd.sdk.base;

public class bo {
    private final long errorCode;
    private final String token;

    public bo(long errorCode, String token) {
        this.errorCode = errorCode;
        this.token = token;
    }

    public long ap() {
        return errorCode;
    }

    public String aq() {
        return token;
    }
}
