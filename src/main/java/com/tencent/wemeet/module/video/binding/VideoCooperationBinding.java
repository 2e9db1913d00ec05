/*
 * Wraps a FrameLayout-rooted layout that holds a WhiteBoardView. inflate builds the layout,
 * optionally attaches it to a parent, then hands the new root to bind. bind checks for the
 * whiteboard child and reuses the root itself as cooperationContainer.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tmboard.sdk.view.WhiteBoardView;
import com.tencent.wemeet.module.video.R;

public final class VideoCooperationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same object as rootView; bind assigns the root to both.
     */
    @NonNull
    public final FrameLayout cooperationContainer;

    @NonNull
    public final WhiteBoardView cooperationWbView;

    private VideoCooperationBinding(@NonNull FrameLayout rootView,
            @NonNull WhiteBoardView cooperationWbView,
            @NonNull FrameLayout cooperationContainer) {
        this.rootView = rootView;
        this.cooperationWbView = cooperationWbView;
        this.cooperationContainer = cooperationContainer;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static VideoCooperationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout parameters; attaching
        // is done explicitly below, and the returned root stays the inflated view rather than the
        // parent.
        View root = inflater.inflate(R.layout.wm_video_layout_video_cooperation_view, parent, false);
        // parent is dereferenced here, so a caller passing attachToParent true must also pass a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoCooperationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cooperationWbView;
            WhiteBoardView cooperationWbView = ViewBindings.findChildViewById(rootView, id);
            if (cooperationWbView == null) {
                break missingId;
            }

            // The container needs no lookup: it is the root cast to FrameLayout, which throws
            // ClassCastException for any other root type.
            FrameLayout cooperationContainer = (FrameLayout) rootView;

            return new VideoCooperationBinding((FrameLayout) rootView, cooperationWbView,
                    cooperationContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
