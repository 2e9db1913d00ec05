/*
 * Holds typed references to the views of a permission request layout: accept and reject buttons, a
 * centre container, an avatar, a nickname-and-role row, a description text, and the nickname and
 * role texts. Unlike the other bindings here it offers no inflate method, so the caller must
 * inflate the layout itself and pass the root to bind, which requires a ConstraintLayout root.
 * bind fetches the eight children in fixed order and throws on the first missing one; once built,
 * the fields never change.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;
import com.tencent.wemeet.sdk.view.RightLinearLayout;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once.
 */
public final class PermissionRequestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnAccept;

    @NonNull
    public final Button btnReject;

    @NonNull
    public final ConstraintLayout centerContent;

    @NonNull
    public final AvatarView ivAvatar;

    @NonNull
    public final RightLinearLayout nickAndRole;

    @NonNull
    public final TextView permissionDesc;

    @NonNull
    public final TextView tvNick;

    @NonNull
    public final TextView tvRole;

    private PermissionRequestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAccept, @NonNull Button btnReject, @NonNull ConstraintLayout centerContent, @NonNull AvatarView ivAvatar, @NonNull RightLinearLayout nickAndRole, @NonNull TextView permissionDesc, @NonNull TextView tvNick, @NonNull TextView tvRole) {
        this.rootView = rootView;
        this.btnAccept = btnAccept;
        this.btnReject = btnReject;
        this.centerContent = centerContent;
        this.ivAvatar = ivAvatar;
        this.nickAndRole = nickAndRole;
        this.permissionDesc = permissionDesc;
        this.tvNick = tvNick;
        this.tvRole = tvRole;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects an already inflated view tree; the root must be a ConstraintLayout or the cast at
     * the end throws ClassCastException.
     */
    @NonNull
    public static PermissionRequestBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up so the code after the labelled block can name it.
        int id;
        missingId: {
            id = R.id.btnAccept;
            Button btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }
            id = R.id.btnReject;
            Button btnReject = ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }
            id = R.id.centerContent;
            ConstraintLayout centerContent = ViewBindings.findChildViewById(rootView, id);
            if (centerContent == null) {
                break missingId;
            }
            id = R.id.ivAvatar;
            AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.nickAndRole;
            RightLinearLayout nickAndRole = ViewBindings.findChildViewById(rootView, id);
            if (nickAndRole == null) {
                break missingId;
            }
            id = R.id.permissionDesc;
            TextView permissionDesc = ViewBindings.findChildViewById(rootView, id);
            if (permissionDesc == null) {
                break missingId;
            }
            // The layout ids use underscores (tv_nick, tv_role) while the fields use camel case,
            // so renaming an id in the layout means changing this lookup, not the field name.
            id = R.id.tv_nick;
            TextView tvNick = ViewBindings.findChildViewById(rootView, id);
            if (tvNick == null) {
                break missingId;
            }
            id = R.id.tv_role;
            TextView tvRole = ViewBindings.findChildViewById(rootView, id);
            if (tvRole == null) {
                break missingId;
            }
            return new PermissionRequestBinding((ConstraintLayout) rootView, btnAccept, btnReject, centerContent, ivAvatar, nickAndRole, permissionDesc, tvNick, tvRole);
        }
        // Reached only through a break; e.g. if btnAccept is present but btnReject is not, id
        // still equals R.id.btnReject and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
