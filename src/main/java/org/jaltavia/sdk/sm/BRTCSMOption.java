/*
 * Holds SM settings: an enabled flag, request and response SM4 keys, an IMEI, an IV and a gateway.
 * Values are set on the mutable Builder through chained setters. build() then copies them into a
 * new option through the Builder's static getters. Any string left unset stays empty, and enabled
 * stays false.
 */
package org.jaltavia.sdk.sm;

public class BRTCSMOption {
    public final boolean enabled;
    public final String sm4ReqKey;
    public final String sm4RespKey;
    public final String imei;
    public final String smIv;
    /**
     * Unlike the other fields, gateway is not final and can be reassigned after construction.
     */
    public String gateway;

    public BRTCSMOption(Builder builder) {
        this.enabled = Builder.getEnabled(builder);
        this.sm4ReqKey = Builder.getSm4ReqKey(builder);
        this.sm4RespKey = Builder.getSm4RespKey(builder);
        this.imei = Builder.getImei(builder);
        this.smIv = Builder.getSmIv(builder);
        this.gateway = Builder.getGateway(builder);
    }

    public static class Builder {
        public boolean enabled;
        /**
         * Strings default to empty rather than null, so an option built without any setter calls
         * holds empty strings.
         */
        public String sm4ReqKey = "";
        public String sm4RespKey = "";
        public String imei = "";
        public String smIv = "";
        public String gateway = "";

        public static boolean getEnabled(Builder builder) {
            return builder.enabled;
        }

        public static String getSm4ReqKey(Builder builder) {
            return builder.sm4ReqKey;
        }

        public static String getSm4RespKey(Builder builder) {
            return builder.sm4RespKey;
        }

        public static String getImei(Builder builder) {
            return builder.imei;
        }

        public static String getSmIv(Builder builder) {
            return builder.smIv;
        }

        public static String getGateway(Builder builder) {
            return builder.gateway;
        }

        /**
         * Each call creates a new option from the current values, so later setter calls don't
         * change options already built.
         */
        public BRTCSMOption build() {
            return new BRTCSMOption(this);
        }

        public Builder setGateway(String gateway) {
            this.gateway = gateway;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setSm4ReqKey(String sm4ReqKey) {
            this.sm4ReqKey = sm4ReqKey;
            return this;
        }

        public Builder setSm4RespKey(String sm4RespKey) {
            this.sm4RespKey = sm4RespKey;
            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        /**
         * The method name spells the field as smiv, but it sets smIv.
         */
        public Builder setSmiv(String smiv) {
            this.smIv = smiv;
            return this;
        }
    }
}
