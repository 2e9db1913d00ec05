/*
 * Holds string constants that name live-scene socket message event types, grouped by feature:
 * answer cards, questionnaires, lottery, sign-in, document control and messages, bulletins and
 * microphone. The values mix upper snake case and camel case. A constant's name does not always
 * match its value; for example, START_SIGN_IN is "SIGN_IN".
 */
package com.pelrinex.livescenes;

/**
 * 解析直播SocketIO消息事件类型
 */
public class PLVSocketEvent {

    /** 答题卡事件类型 */
    public static final String TEST_QUESTION = "TEST_QUESTION";
    public static final String STOP_TEST_QUESTION = "STOP_TEST_QUESTION";
    public static final String ANSWER_TEST_QUESTION = "ANSWER_TEST_QUESTION";
    public static final String GET_TEST_QUESTION_CONTENT = "GET_TEST_QUESTION_CONTENT";
    public static final String GET_TEST_QUESTION_RESULT = "GET_TEST_QUESTION_RESULT";

    /** 问卷事件类型  */
    public static final String START_QUESTIONNAIRE = "START_QUESTIONNAIRE";
    public static final String STOP_QUESTIONNAIRE = "STOP_QUESTIONNAIRE";
    public static final String SEND_QUESTIONNAIRE_RESULT = "SEND_QUESTIONNAIRE_RESULT";
    public static final String QUESTIONNAIRE_ACHIEVEMENT = "QUESTIONNAIRE_ACHIEVEMENT";

    /** 抽奖活动事件类型 */
    public static final String ON_LOTTERY = "ON_LOTTERY";
    /**
     * Unlike ON_LOTTERY, the lottery start and end values are camel case.
     */
    public static final String LOTTERY_START = "LotteryStart";
    public static final String LOTTERY_END = "LotteryEnd";

    /** 签到事件类型 */
    public static final String START_SIGN_IN = "SIGN_IN";
    /**
     * This pairs with START_SIGN_IN, whose value has no START prefix.
     */
    public static final String STOP_SIGN_IN = "STOP_SIGN_IN";

    /** 文档控制事件类型 */
    public static final String ONSLICECONTROL = "onSliceControl";

    /** 公告事件类型 */
    public static final String BULLETIN_SHOW = "BULLETIN";
    /**
     * The show event's value is just "BULLETIN", while removal adds a REMOVE_ prefix.
     */
    public static final String BULLETIN_REMOVE = "REMOVE_BULLETIN";

    /** 文档message事件 */
    public static final String ONSLICEID = "onSliceID";
    /**
     * The document message values share the camel-case "onSlice" prefix used by ONSLICECONTROL.
     */
    public static final String ONSLICEOPEN = "onSliceOpen";
    public static final String ONSLICESTART = "onSliceStart";
    public static final String ONSLICEDRAW = "onSliceDraw";

    /** 开启麦克风事件类型  */
    public static final String OPEN_MICROPHONE = "OPEN_MICROPHONE";
}
