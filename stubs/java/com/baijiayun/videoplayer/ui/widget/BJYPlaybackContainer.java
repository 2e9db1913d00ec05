// Stand-in for the playback SDK's container of a playback room's picture (its renderer is not in the tree): a plain frame the layouts place the video or the slides in.
// It holds the player UI's components over the picture, hands them the player, passes them the
// player's changes (-99019 position, -99031 status) and the custom events, and tells its listener of the events.
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.ui.component.BaseComponent;
import com.baijiayun.videoplayer.ui.component.SimpleControllerComponent;

import java.util.LinkedHashMap;
import java.util.Map;

public class BJYPlaybackContainer extends FrameLayout {
    public interface OnComponentEventListener {
        void onComponentEvent(int code, Bundle bundle);
    }

    private final Map<String, BaseComponent> components = new LinkedHashMap<>();
    private IBJYVideoPlayer player;
    private OnComponentEventListener listener;

    public BJYPlaybackContainer(Context context) {
        super(context);
    }

    public BJYPlaybackContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BJYPlaybackContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachVideoPlayer(IBJYVideoPlayer player) {
        this.player = player;
        for (BaseComponent c : components.values()) c.setVideoPlayer(player);
    }

    /** Passes the player's position and status changes to the components. */
    public void addCubChangeListener() {
        player.addOnPlayingTimeChangeListener((time, duration) -> playerEvent(-99019, "int_data", time));
        player.addOnPlayerStatusChangeListener(status -> {
            Bundle b = new Bundle();
            b.putSerializable("serializable_data", status);
            for (BaseComponent c : components.values()) c.onPlayerEvent(-99031, b);
        });
    }

    private void playerEvent(int code, String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        for (BaseComponent c : components.values()) c.onPlayerEvent(code, b);
    }

    public void addDefaultComponent() {
        SimpleControllerComponent controller = new SimpleControllerComponent(getContext());
        addComponent(controller.getKey(), controller);
    }

    public void addComponent(String key, BaseComponent component) {
        BaseComponent old = components.put(key, component);
        if (old != null) {
            removeView(old.getView());
            old.destroy();
        }
        component.setVideoPlayer(player);
        addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Puts [view] under the components. */
    public void addPPTView(View view, ViewGroup.LayoutParams params) {
        addView(view, 0, params);
    }

    public void setComponentEventListener(OnComponentEventListener listener) {
        this.listener = listener;
    }

    public void sendCustomEvent(int code, Bundle bundle) {
        if (listener != null) listener.onComponentEvent(code, bundle);
        for (BaseComponent c : components.values()) c.onCustomEvent(code, bundle);
    }

    public void onDestroy() {
        for (BaseComponent c : components.values()) c.destroy();
        components.clear();
        listener = null;
        removeAllViews();
    }
}
