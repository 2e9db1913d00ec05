/*
 * Binds the loading layout, a LinearLayout root holding one tips TextView; inflate builds the tree
 * and bind finds loading_tips_tv under the root or throws naming it.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * A view binding class for the layout {@code bjy_pb_layout_loading_component.xml}
 */
public final class BjyPbLayoutLoadingComponentBinding implements ViewBinding {
    /**
     * The root of the layout.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The Text view of the loading tips.
     */
    @NonNull
    public final TextView loadingTipsTv;

    public BjyPbLayoutLoadingComponentBinding(@NonNull LinearLayout rootView,
            @NonNull TextView loadingTipsTv) {
        this.rootView = rootView;
        this.loadingTipsTv = loadingTipsTv;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutLoadingComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and has no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutLoadingComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching is left to addView so that bind
        // receives the layout root, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.bjy_pb_layout_loading_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutLoadingComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With one required view, a failure here always reports loading_tips_tv; a view with
            // that ID that is not a TextView throws ClassCastException on assignment instead.
            id = R.id.loading_tips_tv;
            TextView loadingTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (loadingTipsTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the lookup succeeds.
            return new BjyPbLayoutLoadingComponentBinding((LinearLayout) rootView, loadingTipsTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
