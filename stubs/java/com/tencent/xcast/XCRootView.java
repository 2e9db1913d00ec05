// Stand-in for the media engine's root render view (part of the xcast engine, which can't be had
// here): the rotation and scale settings its video views take, and the root a web page's live video
// element draws into (a surface with video views laid out on it by stream id). Without the native
// engine no frames are drawn; the views and their settings are kept so callers see what they set.
package com.tencent.xcast;

import android.graphics.Rect;
import android.view.Surface;

import java.util.LinkedHashMap;
import java.util.Map;

public class XCRootView {
    /** Quarter turns, in order, so ordinal * 90 is the angle. */
    public enum Rotation {
        ROTATION_0, ROTATION_90, ROTATION_180, ROTATION_270
    }

    public enum ScaleType {
        XC_SCALE_TYPE_AUTO, XC_SCALE_TYPE_FIT, XC_SCALE_TYPE_CENTER, XC_SCALE_TYPE_CENTER_CROP,
        XC_SCALE_TYPE_CENTER_INSIDE
    }

    /** One video view on the root: the stream it shows, where, and how it is scaled. */
    public static final class VideoView {
        public final Rect area = new Rect();
        public ScaleType scaleType = ScaleType.XC_SCALE_TYPE_AUTO;
    }

    private String rootId;
    private int backgroundColor;
    private Surface surface;
    private int width;
    private int height;
    private boolean paused;
    private final Map<String, VideoView> videoViews = new LinkedHashMap<>();

    public void createRootView(String rootId, int backgroundColor) {
        this.rootId = rootId;
        this.backgroundColor = backgroundColor;
    }

    public void bindRootSurface(Surface surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }

    public void destroyRootView() {
        videoViews.clear();
        surface = null;
    }

    public void addVideoView(String videoId, Rect area) {
        VideoView view = new VideoView();
        view.area.set(area);
        videoViews.put(videoId, view);
    }

    public void removeVideoView(String videoId) {
        videoViews.remove(videoId);
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }

    public VideoView getVideoView(String videoId) {
        return videoViews.get(videoId);
    }

    /** Settings gathered for the root or one bound video view, applied together by commit(). */
    public static final class Config {
        private final XCRootView root;
        private int rootWidth = -1;
        private int rootHeight = -1;
        private String videoId;
        private String newVideoId;
        private ScaleType scaleType;
        private Rect area;

        public Config(XCRootView root) {
            this.root = root;
        }

        public Config setRootViewSize(int width, int height) {
            rootWidth = width;
            rootHeight = height;
            return this;
        }

        public Config bindVideoView(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Config setNewVideoId(String newVideoId) {
            this.newVideoId = newVideoId;
            return this;
        }

        public Config setScaleType(ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public Config setArea(Rect area) {
            this.area = new Rect(area);
            return this;
        }

        public void commit() {
            if (rootWidth >= 0) {
                root.width = rootWidth;
                root.height = rootHeight;
            }
            if (videoId == null) return;
            VideoView view = root.videoViews.get(videoId);
            if (view == null) return;
            if (scaleType != null) view.scaleType = scaleType;
            if (area != null) view.area.set(area);
            if (newVideoId != null) {
                root.videoViews.remove(videoId);
                root.videoViews.put(newVideoId, view);
            }
        }
    }
}
