/*
 * Binds a layout holding text actions, two tip texts, an invite RelativeLayout, a
 * WeChatMiniProgramActivityIdView and two nested bindings. inflate adds the layout into a caller's
 * parent and binds against that parent, which becomes the root. bind walks ten ids in order. For
 * two of them it finds a container view first, passes it to a nested binding class's findViewById,
 * and stores that nested binding instead of the raw view. The first id that cannot be found stays
 * in id and is reported by name through a NullPointerException.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.sdk.meeting.premeeting.wechat.view.WeChatMiniProgramActivityIdView;

public final class ScheduleMeetingBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView btnCallInMeeting;

    @NonNull
    public final TextView btnQuickMeetingJoin;

    @NonNull
    public final TextView btnSendMeetingInvitation;

    /**
     * This field holds the result of PreWeChatPrivateMeetBinding.findViewById for the view at
     * R.id.layoutWeChatPrivateMeet, not that view itself.
     */
    @NonNull
    public final PreWeChatPrivateMeetBinding layoutWeChatPrivateMeet;

    @NonNull
    public final TextView mInviteWeChatFriends;

    /**
     * This field holds the result of WeChatPrivateMeetActionsBinding.findViewById for the view at
     * R.id.meetingActionView, not that view itself.
     */
    @NonNull
    public final WeChatPrivateMeetActionsBinding meetingActionView;

    @NonNull
    public final RelativeLayout rlInviteWeChatFriends;

    @NonNull
    public final TextView tvBottomTip;

    @NonNull
    public final TextView tvCenterTip;

    @NonNull
    public final WeChatMiniProgramActivityIdView weChatMiniProgramActivityIdView;

    private ScheduleMeetingBinding(
        @NonNull View rootView,
        @NonNull TextView btnCallInMeeting,
        @NonNull TextView btnQuickMeetingJoin,
        @NonNull TextView btnSendMeetingInvitation,
        @NonNull PreWeChatPrivateMeetBinding layoutWeChatPrivateMeet,
        @NonNull TextView mInviteWeChatFriends,
        @NonNull WeChatPrivateMeetActionsBinding meetingActionView,
        @NonNull RelativeLayout rlInviteWeChatFriends,
        @NonNull TextView tvBottomTip,
        @NonNull TextView tvCenterTip,
        @NonNull WeChatMiniProgramActivityIdView weChatMiniProgramActivityIdView
    ) {
        this.rootView = rootView;
        this.btnCallInMeeting = btnCallInMeeting;
        this.btnQuickMeetingJoin = btnQuickMeetingJoin;
        this.btnSendMeetingInvitation = btnSendMeetingInvitation;
        this.layoutWeChatPrivateMeet = layoutWeChatPrivateMeet;
        this.mInviteWeChatFriends = mInviteWeChatFriends;
        this.meetingActionView = meetingActionView;
        this.rlInviteWeChatFriends = rlInviteWeChatFriends;
        this.tvBottomTip = tvBottomTip;
        this.tvCenterTip = tvCenterTip;
        this.weChatMiniProgramActivityIdView = weChatMiniProgramActivityIdView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleMeetingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The NonNull annotation is not enforced at run time, so a null parent is rejected here
        // before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, the inflated views are attached to it. bind then searches
        // parent itself, and parent becomes the binding's root.
        inflater.inflate(R.layout.wm_pre_meeting_wechat_private_meet_action_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ScheduleMeetingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnCallInMeeting;
            TextView btnCallInMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnCallInMeeting == null) {
                break missingId;
            }

            id = R.id.btnQuickMeetingJoin;
            TextView btnQuickMeetingJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnQuickMeetingJoin == null) {
                break missingId;
            }

            id = R.id.btnSendMeetingInvitation;
            TextView btnSendMeetingInvitation = ViewBindings.findChildViewById(rootView, id);
            if (btnSendMeetingInvitation == null) {
                break missingId;
            }

            id = R.id.layoutWeChatPrivateMeet;
            // The view is kept as a plain View because it is only handed on to the nested binding.
            // Only its presence is checked at this step.
            View layoutWeChatPrivateMeet = ViewBindings.findChildViewById(rootView, id);
            if (layoutWeChatPrivateMeet == null) {
                break missingId;
            }
            // This call runs before the remaining lookups. Whatever it does with the container
            // happens even if a later id turns out to be missing and the method throws.
            PreWeChatPrivateMeetBinding binding_layoutWeChatPrivateMeet = PreWeChatPrivateMeetBinding.findViewById(layoutWeChatPrivateMeet);

            id = R.id.mInviteWeChatFriends;
            TextView mInviteWeChatFriends = ViewBindings.findChildViewById(rootView, id);
            if (mInviteWeChatFriends == null) {
                break missingId;
            }

            id = R.id.meetingActionView;
            View meetingActionView = ViewBindings.findChildViewById(rootView, id);
            if (meetingActionView == null) {
                break missingId;
            }
            // This is the same two-step pattern: the container is found here by id, then converted
            // by the nested binding class before the next lookup.
            WeChatPrivateMeetActionsBinding binding_meetingActionView = WeChatPrivateMeetActionsBinding.findViewById(meetingActionView);

            id = R.id.rlInviteWeChatFriends;
            RelativeLayout rlInviteWeChatFriends = ViewBindings.findChildViewById(rootView, id);
            if (rlInviteWeChatFriends == null) {
                break missingId;
            }

            id = R.id.tvBottomTip;
            TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTip == null) {
                break missingId;
            }

            id = R.id.tvCenterTip;
            TextView tvCenterTip = ViewBindings.findChildViewById(rootView, id);
            if (tvCenterTip == null) {
                break missingId;
            }

            id = R.id.weChatMiniProgramActivityIdView;
            // This assignment casts the result to WeChatMiniProgramActivityIdView. A view with
            // this id but another class throws ClassCastException instead of breaking out.
            WeChatMiniProgramActivityIdView weChatMiniProgramActivityIdView = ViewBindings.findChildViewById(rootView, id);
            if (weChatMiniProgramActivityIdView == null) {
                break missingId;
            }

            // The nested bindings, not the raw container views, are passed to the constructor in
            // the slots for layoutWeChatPrivateMeet and meetingActionView.
            return new ScheduleMeetingBinding(rootView, btnCallInMeeting, btnQuickMeetingJoin,
                    btnSendMeetingInvitation, binding_layoutWeChatPrivateMeet, mInviteWeChatFriends,
                    binding_meetingActionView, rlInviteWeChatFriends, tvBottomTip, tvCenterTip,
                    weChatMiniProgramActivityIdView);
        }
        // This line is only reached through a break. For example, if meetingActionView is missing,
        // id is R.id.meetingActionView and the message names it. The nested binding already built
        // for layoutWeChatPrivateMeet is discarded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
