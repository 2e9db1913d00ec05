/*
 * Keeps one video renderer per user, stream type and optional extra tag, creating it on demand and
 * disposing it on removal. Keys join the user id, the type label and the bundle's extra-info
 * string with underscores, so the same triple always finds the same renderer. Adding a view under
 * an existing key attaches it to that renderer instead of creating another. The background-colour
 * flag is read only when a renderer is built, so changing it leaves existing renderers as they
 * are.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.utils.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

import org.jaltavia.sdk.BRTCVideoView;

public class BRTCVideoViewManager {

    public static final String TAG = "VloudVideoViewManager";

    public static final String EXTRA_INFO_KEY = "STREAM_EXTRA_INFO";

    private final ConcurrentHashMap<String, BRTCVideoRenderer> renderers = new ConcurrentHashMap<>();

    private boolean enableVideoBkColored;

    /**
     * The labels, not the constant names, go into renderer keys.
     */
    public enum VideoRenderType {
        BIG("Big"),
        SUB("Sub");

        private final String label;

        VideoRenderType(String label) {
            this.label = label;
        }

        @NonNull
        @Override
        public String toString() {
            return this.label;
        }
    }

    /**
     * Example: user "u1", SUB and a bundle whose extra info is "s2" give "u1_Sub_s2". A bundle
     * without that key appends the text "null", and a null bundle gives "u1_Sub".
     */
    private String buildRendererKey(@NonNull String userId, @NonNull VideoRenderType renderType, @Nullable Bundle extraInfo) {
        String rendererKey = userId + "_" + renderType.toString();
        if (extraInfo != null) {
            String extInfoKey = extraInfo.getString(EXTRA_INFO_KEY);
            rendererKey = rendererKey + "_" + extInfoKey;
        }
        return rendererKey;
    }

    public void addVideoRenderer(@NonNull String userId, @NonNull BRTCVideoView parentView, @NonNull VideoRenderType renderType, @Nullable Bundle extraInfo) {
        String rendererKey = buildRendererKey(userId, renderType, extraInfo);
        BRTCVideoRenderer videoRenderer = renderers.get(rendererKey);
        if (videoRenderer != null) {
            LogUtil.i(TAG, "Found exist BRTCVideoRenderer named " + rendererKey + ", add a new one");
            videoRenderer.addVideoView(parentView);
            return;
        }

        videoRenderer = new BRTCVideoRenderer(new VideoRenderParams.Builder()
                .setName(rendererKey)
                .setUserId(userId)
                .setOutParentView(parentView)
                .setRenderType(renderType)
                .setEnableVideoBkColored(enableVideoBkColored)
                .build());
        LogUtil.i(TAG, "Add a new VloudVideoRenderer named " + rendererKey);
        renderers.put(rendererKey, videoRenderer);
    }

    /**
     * Every renderer is disposed before the map is cleared, releasing its views, sinks and native
     * reference.
     */
    public void dispose() {
        for (BRTCVideoRenderer renderer : renderers.values()) {
            renderer.dispose();
        }
        renderers.clear();
    }

    @Nullable
    public BRTCVideoRenderer getVideoRenderer(@NonNull String userId, @NonNull VideoRenderType renderType, @Nullable Bundle extraInfo) {
        String rendererKey = buildRendererKey(userId, renderType, extraInfo);
        return renderers.get(rendererKey);
    }

    public void removeVideoRenderer(@NonNull String userId, @NonNull VideoRenderType renderType, @Nullable Bundle extraInfo) {
        String rendererKey = buildRendererKey(userId, renderType, extraInfo);
        BRTCVideoRenderer renderer = renderers.get(rendererKey);
        if (renderer != null) {
            LogUtil.i(TAG, "Remove VloudVideoRenderer named " + rendererKey);
            renderer.dispose();
        }
        // Removal runs even when no renderer was found, where it leaves the map unchanged.
        renderers.remove(rendererKey);
    }

    public void setEnableVideoBkColored(boolean enableVideoBkColored) {
        this.enableVideoBkColored = enableVideoBkColored;
    }
}
