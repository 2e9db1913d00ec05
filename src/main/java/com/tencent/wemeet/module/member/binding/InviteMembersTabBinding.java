/*
 * Wraps an already-inflated invite-members tab whose root is a RelativeLayout and exposes its
 * three required children as final fields. bind is the only way to build it. It looks the children
 * up in a fixed order and throws at the first absent one, naming that view's resource. Otherwise
 * it casts the root and hands everything to the private constructor. getRoot and getRootLayout
 * return the same object.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.module.member.view.InviteHostControlView;
import com.tencent.wemeet.sdk.view.PoolSizeableRecyclerView;

/**
 * 邀请成员 适配.
 */
public final class InviteMembersTabBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final InviteHostControlView hostControlBtnContainer;

    @NonNull
    public final FrameLayout inviteButtonContainer;

    @NonNull
    public final PoolSizeableRecyclerView inviteMembersRV;

    private InviteMembersTabBinding(@NonNull RelativeLayout rootLayout,
                                    @NonNull InviteHostControlView hostControlBtnContainer,
                                    @NonNull FrameLayout inviteButtonContainer,
                                    @NonNull PoolSizeableRecyclerView inviteMembersRV) {
        this.rootLayout = rootLayout;
        this.hostControlBtnContainer = hostControlBtnContainer;
        this.inviteButtonContainer = inviteButtonContainer;
        this.inviteMembersRV = inviteMembersRV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the children of rootView and
     * their descendants but not rootView itself. A found view of another class throws
     * ClassCastException at the assignment.
     */
    @NonNull
    public static InviteMembersTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.hostControlBtnContainer;
            InviteHostControlView hostControlBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (hostControlBtnContainer == null) {
                break missingId;
            }

            id = R.id.inviteButtonContainer;
            FrameLayout inviteButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (inviteButtonContainer == null) {
                break missingId;
            }

            id = R.id.inviteMembersRV;
            PoolSizeableRecyclerView inviteMembersRV = ViewBindings.findChildViewById(rootView, id);
            if (inviteMembersRV == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed, so a root that is not a
            // RelativeLayout throws ClassCastException, not the missing-view error.
            return new InviteMembersTabBinding((RelativeLayout) rootView, hostControlBtnContainer,
                    inviteButtonContainer, inviteMembersRV);
        }
        // Example: with hostControlBtnContainer found but inviteButtonContainer absent, id still
        // holds R.id.inviteButtonContainer here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
