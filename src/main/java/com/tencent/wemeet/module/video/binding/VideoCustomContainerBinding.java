/*
 * Binds a container whose content comes from a layout added straight into a caller-supplied
 * parent, and exposes the VideosCustomRecyclerView found there. Unlike the other bindings here,
 * its root is the parent passed to inflate, not a view built by the layout.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.video.R;
import com.tencent.wemeet.module.video.view.VideosCustomRecyclerView;

public final class VideoCustomContainerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final VideosCustomRecyclerView customPagesLayout;

    private VideoCustomContainerBinding(@NonNull View rootView,
            @NonNull VideosCustomRecyclerView customPagesLayout) {
        this.rootView = rootView;
        this.customPagesLayout = customPagesLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCustomContainerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked explicitly despite @NonNull, since the annotation is not enforced at run time;
        // it fails fast with the parameter name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent and returns parent, so
        // the parent itself becomes the binding root in the next line.
        inflater.inflate(R.layout.wm_video_custom_container, parent);
        return bind(parent);
    }

    @NonNull
    public static VideoCustomContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If customPagesLayout is missing from the parent's tree, bind throws with its
            // resource name.
            id = R.id.customPagesLayout;
            VideosCustomRecyclerView customPagesLayout = ViewBindings.findChildViewById(rootView, id);
            if (customPagesLayout == null) {
                break missingId;
            }

            return new VideoCustomContainerBinding(rootView, customPagesLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
