/*
 * Binds the in-meeting members tab, a ConstraintLayout root holding a frame for control buttons,
 * separate host and member control views, and the user list. inflate builds the layout and hands
 * its root to bind. bind resolves the four children in order and throws with the first missing
 * one's resource name before casting the root. getRoot returns getRootLayout's object, so both see
 * the same root.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.module.member.view.InMeetingUserListView;
import com.tencent.wemeet.module.member.view.MeetingHostControlView;
import com.tencent.wemeet.module.member.view.MeetingMemberControlView;

/**
 * 会中成员tab  适配.
 */
public final class UserListInMeetingTabBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout controlButtonsFrame;

    /**
     * Host and member control containers are both required fields; a layout holding only one of
     * them makes bind throw.
     */
    @NonNull
    public final MeetingHostControlView hostControlBtnContainer;

    @NonNull
    public final MeetingMemberControlView memberControlBtnContainer;

    @NonNull
    public final InMeetingUserListView userListView;

    private UserListInMeetingTabBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull FrameLayout controlButtonsFrame,
                                        @NonNull MeetingHostControlView hostControlBtnContainer,
                                        @NonNull MeetingMemberControlView memberControlBtnContainer,
                                        @NonNull InMeetingUserListView userListView) {
        this.rootLayout = rootLayout;
        this.controlButtonsFrame = controlButtonsFrame;
        this.hostControlBtnContainer = hostControlBtnContainer;
        this.memberControlBtnContainer = memberControlBtnContainer;
        this.userListView = userListView;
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

    @NonNull
    public static UserListInMeetingTabBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a non-null parent only provides layout params. Whether
        // the view becomes a child of parent is decided by attachToParent below.
        View root = inflater.inflate(R.layout.wm_fragment_user_list_meeting_tab_inmeeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the layout's own root, so the search stays inside this tab's views.
        return bind(root);
    }

    @NonNull
    public static UserListInMeetingTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // controlButtonsFrame is checked first; when several views are absent, only the
            // earliest in this order is named in the thrown message.
            id = R.id.controlButtonsFrame;
            FrameLayout controlButtonsFrame = ViewBindings.findChildViewById(rootView, id);
            if (controlButtonsFrame == null) {
                break missingId;
            }

            id = R.id.hostControlBtnContainer;
            MeetingHostControlView hostControlBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (hostControlBtnContainer == null) {
                break missingId;
            }

            id = R.id.memberControlBtnContainer;
            MeetingMemberControlView memberControlBtnContainer = ViewBindings.findChildViewById(rootView, id);
            if (memberControlBtnContainer == null) {
                break missingId;
            }

            id = R.id.userListView;
            InMeetingUserListView userListView = ViewBindings.findChildViewById(rootView, id);
            if (userListView == null) {
                break missingId;
            }

            // The cast comes last, so a wrong root type is reported as ClassCastException only
            // once all four children are present.
            return new UserListInMeetingTabBinding((ConstraintLayout) rootView, controlButtonsFrame,
                    hostControlBtnContainer, memberControlBtnContainer, userListView);
        }
        // Resources.getResourceName gives the package:type/entry name of the id that caused the
        // break, for example the userListView entry when only the list is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
