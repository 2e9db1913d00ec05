/*
 * Binds the single NameBadgeMixView inside a VideoItemLeftBottomView root. bind resolves that
 * child by ID and throws a NullPointerException carrying its resource name if it is absent.
 * Otherwise it casts the root and builds the binding, whose getRoot and getRootView return the
 * same root.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.namebadge.NameBadgeMixView;
import com.tencent.wemeet.module.video.R;
import com.tencent.wemeet.module.video.view.VideoItemLeftBottomView;

public final class VideoItemLeftBottomBinding implements ViewBinding {
    @NonNull
    private final VideoItemLeftBottomView rootView;

    @NonNull
    public final NameBadgeMixView nameBadgeMixView;

    private VideoItemLeftBottomBinding(@NonNull VideoItemLeftBottomView rootView,
            @NonNull NameBadgeMixView nameBadgeMixView) {
        this.rootView = rootView;
        this.nameBadgeMixView = nameBadgeMixView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public VideoItemLeftBottomView getRootView() {
        return rootView;
    }

    @NonNull
    public static VideoItemLeftBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one lookup, so an error from this method always names
            // nameBadgeMixView.
            id = R.id.nameBadgeMixView;
            NameBadgeMixView nameBadgeMixView = ViewBindings.findChildViewById(rootView, id);
            if (nameBadgeMixView == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a root of the wrong type that contains the badge
            // throws ClassCastException here.
            return new VideoItemLeftBottomBinding((VideoItemLeftBottomView) rootView,
                    nameBadgeMixView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
