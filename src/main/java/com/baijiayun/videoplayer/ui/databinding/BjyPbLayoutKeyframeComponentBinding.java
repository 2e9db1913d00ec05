/*
 * Gives typed references to the keyframe layout: a ConstraintLayout Guideline, a bookmark image, a
 * RecyclerView and a FrameLayout container. inflate builds the tree and hands the root to bind.
 * bind finds the four children under the root in that order. It either wraps them with the root
 * cast to ConstraintLayout or throws naming the first missing ID.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * A view binding class for the layout {@code bjy_pb_layout_keyframe_component.xml}
 */
public final class BjyPbLayoutKeyframeComponentBinding implements ViewBinding {
    /**
     * The root of the layout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The bookmark benchmark.
     */
    @NonNull
    public final Guideline bookmarkBenchmark;

    /**
     * The bookmark.
     */
    @NonNull
    public final ImageView keyframeBookmark;

    /**
     * The recycler view of keyframe.
     */
    @NonNull
    public final RecyclerView keyframeRecycler;

    /**
     * The container of keyframe recycler view.
     */
    @NonNull
    public final FrameLayout keyframeRecyclerContainer;

    /**
     * Assigns fields only; callers that build the binding directly must pass views from the same
     * tree themselves.
     */
    public BjyPbLayoutKeyframeComponentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline bookmarkBenchmark, @NonNull ImageView keyframeBookmark,
            @NonNull RecyclerView keyframeRecycler,
            @NonNull FrameLayout keyframeRecyclerContainer) {
        this.rootView = rootView;
        this.bookmarkBenchmark = bookmarkBenchmark;
        this.keyframeBookmark = keyframeBookmark;
        this.keyframeRecycler = keyframeRecycler;
        this.keyframeRecyclerContainer = keyframeRecyclerContainer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutKeyframeComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no container layout params; the caller must add getRoot to a
        // parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutKeyframeComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching keeps the return value the layout root for
        // bind, and addView below does the attaching; a null parent with attachToParent true
        // throws NullPointerException there.
        View root = inflater.inflate(R.layout.bjy_pb_layout_keyframe_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutKeyframeComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bookmark_benchmark;
            // The Guideline is looked up like any other view, so a layout without
            // bookmark_benchmark fails here even though a Guideline draws nothing.
            Guideline bookmarkBenchmark = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkBenchmark == null) {
                break missingId;
            }

            id = R.id.keyframe_bookmark;
            ImageView keyframeBookmark = ViewBindings.findChildViewById(rootView, id);
            if (keyframeBookmark == null) {
                break missingId;
            }

            // findChildViewById looks through all descendants, so how deep the recycler sits does
            // not matter, only that it lies below the root.
            id = R.id.keyframe_recycler;
            RecyclerView keyframeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (keyframeRecycler == null) {
                break missingId;
            }

            id = R.id.keyframe_recycler_container;
            FrameLayout keyframeRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
            if (keyframeRecyclerContainer == null) {
                break missingId;
            }

            return new BjyPbLayoutKeyframeComponentBinding((ConstraintLayout) rootView,
                    bookmarkBenchmark, keyframeBookmark, keyframeRecycler,
                    keyframeRecyclerContainer);
        }
        // Example: with keyframe_recycler absent, id still holds R.id.keyframe_recycler from its
        // last assignment, so the message names that ID and the container is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
