/*
 * Binds the whiteboard cooperation toolbar layout: a ConstraintLayout root containing a brush
 * bubble window, an inner LinearLayout and a top line view. inflate() creates the tree from its
 * layout resource and passes it to bind(). bind() resolves each child by id and throws
 * NullPointerException naming the first one absent.
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.screenshare.R;
import com.tencent.wemeet.module.screenshare.view.whiteboard.BrushBubbleWindow;

public final class CooperationToolbarBinding implements ViewBinding {
    /**
     * 笔刷样式弹窗
     */
    @NonNull
    public final BrushBubbleWindow bubbleWindow;

    /**
     * 根布局
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * 顶部分割线
     */
    @NonNull
    public final View topLine;

    @NonNull
    private final ConstraintLayout root;

    private CooperationToolbarBinding(@NonNull ConstraintLayout root,
            @NonNull BrushBubbleWindow bubbleWindow, @NonNull LinearLayout rootLayout,
            @NonNull View topLine) {
        this.root = root;
        this.bubbleWindow = bubbleWindow;
        this.rootLayout = rootLayout;
        this.topLine = topLine;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * The parent is passed to inflate only for layout params. When attachToParent is true the view
     * is added manually, so parent must then be non-null.
     */
    @NonNull
    public static CooperationToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater
                .inflate(R.layout.wm_panel_in_meeting_cooperation_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CooperationToolbarBinding bind(@NonNull View rootView) {
        // id is updated before each search; a break out of the labelled block carries the id of
        // the missing view to the exception below.
        int id;
        missingId:
        {
            id = R.id.bubbleWindow;
            BrushBubbleWindow bubbleWindow = ViewBindings.findChildViewById(rootView, id);
            if (bubbleWindow == null) {
                break missingId;
            }

            id = R.id.layoutRoot;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.viewTopLine;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated or supplied root is not a
            // ConstraintLayout.
            return new CooperationToolbarBinding((ConstraintLayout) rootView, bubbleWindow,
                    rootLayout, topLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
