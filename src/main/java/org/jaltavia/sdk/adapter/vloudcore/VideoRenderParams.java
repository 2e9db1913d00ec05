/*
 * Holds the settings for one video render: a name, a user id, a weakly held parent view, a render
 * type and a background-color flag. Builder collects them and build() copies them into a new
 * instance.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import java.lang.ref.WeakReference;

import org.jaltavia.sdk.BRTCVideoView;

public class VideoRenderParams {

    /**
     * These defaults hold only for instances made with new; build() overwrites name, userId and
     * renderType with the builder's values even when those are null.
     */
    public String name = "Unnamed";
    public String userId = "Unset";

    /**
     * Weak, so these params do not keep the parent view alive; it reads null once the view is
     * collected.
     */
    public WeakReference<BRTCVideoView> outParentView;
    public BRTCVideoViewManager.VideoRenderType renderType = BRTCVideoViewManager.VideoRenderType.BIG;
    public boolean enableVideoBkColored;

    public static class Builder {

        public String name;
        public String userId;
        public WeakReference<BRTCVideoView> outParentView;
        public BRTCVideoViewManager.VideoRenderType renderType;
        public boolean enableVideoBkColored;

        public Builder() {
        }

        /**
         * Unset builder fields give null name, userId and renderType, replacing the defaults. The
         * parent view is wrapped in a fresh WeakReference only if it is still reachable; otherwise
         * it stays null.
         */
        public VideoRenderParams build() {
            VideoRenderParams params = new VideoRenderParams();
            params.name = name;
            params.userId = userId;
            if (outParentView != null && outParentView.get() != null) {
                params.outParentView = new WeakReference<>(outParentView.get());
            }
            params.renderType = renderType;
            params.enableVideoBkColored = enableVideoBkColored;
            return params;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * A null view is ignored and leaves any earlier value in place.
         */
        public Builder setOutParentView(BRTCVideoView outParentView) {
            if (outParentView != null) {
                this.outParentView = new WeakReference<>(outParentView);
            }
            return this;
        }

        public Builder setRenderType(BRTCVideoViewManager.VideoRenderType renderType) {
            this.renderType = renderType;
            return this;
        }

        public Builder setEnableVideoBkColored(boolean enableVideoBkColored) {
            this.enableVideoBkColored = enableVideoBkColored;
            return this;
        }

    }


}
