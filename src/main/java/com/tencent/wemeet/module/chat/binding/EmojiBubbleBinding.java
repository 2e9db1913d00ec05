/*
 * Binds the emoji bubble layout, whose root must be a LinearLayout. bind finds the arrow image,
 * the list view and the page indicator among the root's descendants. Only after all three are
 * found does it cast the root and build the binding. A missing view raises a NullPointerException
 * that names its id.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.EmojiBubbleListView;
import com.tencent.wemeet.sdk.base.widget.PageIndicatorDotView;

/**
 * View binding for the emoji bubble layout.
 */
public final class EmojiBubbleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView emojiArrow;

    @NonNull
    public final EmojiBubbleListView emojiBubbleListView;

    @NonNull
    public final PageIndicatorDotView emojiPageIndicator;

    private EmojiBubbleBinding(@NonNull LinearLayout rootView, @NonNull ImageView emojiArrow,
        @NonNull EmojiBubbleListView emojiBubbleListView,
        @NonNull PageIndicatorDotView emojiPageIndicator) {
        this.rootView = rootView;
        this.emojiArrow = emojiArrow;
        this.emojiBubbleListView = emojiBubbleListView;
        this.emojiPageIndicator = emojiPageIndicator;
    }

    /**
     * Typed accessor for the root; getRoot delegates here, so both return the same LinearLayout.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static EmojiBubbleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emojiArrow;
            ImageView emojiArrow = ViewBindings.findChildViewById(rootView, id);
            if (emojiArrow == null) {
                break missingId;
            }

            id = R.id.emojiBubbleListView;
            EmojiBubbleListView emojiBubbleListView = ViewBindings.findChildViewById(rootView, id);
            if (emojiBubbleListView == null) {
                break missingId;
            }

            id = R.id.emojiPageIndicator;
            PageIndicatorDotView emojiPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (emojiPageIndicator == null) {
                break missingId;
            }

            // The cast comes last, so a root that is not a LinearLayout fails with
            // ClassCastException only when all three children exist; a missing child is reported
            // first.
            return new EmojiBubbleBinding((LinearLayout) rootView, emojiArrow, emojiBubbleListView, emojiPageIndicator);
        }
        // Shared by every break above; id still holds the last id tried, for example
        // R.id.emojiPageIndicator when only the indicator is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
