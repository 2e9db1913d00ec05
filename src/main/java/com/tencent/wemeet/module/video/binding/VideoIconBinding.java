/*
 * Binds an icon item whose root is a VideoIconView containing an image and a name label. bind
 * looks up the image under the ID iv and the label under nameTV. It exposes the root twice:
 * privately as rootView and publicly as iconView.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.video.R;
import com.tencent.wemeet.module.video.view.VideoIconView;

public final class VideoIconBinding implements ViewBinding {
    @NonNull
    private final VideoIconView rootView;

    @NonNull
    public final VideoIconView iconView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameTV;

    private VideoIconBinding(@NonNull VideoIconView rootView, @NonNull VideoIconView iconView,
            @NonNull ImageView iconImage, @NonNull TextView nameTV) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.iconImage = iconImage;
        this.nameTV = nameTV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public VideoIconView getRootView() {
        return rootView;
    }

    @NonNull
    public static VideoIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // iconView needs no lookup because it is the root itself. The cast runs before any ID
            // check, so a root of another type fails with ClassCastException before any missing-ID
            // error.
            VideoIconView iconView = (VideoIconView) rootView;

            // The field is named iconImage but the layout ID is iv; a layout change must keep that
            // ID.
            id = R.id.iv;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.nameTV;
            TextView nameTV = ViewBindings.findChildViewById(rootView, id);
            if (nameTV == null) {
                break missingId;
            }

            return new VideoIconBinding((VideoIconView) rootView, iconView, iconImage, nameTV);
        }
        // id holds iv or nameTV, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
