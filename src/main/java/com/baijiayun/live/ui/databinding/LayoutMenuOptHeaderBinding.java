/*
 * Collects the header views of a menu options layout under a RelativeLayout root: an avatar in a
 * RoundImageView plus name and role labels. Both inflate overloads end in bind. bind checks the
 * three ids in order and throws with the first missing one instead of returning a partial holder.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;
import com.baijiayun.livebase.widgets.view.RoundImageView;

public final class LayoutMenuOptHeaderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The lookup result is assigned to a RoundImageView, so a view of another type at this id
     * makes bind fail with ClassCastException.
     */
    @NonNull
    public final RoundImageView userAvatar;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userRole;

    public LayoutMenuOptHeaderBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundImageView userAvatar,
            @NonNull TextView userName,
            @NonNull TextView userRole) {
        this.rootView = rootView;
        this.userAvatar = userAvatar;
        this.userName = userName;
        this.userRole = userRole;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMenuOptHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMenuOptHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the root is attached by hand only when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_menu_opt_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMenuOptHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before every lookup so that, after a break, it names the failed view for
            // getResourceName, for example id/userName when only the avatar was found.
            id = R.id.userAvatar;
            RoundImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.userRole;
            TextView userRole = ViewBindings.findChildViewById(rootView, id);
            if (userRole == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new LayoutMenuOptHeaderBinding((RelativeLayout) rootView, userAvatar, userName,
                    userRole);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
