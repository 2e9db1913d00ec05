/*
 * Binds an item row whose root is a LinearLayout with a content TextView, an icon ImageView and a
 * title TextView found as children. contentLayout is the root itself, not a looked-up child, so it
 * and rootLayout hold one object. bind checks content, icon and title in that order and throws a
 * NullPointerException naming the first absent id.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;

public final class ItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView iconView;

    /**
     * Same reference as rootLayout, filled from the root cast in bind.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView titleText;

    private ItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView contentText,
            @NonNull ImageView iconView, @NonNull LinearLayout contentLayout,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        // Example: if content and icon are found but title is not, the root cast in the middle
        // step has already run, id is set to title, and the exception names the title resource.
        missingId: {
            id = R.id.content;
            TextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after content and
            // icon are found but before title is checked.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemBinding((LinearLayout) rootView, contentText, iconView, contentLayout,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
