/*
 * Bundles the app, room, user and signature strings for native code. The constructor is private,
 * so instances come only from Builder.build, which reads the builder through its static accessors;
 * native code then reads the values through the annotated getters.
 */
package org.jaltavia.webrtc.sdk.bean;

import com.baijiayun.CalledByNative;

public class BRTCCoreVTParams {
    public String appId;       //  应用 id
    public String roomId;      //  房间号
    public String userId;      //  用户名
    public String userSig;     //  用户密钥

    @CalledByNative
    public String getAppId() {
        return appId;
    }

    @CalledByNative
    public String getRoomId() {
        return roomId;
    }

    @CalledByNative
    public String getUserId() {
        return userId;
    }

    @CalledByNative
    public String getUserSig() {
        return userSig;
    }

    /**
     * Copies the four strings once, so later builder calls do not alter a built object, and unset
     * values stay null.
     */
    private BRTCCoreVTParams(Builder builder) {
        appId = Builder.getAppId2(builder);
        roomId = Builder.getRoomId2(builder);
        userId = Builder.getUserId2(builder);
        userSig = Builder.getUserSig2(builder);
    }

    /**
     * BRTCCoreVTParams 的 builder 类，使用方法链方式创建 BRTCCoreVTParams 对象
     */
    public static class Builder {
        public String appId;
        public String roomId;
        public String userId;
        public String userSig;

        /**
         * The outer constructor reads builder state only through these four static accessors, each
         * returning its field unchanged.
         */
        public static String getAppId2(Builder builder) {
            return builder.appId;
        }

        public static String getRoomId2(Builder builder) {
            return builder.roomId;
        }

        public static String getUserId2(Builder builder) {
            return builder.userId;
        }

        public static String getUserSig2(Builder builder) {
            return builder.userSig;
        }

        public Builder appId(String val) {
            appId = val;
            return this;
        }
        public Builder roomId(String val) {
            roomId = val;
            return this;
        }
        public Builder userId(String val) {
            userId = val;
            return this;
        }
        public Builder userSig(String val) {
            userSig = val;
            return this;
        }

        /**
         * Performs no checks, so a missing appId or userSig reaches the getters as null.
         */
        public BRTCCoreVTParams build() {
            return new BRTCCoreVTParams(this);
        }
    }
}
