/*
 * Gives typed references to the picture-in-picture layout's back, close and play images, its seek
 * bar and its video container. inflate builds the tree and passes its root to bind. bind finds the
 * five children under the root in that order. It returns them with the root cast to
 * ConstraintLayout, or throws naming the first ID not found.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * A view binding class for the layout {@code bjy_pb_layout_pip.xml}
 */
public final class BjyPbLayoutPipBinding implements ViewBinding {
    /**
     * The root of the layout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The button of the back.
     */
    @NonNull
    public final ImageView backIv;

    /**
     * The button of the close.
     */
    @NonNull
    public final ImageView closeIv;

    /**
     * The button of the play.
     */
    @NonNull
    public final ImageView playIv;

    /**
     * The seekbar of the video.
     */
    @NonNull
    public final SeekBar playerSeekBar;

    /**
     * The container of the video.
     */
    @NonNull
    public final FrameLayout videoContainer;

    /**
     * Assigns fields only; the guarantee that each view exists and belongs to rootView comes from
     * bind.
     */
    public BjyPbLayoutPipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backIv, @NonNull ImageView closeIv, @NonNull ImageView playIv,
            @NonNull SeekBar playerSeekBar, @NonNull FrameLayout videoContainer) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.closeIv = closeIv;
        this.playIv = playIv;
        this.playerSeekBar = playerSeekBar;
        this.videoContainer = videoContainer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutPipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller is responsible for adding getRoot to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutPipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params but attachment is done by addView, so the returned root
        // stays the layout's own root; attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.bjy_pb_layout_pip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutPipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back_iv;
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            // close_iv is also looked up by the room outline binding; each binding searches only
            // its own root's descendants, so the two do not clash.
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.play_iv;
            ImageView playIv = ViewBindings.findChildViewById(rootView, id);
            if (playIv == null) {
                break missingId;
            }

            // The view must be a SeekBar or subclass; another type with this ID throws
            // ClassCastException on assignment rather than breaking out.
            id = R.id.player_seek_bar;
            SeekBar playerSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (playerSeekBar == null) {
                break missingId;
            }

            id = R.id.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            return new BjyPbLayoutPipBinding((ConstraintLayout) rootView, backIv, closeIv, playIv,
                    playerSeekBar, videoContainer);
        }
        // Example: a layout missing video_container passes the first four checks and reports that
        // ID here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
