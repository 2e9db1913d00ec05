package com.pelrinex.socket.user;

import com.easefun.polyv.livescenes.R;
import com.pelrinex.foundationsdk.utils.PLVAppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat socket's reward texts, which the server sends in Chinese, in the app's language.
 */
public class PLVI18NDataMapper {
    private static Map<String, String> rewardMap;

    private static Map<String, String> rewardMap() {
        if (rewardMap == null) {
            Map<String, String> map = new HashMap<>();
            map.put("积分异常，请稍后重试", PLVAppUtils.getString(R.string.plv_sdk_reward_exception_point_abnormality));
            map.put("积分不足，无法打赏", PLVAppUtils.getString(R.string.plv_sdk_reward_exception_point_insufficiency));
            map.put("点", PLVAppUtils.getString(R.string.plv_sdk_reward_unit_point));
            rewardMap = map;
        }
        return rewardMap;
    }

    /** The text in the app's language; a text without a translation comes back as it is. */
    public static String getRewardI18N(String originText) {
        if (originText == null) return null;
        String mapped = rewardMap().get(originText);
        return mapped == null ? originText : mapped;
    }
}
