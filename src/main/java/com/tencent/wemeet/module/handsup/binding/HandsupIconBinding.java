/*
 * Binds the two required children of a HandsupIconView root, an ImageView (iv) and a TextView
 * (nameTV), and keeps the root for getRoot and getRootView. bind checks iv and then nameTV,
 * throwing a NullPointerException with the resource name of whichever is absent first. The root is
 * cast only once both are found.
 */
package com.tencent.wemeet.module.handsup.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.handsup.R;
import com.tencent.wemeet.module.handsup.view.HandsupIconView;

public final class HandsupIconBinding implements ViewBinding {
    @NonNull
    private final HandsupIconView rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    private HandsupIconBinding(@NonNull HandsupIconView rootView, @NonNull ImageView icon,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.icon = icon;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public HandsupIconView getRootView() {
        return rootView;
    }

    /**
     * If iv is present but nameTV is not, id has already moved on to nameTV, so the message names
     * nameTV.
     */
    @NonNull
    public static HandsupIconBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        missingId: {
            id = R.id.iv;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.nameTV;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // A root of another type fails this cast with ClassCastException.
            return new HandsupIconBinding((HandsupIconView) rootView, icon, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
