// Stand-in for the live SDK's player of a room's media (the SDK core and its media engine are not
// in the tree): what the built UI code reads from it.
package com.baijiayun.livecore.wrapper;

import java.util.Map;

public interface LPPlayer {
    /**
     * The media played now, by media id (a user's camera, screen share or media file); the media
     * model itself is not read by the built UI code.
     */
    Map<String, com.baijiayun.livecore.models.LPMediaModel> getChmUserMediaModel();

    /** Plays the stream [mediaId]'s picture in [view] (and its sound). */
    void playVideo(String mediaId, android.view.View view);

    /** Plays only the stream [mediaId]'s sound. */
    void playAudio(String mediaId);

    /** Stops playing the stream [mediaId]. */
    void playAVClose(String mediaId);
}
