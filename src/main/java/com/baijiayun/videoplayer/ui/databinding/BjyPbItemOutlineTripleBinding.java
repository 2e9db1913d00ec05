/*
 * Binds the bjy_pb_item_outline_triple layout: a ConstraintLayout root, one TextView and two
 * AppCompatImageViews. inflate produces the tree and passes it to bind. bind checks each child in
 * turn and throws NullPointerException at the first one missing, so a returned binding always has
 * all four references set.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemOutlineTripleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final AppCompatImageView playContentIv;

    @NonNull
    public final AppCompatImageView playStatusIv;

    public BjyPbItemOutlineTripleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTv, @NonNull AppCompatImageView playContentIv, @NonNull AppCompatImageView playStatusIv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
        this.playContentIv = playContentIv;
        this.playStatusIv = playStatusIv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BjyPbItemOutlineTripleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root receives no container layout params and is returned unattached.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BjyPbItemOutlineTripleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view equal to the layout root. The optional
        // addView below is what actually attaches it.
        View view = inflater.inflate(R.layout.bjy_pb_item_outline_triple, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BjyPbItemOutlineTripleBinding bind(@NonNull View rootView) {
        // Each lookup is followed by its own check, so the error names the first missing ID in the
        // order content_tv, play_content_iv, play_status_iv.
        TextView contentTv = ViewBindings.findChildViewById(rootView, R.id.content_tv);
        if (contentTv == null) {
            String missingId = rootView.getResources().getResourceName(R.id.content_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The result is narrowed to AppCompatImageView at assignment. A view of another type with
        // this ID throws ClassCastException, not the NullPointerException below.
        AppCompatImageView playContentIv = ViewBindings.findChildViewById(rootView, R.id.play_content_iv);
        if (playContentIv == null) {
            String missingId = rootView.getResources().getResourceName(R.id.play_content_iv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        AppCompatImageView playStatusIv = ViewBindings.findChildViewById(rootView, R.id.play_status_iv);
        if (playStatusIv == null) {
            String missingId = rootView.getResources().getResourceName(R.id.play_status_iv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a ConstraintLayout.
        return new BjyPbItemOutlineTripleBinding((ConstraintLayout) rootView, contentTv, playContentIv, playStatusIv);
    }
}
