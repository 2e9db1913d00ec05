/*
 * Wraps the user-list layout, whose FrameLayout root holds one required ExpandableListView, and
 * exposes both as final fields. Inflation always goes through bind, which fails fast if the list
 * is absent.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class FragmentPadUserListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ExpandableListView elvOnlineGroup;

    public FragmentPadUserListBinding(@NonNull FrameLayout rootView,
            @NonNull ExpandableListView elvOnlineGroup) {
        this.rootView = rootView;
        this.elvOnlineGroup = elvOnlineGroup;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPadUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPadUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the root by hand; a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_pad_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPadUserListBinding bind(@NonNull View rootView) {
        // With a single required child no labeled block is needed: a null lookup throws at once,
        // and the message ends in id/elv_online_group.
        int id = R.id.elv_online_group;
        ExpandableListView elvOnlineGroup = ViewBindings.findChildViewById(rootView, id);
        if (elvOnlineGroup == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the bound view to be a FrameLayout.
        return new FragmentPadUserListBinding((FrameLayout) rootView, elvOnlineGroup);
    }
}
