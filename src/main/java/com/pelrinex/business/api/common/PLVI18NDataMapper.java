package com.pelrinex.business.api.common;

import com.pelrinex.foundationsdk.utils.PLVAppUtils;

import java.util.HashMap;
import java.util.Map;

import net.torlevo.android.player.business.R;

/**
 * Maps the fixed Chinese definition names the server sends to the player's string resources; any
 * other name, and any name whose resource cannot be read, comes back unchanged.
 */
public class PLVI18NDataMapper {

    public static String geDefinitionI18N(String originText) {
        Map<String, Integer> map = new HashMap<>();
        map.put("自动", R.string.plv_media_player_bitrate_auto);
        map.put("流畅", R.string.plv_media_player_bitrate_fluency);
        map.put("标清", R.string.plv_media_player_bitrate_standard);
        map.put("高清", R.string.plv_media_player_bitrate_high);
        map.put("超清", R.string.plv_media_player_bitrate_super);
        Integer resId = map.get(originText);
        if (resId == null) {
            return originText;
        }
        try {
            String text = PLVAppUtils.getString(resId);
            return text == null || text.isEmpty() ? originText : text;
        } catch (RuntimeException e) {
            return originText;
        }
    }
}
