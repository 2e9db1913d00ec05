/*
 * Binds the web progress bar layout, a RelativeLayout root holding one ProgressBar. inflate
 * creates the layout, attaches it to parent on request and calls bind, which looks up the bar and
 * throws if it is missing.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * wm_web_progress_bar.xml
 */
public final class WebProgressBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private WebProgressBarBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching so that the layout's root, not the parent, reaches bind;
        // parent must not be null when attachToRoot is true.
        View root = inflater.inflate(R.layout.wm_web_progress_bar, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebProgressBarBinding bind(@NonNull View rootView) {
        // With a single lookup, id can only be R.id.progressBar when the error path runs.
        int id;
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a RelativeLayout.
            return new WebProgressBarBinding((RelativeLayout) rootView, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
