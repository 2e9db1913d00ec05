/*
 * Helpers that decide whether a marquee model has anything to show, and that pick the marquee to
 * display from a server model and the player configuration. They fill its text from the viewer's
 * identity and its colours with defaults.
 */
package com.baijiayun.videoplayer.ui.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baijiayun.livebase.models.LPHorseLamp;
import com.baijiayun.videoplayer.ui.bean.VideoPlayerConfig;

/**
 * 工具类
 */
public class PBUIUtils {

    /**
     * 跑马灯是否为空
     *
     * @param model 跑马灯实体
     * @return 是否为空
     */
    public static boolean isHorseLampEmpty(@Nullable LPHorseLamp model) {
        // Type 0 counts as empty even when text is present.
        return model == null || TextUtils.isEmpty(model.value) || model.type == 0;
    }

    /**
     * 通过PlayerUI配置的跑马灯，去匹配相应的class类型跑马灯
     *
     * @return LPHorseLamp 可用的跑马灯实体
     */
    public static LPHorseLamp checkHorseLampConfig(LPHorseLamp lpHorseLamp, VideoPlayerConfig playerConfig) {
        // A configured lamp with text wins over the argument. Values are then written into
        // whichever object was chosen, changing it for its other holders too.
        if (playerConfig.horseLamp != null && !TextUtils.isEmpty(playerConfig.horseLamp.value)) {
            lpHorseLamp = playerConfig.horseLamp;
        }

        if (lpHorseLamp == null) {
            return null;
        }

        // For example, with value A and userName Tom, type 3 gives A-Tom, and type 5 with an empty
        // userId gives Tom-A; other types keep the value unchanged.
        switch (lpHorseLamp.type) {
            case 2:
                lpHorseLamp.value = playerConfig.userName;
                break;
            case 3:
                lpHorseLamp.value = lpHorseLamp.value + "-" + playerConfig.userName;
                break;
            case 4:
                // 这里回放用使用用户id
                lpHorseLamp.value = TextUtils.isEmpty(playerConfig.userId) ? playerConfig.userName : playerConfig.userId;
                break;
            case 5:
                lpHorseLamp.value = (TextUtils.isEmpty(playerConfig.userId) ? playerConfig.userName : playerConfig.userId) + "-" + lpHorseLamp.value;
                break;
            default:
                break;
        }

        // Checked after the rewrite, so type 2 with an empty userName returns null.
        if (isHorseLampEmpty(lpHorseLamp)) {
            return null;
        }

        if (TextUtils.isEmpty(lpHorseLamp.color)) {
            lpHorseLamp.color = "#000000";
        }

        if (TextUtils.isEmpty(lpHorseLamp.backgroundColor)) {
            lpHorseLamp.backgroundColor = "#090300";
        }


        return lpHorseLamp;
    }
}
