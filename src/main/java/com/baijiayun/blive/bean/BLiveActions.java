/*
 * Holds only constants: log level numbers, action names passed between the SDK layers, JSON key
 * names, network type labels and result codes. Several names share one string value. For example,
 * ENTERROOM_REQ, ENTER_ROOM and ENTER_BLIVE_ROOM are all "enterRoom", so code matching on the
 * value cannot tell which constant was meant.
 */
package com.baijiayun.blive.bean;

public final class BLiveActions {

    /**
     * Levels rise from 0 to 4, and each higher value filters out more SDK log output, as the
     * trailing notes describe.
     */
    public final static int BLIVE_LOG_LEVEL_VERBOSE = 0;   // 输出所有 SDK 内部的日志内容
    public final static int BLIVE_LOG_LEVEL_DEBUG = 1;     // 输出 INFO、DEBUG、WARNING、FATAL 级别的日志内容
    public final static int BLIVE_LOG_LEVEL_INFO = 2;      // 输出 INFO、WARNING、FATAL 级别的日志内容
    public final static int BLIVE_LOG_LEVEL_WARN = 3;      // 输出 WARNING、FATAL 级别的日志内容
    public final static int BLIVE_LOG_LEVEL_ERROR = 4;     // 仅输出 FATAL 级别的日志内容

    //----------------------------------------------------------------
    //                  wx-sdk  to  wa-sdk  action
    //----------------------------------------------------------------
    public static final String ENTERROOM_REQ = "enterRoom" ;
    public static final String LEAVEROOM_REQ = "leaveRoom" ;
    /**
     * These request values equal START_MIXSTREAM and STOP_MIXSTREAM below, and SWITCH_RELE_REQ
     * equals SWITCH_ROLE.
     */
    public static final String STARTMIXSTREAM_REQ = "startMixTranscode";
    public static final String STOPMIXSTREAM_REQ = "stopMixTranscode";
    /**
     * SDK_START_PLAY and SDK_STOP_PLAY carry the same strings as START_PLAY and STOP_PLAY.
     */
    public static final String SDK_START_PLAY = "startPlay";
    public static final String SDK_STOP_PLAY = "stopPlay";
    public static final String RESUME_PLAY = "resumePlay";

    public static final String SWITCH_RELE_REQ = "switchRole";

    //----------------------------------------------------------------
    //                  wa-sdk  to  wx-sdk  action
    //----------------------------------------------------------------
    public static final String RECV_STREAMADD = "streamAdded" ;
    public static final String RECV_STREAMREMOVE = "streamRemove" ;

    public static final String ENTER_ROOM = "enterRoom";
    public static final String EXIT_ROOM = "exitRoom";
    public static final String START_PLAY = "startPlay";
    public static final String STOP_PLAY = "stopPlay";
    public static final String CREATE_PLAYER = "createPlayer";
    public static final String RECV_STREAMUPDATE = "streamUpdate" ;
    public static final String USER_UPDATE = "userUpdate";
    public static final String MIXEDNOTIFICATION = "mixedNotification" ;   //混合流信息通知
    public static final String START_MIXSTREAM = "startMixTranscode" ;
    public static final String STOP_MIXSTREAM = "stopMixTranscode" ;
    public static final String SWITCH_ROLE = "switchRole" ;

    //----------------------------------------------------------------
    //                  wx-sdk  to  wa-sdk  json key
    //----------------------------------------------------------------
    public static final String SDK_ACTION = "sdkAction";
    public static final String API_ACTION = "apiAction";
    public static final String SERVER_ACTION = "action";
    public static final String INIT_PLAYER = "initPlayer";

    //----------------------------------------------------------------
    //                  wa-sdk  to  RTC-APISSW  json key
    //----------------------------------------------------------------

    public static final String ENTER_BLIVE_ROOM ="enterRoom";
    public static final String EXIT_BLIVE_ROOM ="exitRoom";
    public static final String ENTER_RTC_ROOM ="enterRtcRoom";
    public static final String EXIT_RTC_ROOM ="exitRtcRoom";

    public static final String NETWORK_CHANGE = "networkChange";    //网络链接状态回调
    public static final String SET_RTC_TYPE = "setRtcType" ;

    /**
     * Network type labels are plain strings: lowercase for unknown and wifi, uppercase for the
     * cellular generations.
     */
    public static final String NET_UNKNOWN = "unknown";
    public static final String NET_2G = "2G" ;
    public static final String NET_3G = "3G";
    public static final String NET_4G = "4G";
    public static final String NET_5G = "5G";
    public static final String NET_WIFI = "wifi";

    /**
     * Result flags are ints, with success 1 and failure 0; ERROR_CODE below is a separate constant
     * of 200, not one of these flags.
     */
    public static final int SUCCESS = 1;
    public static final int FAIL = 0;

    public final static int ERROR_CODE = 200 ;
}
