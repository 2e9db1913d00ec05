/*
 * Binds the bjy_pb_item_online_user_loadmore layout, a LinearLayout root with one required
 * ProgressBar. inflate creates the tree and calls bind. bind either returns a binding holding both
 * views or throws NullPointerException naming the missing ID.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemOnlineUserLoadmoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar itemOnlineUserProgress;

    public BjyPbItemOnlineUserLoadmoreBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar itemOnlineUserProgress) {
        this.rootView = rootView;
        this.itemOnlineUserProgress = itemOnlineUserProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BjyPbItemOnlineUserLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
        // The explicit ViewGroup cast on null only selects the three-argument overload; the result
        // is an unattached root.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static BjyPbItemOnlineUserLoadmoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so that the call returns the inflated root and not
        // parent.
        View view = inflater.inflate(R.layout.bjy_pb_item_online_user_loadmore, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BjyPbItemOnlineUserLoadmoreBinding bind(@NonNull View rootView) {
        // With a single required child, the check is written inline and not through a labelled
        // block.
        ProgressBar itemOnlineUserProgress = ViewBindings.findChildViewById(rootView, R.id.item_online_user_progress);
        if (itemOnlineUserProgress == null) {
            String missingId = rootView.getResources().getResourceName(R.id.item_online_user_progress);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // rootView must be a LinearLayout or this cast throws ClassCastException.
        return new BjyPbItemOnlineUserLoadmoreBinding((LinearLayout) rootView, itemOnlineUserProgress);
    }
}
