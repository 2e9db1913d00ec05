/*
 * Gives typed access to the crop bar's three TextView buttons and its FrameLayout crop button.
 * bind can also be called on its own, on any view that already holds those children. bind checks
 * cancel, complete, revert and the crop button in that order. It stops at the first one it cannot
 * find and throws a NullPointerException carrying that view's resource name.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

/**
 * The crop page's bottom bar: its layout is merged into the BottomActionBar, which becomes the
 * binding root.
 */
public final class BottomActionBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnComplete;

    @NonNull
    public final TextView btnRevert;

    @NonNull
    public final FrameLayout cropButton;

    private BottomActionBarBinding(@NonNull View rootView, @NonNull TextView btnCancel,
            @NonNull TextView btnComplete, @NonNull TextView btnRevert, @NonNull FrameLayout cropButton) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnComplete = btnComplete;
        this.btnRevert = btnRevert;
        this.cropButton = cropButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates directly into parent, so parent itself becomes the binding root.
     */
    @NonNull
    public static BottomActionBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Runs before inflating because parent is also the view bind receives, so a null parent is
        // rejected with a named exception here.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent. Its return value is ignored because bind is
        // handed parent directly.
        inflater.inflate(R.layout.wm_crop_bottom_action_bar, parent);
        return bind(parent);
    }

    @NonNull
    public static BottomActionBarBinding bind(@NonNull View rootView) {
        // Holds the ID currently being searched, so after a break the code below the block still
        // knows which lookup failed.
        int id;
        missingId: {
            id = R.id.btnCancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnComplete;
            TextView btnComplete = ViewBindings.findChildViewById(rootView, id);
            if (btnComplete == null) {
                break missingId;
            }
            id = R.id.btnRevert;
            TextView btnRevert = ViewBindings.findChildViewById(rootView, id);
            if (btnRevert == null) {
                break missingId;
            }
            id = R.id.cropButton;
            // The generic lookup is cast to FrameLayout on assignment. A view of another type
            // under this ID throws ClassCastException instead of the missing-view error.
            FrameLayout cropButton = ViewBindings.findChildViewById(rootView, id);
            if (cropButton == null) {
                break missingId;
            }
            return new BottomActionBarBinding(rootView, btnCancel, btnComplete, btnRevert, cropButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
