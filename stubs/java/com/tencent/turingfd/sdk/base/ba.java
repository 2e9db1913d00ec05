// Stand-in for the Turing device-risk SDK's ticket: the SDK and its servers can't be had here, so a
// ticket only ever carries an error code and no ids.
package com.tencent.turingfd.sdk.base;

public class ba {
    /** Not available: the risk service can't be reached. */
    public static final int UNAVAILABLE = -1;

    public final int errorCode;
    private final long expiry;

    public ba(int errorCode, long expirySeconds) {
        this.errorCode = errorCode;
        this.expiry = expirySeconds;
    }

    /** Expiry time, seconds since the epoch. */
    public long ah() {
        return expiry;
    }

    /** The taid ticket; none without the service. */
    public String ai() {
        return null;
    }

    /** The aid ticket. */
    public String aj() {
        return null;
    }

    /** The openid ticket. */
    public String ak() {
        return null;
    }
}
