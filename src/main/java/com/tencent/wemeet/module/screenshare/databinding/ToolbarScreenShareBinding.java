/*
 * Binds a toolbar layout that holds a ScreenShareIconView and a CommonRedDotView. inflate attaches
 * the layout into the caller's parent and binds that parent, so getRoot returns the parent. bind
 * looks up the two children in order and throws with the first absent id.
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.screenshare.R;
import com.tencent.wemeet.module.screenshare.view.ScreenShareIconView;

public final class ToolbarScreenShareBinding implements ViewBinding {
    /**
     * After inflate, this is the caller's parent, not a view created by the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ScreenShareIconView screenShareIconView;

    @NonNull
    public final CommonRedDotView screenShareRedDotView;

    private ToolbarScreenShareBinding(@NonNull View rootView,
            @NonNull ScreenShareIconView screenShareIconView,
            @NonNull CommonRedDotView screenShareRedDotView) {
        this.rootView = rootView;
        this.screenShareIconView = screenShareIconView;
        this.screenShareRedDotView = screenShareRedDotView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarScreenShareBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This run-time check backs @NonNull, because parent is both the attach target and the
        // view that bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the layout's views to it. The
        // returned view is ignored because bind(parent) finds the views there.
        inflater.inflate(R.layout.wm_toolbar_screen_share_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ToolbarScreenShareBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId: {
            // If the icon view is absent, the red-dot id is never checked, so the error names only
            // screenShareIconView even when both are missing.
            id = R.id.screenShareIconView;
            ScreenShareIconView screenShareIconView = ViewBindings.findChildViewById(rootView, id);
            if (screenShareIconView == null) {
                break missingId;
            }

            id = R.id.screenShareRedDotView;
            CommonRedDotView screenShareRedDotView = ViewBindings.findChildViewById(rootView, id);
            if (screenShareRedDotView == null) {
                break missingId;
            }

            return new ToolbarScreenShareBinding(rootView, screenShareIconView, screenShareRedDotView);
        }
        // For example, a missing red-dot view leaves id at R.id.screenShareRedDotView, and the
        // message ends in :id/screenShareRedDotView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
