/*
 * Holds the invitation status bar's ConstraintLayout root and its arrow, icon, title and subtitle
 * views. inflate creates the layout and bind resolves the four children by id, failing with an
 * exception that names the first one it cannot find.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class InvitationStatusBarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    private InvitationStatusBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
            @NonNull ImageView icon, @NonNull TextView subTitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.icon = icon;
        this.subTitle = subTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InvitationStatusBarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before every lookup, so after a break it still names the missing view for the
        // message below.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TextView subTitle = ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so any other root type throws
            // ClassCastException even when all four children exist.
            return new InvitationStatusBarBinding((ConstraintLayout) rootView, arrow, icon, subTitle,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InvitationStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets the parent supply layout parameters without adding the view. The view
        // is added by hand only when asked, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.wm_invitation_status_bar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the inflated root, not on the parent, whether or not the root was
        // attached.
        return bind(root);
    }
}
