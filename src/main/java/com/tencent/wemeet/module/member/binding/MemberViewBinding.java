/*
 * Binds the waiting-room member list layout, a RelativeLayout root holding a button container and
 * a recycler view. inflate creates the layout and passes its root to bind. bind finds both
 * children in order and throws with the first missing one's resource name; otherwise it builds the
 * binding from the cast root. getRoot and getRootLayout return the same root.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.sdk.view.PoolSizeableRecyclerView;

/**
 * 成员等候 列表 适配.
 */
public final class MemberViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout waitingRoomButtonContainer;

    @NonNull
    public final PoolSizeableRecyclerView waitingRoomMembersRV;

    private MemberViewBinding(@NonNull RelativeLayout rootLayout,
                              @NonNull LinearLayout waitingRoomButtonContainer,
                              @NonNull PoolSizeableRecyclerView waitingRoomMembersRV) {
        this.rootLayout = rootLayout;
        this.waitingRoomButtonContainer = waitingRoomButtonContainer;
        this.waitingRoomMembersRV = waitingRoomMembersRV;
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

    @NonNull
    public static MemberViewBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params.
        // Attaching is left to the next step, so root is the layout's own root view, not parent.
        View root = inflater.inflate(R.layout.wm_fragment_user_meeting_tab_waitingroom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, so its child search stays inside this layout even after
        // root was added to parent.
        return bind(root);
    }

    @NonNull
    public static MemberViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.waitingRoomButtonContainer;
            LinearLayout waitingRoomButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (waitingRoomButtonContainer == null) {
                break missingId;
            }

            // Reached only after waitingRoomButtonContainer was found; if this lookup fails, the
            // thrown message names waitingRoomMembersRV.
            id = R.id.waitingRoomMembersRV;
            PoolSizeableRecyclerView waitingRoomMembersRV = ViewBindings.findChildViewById(rootView, id);
            if (waitingRoomMembersRV == null) {
                break missingId;
            }

            return new MemberViewBinding((RelativeLayout) rootView, waitingRoomButtonContainer,
                    waitingRoomMembersRV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
