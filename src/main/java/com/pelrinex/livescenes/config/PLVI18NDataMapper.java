/*
 * Maps fixed Chinese display texts to localized strings read from app resources, covering emotion
 * titles, reward error messages, menu names, a role name and a point unit. Each public getter asks
 * a private factory for a fresh table, looks up the exact input text, and returns the input
 * unchanged when there is no entry. No map is cached, so every call rebuilds a table and reads its
 * resource strings again at that moment. Reward texts have no local table and are delegated to the
 * mapper of the same simple name in the socket user package.
 */
package com.pelrinex.livescenes.config;

import com.easefun.polyv.livescenes.R;
import com.pelrinex.foundationsdk.utils.PLVAppUtils;

import java.util.HashMap;
import java.util.Map;

public class PLVI18NDataMapper {

    /**
     * Matching is exact: a text equal to one of the sixteen keys returns its resource string,
     * while any other text, even one with extra spaces, comes back as is, and a null input returns
     * null because no table holds a null key.
     */
    public static String getEmotionI18N(String originText) {
        Map<String, String> map = getEmotionI18NMap();
        if (map.containsKey(originText)) {
            return map.get(originText);
        } else {
            return originText;
        }
    }

    private static Map<String, String> getEmotionI18NMap() {
        // An anonymous HashMap subclass whose instance initializer fills the entries, so each call
        // creates a new subclass object and performs sixteen resource lookups.
        return new HashMap<String, String>() {
            {
                put("收到", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_received));
                put("涨知识", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_increase_knowledge));
                put("牛", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_awesome));
                put("满分", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_full_marks));
                put("划重点", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_to_highlight));
                put("比心", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_finger_heart));
                put("打call", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_support));
                put("冲冲冲", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_go_go_go));
                put("谢谢", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_thanks));
                put("难上加难", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_extremely_difficult));
                put("柠檬鲸", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_so_jealous));
                put("打工人", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_office_worker));
                put("我爱工作", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_love_my_job));
                put("买买买", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_buy_buy_buy));
                put("发红包", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_send_red_envelopes));
                put("红红火火", PLVAppUtils.getString(R.string.plv_sdk_chat_emotion_title_booming));
            }
        };
    }

    /**
     * Used for reward error texts; only the two messages in the table are translated, and any
     * other server message passes through untranslated.
     */
    public static String getExceptionMessageI18N(String originText) {
        Map<String, String> map = getExceptionMessageI18NMap();
        if (map.containsKey(originText)) {
            return map.get(originText);
        } else {
            return originText;
        }
    }

    private static Map<String, String> getExceptionMessageI18NMap() {
        // The capacity argument only sizes the initial table and does not limit how many entries
        // the map can hold.
        return new HashMap<String, String>(2) {
            {
                put("积分不足，无法打赏", PLVAppUtils.getString(R.string.plv_sdk_reward_exception_point_insufficiency));
                put("积分异常，请稍后重试", PLVAppUtils.getString(R.string.plv_sdk_reward_exception_point_abnormality));
            }
        };
    }

    /**
     * Menu names arrive as Chinese titles; an unknown or custom title is shown unchanged.
     */
    public static String getMenuI18N(String originText) {
        Map<String, String> map = getMenuI18NMap();
        if (map.containsKey(originText)) {
            return map.get(originText);
        } else {
            return originText;
        }
    }

    private static Map<String, String> getMenuI18NMap() {
        // Similar titles such as the plain and longer chat names are separate keys mapped to
        // separate resources, so each spelling must be listed to be translated.
        return new HashMap<String, String>() {
            {
                put("直播介绍", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_desc));
                put("聊天", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_chat));
                put("互动聊天", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_chat_2));
                put("图文", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_text));
                put("云席", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_seat));
                put("提问", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_quiz));
                put("咨询提问", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_quiz_2));
                put("链接", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_iframe));
                put("推广外链", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_iframe_2));
                put("往期", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_previous));
                put("图文直播", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_tuwen));
                put("问答", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_qa));
                put("边看边买", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_buy));
                put("邀请榜", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_invite));
                put("成员", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_members));
                put("投票", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_vote));
                put("微活动", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_micro_activity));
                put("章节", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_micro_chapter));
                put("分会场", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_micro_multi_meeting));
                put("实时字幕", PLVAppUtils.getString(R.string.plv_sdk_live_menu_name_micro_multi_subtitle));
            }
        };
    }

    public static String getRewardI18N(String originText) {
        // Written with the full package name because that class shares this class's simple name.
        return com.pelrinex.socket.user.PLVI18NDataMapper.getRewardI18N(originText);
    }

    /**
     * Only the one role in the table is translated; every other role name is returned as given.
     */
    public static String getRoleI18N(String originText) {
        Map<String, String> map = getRoleI18NMap();
        if (map.containsKey(originText)) {
            return map.get(originText);
        } else {
            return originText;
        }
    }

    private static Map<String, String> getRoleI18NMap() {
        return new HashMap<String, String>(1) {
            {
                put("主持人", PLVAppUtils.getString(R.string.plv_sdk_live_role_anchor));
            }
        };
    }

    /**
     * Only the single point unit is translated; other unit texts pass through.
     */
    public static String getUnitI18N(String originText) {
        Map<String, String> map = getUnitI18NMap();
        if (map.containsKey(originText)) {
            return map.get(originText);
        } else {
            return originText;
        }
    }

    private static Map<String, String> getUnitI18NMap() {
        return new HashMap<String, String>(1) {
            {
                put("点", PLVAppUtils.getString(R.string.plv_sdk_reward_unit_point));
            }
        };
    }

}
