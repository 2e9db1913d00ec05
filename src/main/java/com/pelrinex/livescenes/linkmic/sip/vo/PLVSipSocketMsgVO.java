/*
 * Value object for one SIP link-mic socket message. The type string, compared against the TYPE_
 * constants, decides which of the other fields carry data, and the rest stay null. Setters return
 * the same instance so a message can be built in one chained expression, and toString prints every
 * field quoted for logging.
 */
package com.pelrinex.livescenes.linkmic.sip.vo;

public class PLVSipSocketMsgVO {

    // <editor-fold defaultstate="collapsed" desc="变量">
    // 收到 来电消息/来电成功/来电失败 取消/取消所有通知
    public static final String TYPE_CALL_IN     = "callIn";

    // 外呼
    public static final String TYPE_CALL_OUT    = "call";

    // 静音
    public static final String TYPE_MUTE        = "mute";

    // 取消 静音
    public static final String TYPE_UNMUTE      = "unMute";

    // 接听 电话 ，只有 来电时触发
    public static final String TYPE_ACCEPT_CALL_IN  = "callSuccess";

    // 挂断/挂断成功/挂断失败
    public static final String TYPE_HANG_UP     = "hangUp";


    // 不同的 type ，返回的参数不同。
    private String type;
    private String message;
    // 静音传静音的id
    // 接听/挂断传来电id
    private String id;
    private String name;
    private String phoneNumber;
    // 是否是取消通知 ，all 表示全部
    private String isAll;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="getter&setter">

    public String getId() {
        return id;
    }

    public String getIsAll() {
        return isAll;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getType() {
        return type;
    }

    /**
     * Each setter stores the value as given, with no check, and returns this so calls chain, e.g.
     * new PLVSipSocketMsgVO().setType(TYPE_MUTE).setId(id).
     */
    public PLVSipSocketMsgVO setId(String id) {
        this.id = id;
        return this;
    }

    public PLVSipSocketMsgVO setIsAll(String isAll) {
        this.isAll = isAll;
        return this;
    }

    public PLVSipSocketMsgVO setMessage(String message) {
        this.message = message;
        return this;
    }

    public PLVSipSocketMsgVO setName(String name) {
        this.name = name;
        return this;
    }

    public PLVSipSocketMsgVO setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public PLVSipSocketMsgVO setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Prints all six fields in declaration order, each wrapped in single quotes; an unset field
     * appears as 'null', since Java string concatenation renders a null reference that way.
     */
    @Override
    public String toString() {
        return "PLVSipSocketMsgVO{" +
                "type='" + type + '\'' +
                ", message='" + message + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", isAll='" + isAll + '\'' +
                '}';
    }
    // </editor-fold>
}
