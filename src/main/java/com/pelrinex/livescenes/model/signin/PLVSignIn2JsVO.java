/*
 * Check-in data sent to the H5 page: a time limit and a message, both set only in the constructor.
 */
package com.pelrinex.livescenes.model.signin;

/**
 * 直播、回放，点名签到发往Js，提供给H5的信息
 */
public class PLVSignIn2JsVO {
    private String limitTime;
    private String message;

    public PLVSignIn2JsVO(String limitTime, String message) {
        this.limitTime = limitTime;
        this.message = message;
    }

}
