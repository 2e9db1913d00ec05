/*
 * Binds a confirmation dialog layout with a ConstraintLayout root: two buttons, an app icon, a
 * container, a members recycler view and four text views. bind is the only way to build it. It
 * looks up the nine children in declaration order and leaves the labeled block at the first absent
 * one, throwing with that id's resource name. Otherwise it casts the root and passes all nine
 * views to the private constructor. getRoot delegates to getRootLayout, so both return the same
 * object.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.module.member.view.openappshare.ConfirmDialogMembersRecyclerView;

/**
 * 应用视图适配.
 */
public final class OpenAppDialogBinding implements ViewBinding {
    /**
     * The root is kept with its concrete type so callers of getRootLayout get a ConstraintLayout
     * without casting.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final LinearLayout llOpenAppContainer;

    @NonNull
    public final ConfirmDialogMembersRecyclerView membersRecyclerView;

    @NonNull
    public final TextView tvAppDesc;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvAppTitle;

    @NonNull
    public final TextView tvTitle;

    private OpenAppDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button btnCancel,
                                 @NonNull Button btnConfirm, @NonNull ImageView ivAppIcon,
                                 @NonNull LinearLayout llOpenAppContainer,
                                 @NonNull ConfirmDialogMembersRecyclerView membersRecyclerView,
                                 @NonNull TextView tvAppDesc, @NonNull TextView tvAppName,
                                 @NonNull TextView tvAppTitle, @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.ivAppIcon = ivAppIcon;
        this.llOpenAppContainer = llOpenAppContainer;
        this.membersRecyclerView = membersRecyclerView;
        this.tvAppDesc = tvAppDesc;
        this.tvAppName = tvAppName;
        this.tvAppTitle = tvAppTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Lookups use ViewBindings.findChildViewById, which scans the children of rootView and their
     * descendants, so an id carried only by rootView itself is not found. A match of the wrong
     * class throws ClassCastException at the typed assignment.
     */
    @NonNull
    public static OpenAppDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // The order of these checks decides which id is reported. With both buttons absent, id
            // is still R.id.btnCancel at the break, so only btnCancel's name appears in the
            // message.
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.ivAppIcon;
            ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }

            id = R.id.llOpenAppContainer;
            LinearLayout llOpenAppContainer = ViewBindings.findChildViewById(rootView, id);
            if (llOpenAppContainer == null) {
                break missingId;
            }

            id = R.id.membersRecyclerView;
            ConfirmDialogMembersRecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (membersRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvAppDesc;
            TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAppDesc == null) {
                break missingId;
            }

            id = R.id.tvAppName;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tvAppTitle;
            TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAppTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens after every lookup, so a non-ConstraintLayout root with all
            // children present throws ClassCastException, not the missing-view
            // NullPointerException.
            return new OpenAppDialogBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, ivAppIcon,
                    llOpenAppContainer, membersRecyclerView, tvAppDesc, tvAppName, tvAppTitle, tvTitle);
        }
        // getResourceName yields the package:type/entry form, so the message is the fixed prefix
        // followed by that full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
