// Stand-in for the live SDK's media id helper (the SDK core is not in the tree; the form of its
// media ids is the room server's): tells what a played media id carries.
package com.baijiayun.livecore.utils;

import com.baijiayun.livebase.context.LPConstants;

public class LPMediaIdUtils {
    /**
     * The source of the media [mediaId] names. The stand-in reads ids as "userId" for a user's
     * camera and "userId_N" for the other sources, N being LPConstants.MediaSourceType's value.
     */
    public static LPConstants.MediaSourceType getMediaSourceType(String mediaId) {
        if (mediaId != null) {
            int i = mediaId.lastIndexOf('_');
            if (i >= 0 && i < mediaId.length() - 1) {
                try {
                    int value = Integer.parseInt(mediaId.substring(i + 1));
                    for (LPConstants.MediaSourceType type : LPConstants.MediaSourceType.getAll()) {
                        if (type.value == value) {
                            return type;
                        }
                    }
                } catch (NumberFormatException ignored) {
                    // not a source suffix: a plain user id
                }
            }
        }
        return LPConstants.MediaSourceType.MainCamera;
    }
}
