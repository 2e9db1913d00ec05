/*
 * Binds the in-meeting members panel. It holds in-meeting, invite and waiting-room tab views
 * inside a tab container, a search bar with its result view, title text and layouts, two image
 * views, and three webinar views. The layout is inflated straight into the caller's parent, which
 * stays the root, and inflate then calls bind on that parent. bind resolves every child in a fixed
 * order and throws, naming the first missing id, as soon as one lookup fails. A binding therefore
 * either has all fields set or is never created.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.module.member.view.InviteMemberTabView;
import com.tencent.wemeet.module.member.view.MemberInMeetingView;
import com.tencent.wemeet.module.member.view.WaitingRoomTabView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingSearchResultView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchInputView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarBannerList;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMembersListHandupTipsView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.permission.WebinarPermissionBanner;

/**
 * All sixteen views are required, including the webinar ones. A layout that lacks any of them
 * fails in bind rather than leaving a field null.
 */
public final class UserListMembersFragmentBinding implements ViewBinding {
    /**
     * Kept as a plain View and never cast, so the root may be any ViewGroup that contains every
     * required id.
     */
    @NonNull
    private final View rootView;

    /**
     * Typed as plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View buttonHandsUp;

    @NonNull
    public final MemberInMeetingView inMeetingTab;

    /**
     * Looked up by R.id.invite_memerb_tab, an id that differs from the field name; the thrown
     * message uses the id's name.
     */
    @NonNull
    public final InviteMemberTabView inviteMemberTab;

    /**
     * Resolved from R.id.lockStateDes, and titleDescription from R.id.titleDes, so searching the
     * layout for the field names will not find them.
     */
    @NonNull
    public final TextView lockStateDescription;

    @NonNull
    public final InMeetingSearchResultView searchResult;

    @NonNull
    public final FrameLayout tabContainer;

    @NonNull
    public final TextView titleDescription;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final ImageView userListClose;

    @NonNull
    public final RelativeLayout userListContainer;

    @NonNull
    public final ImageView userListMeetingSetting;

    @NonNull
    public final SearchInputView userSearchBar;

    @NonNull
    public final WaitingRoomTabView waitingRoomTab;

    @NonNull
    public final WebinarBannerList webinarBannerList;

    @NonNull
    public final WebinarMembersListHandupTipsView webinarListHandupTips;

    @NonNull
    public final WebinarPermissionBanner webinarPermissionBanner;

    /**
     * Stores the views as given. All validation happens in bind, the only caller, since the
     * constructor is private.
     */
    private UserListMembersFragmentBinding(@NonNull View rootView, @NonNull View buttonHandsUp,
                                          @NonNull MemberInMeetingView inMeetingTab,
                                          @NonNull InviteMemberTabView inviteMemberTab,
                                          @NonNull TextView lockStateDescription,
                                          @NonNull InMeetingSearchResultView searchResult,
                                          @NonNull FrameLayout tabContainer,
                                          @NonNull TextView titleDescription, @NonNull RelativeLayout titleLayout,
                                          @NonNull ImageView userListClose,
                                          @NonNull RelativeLayout userListContainer,
                                          @NonNull ImageView userListMeetingSetting,
                                          @NonNull SearchInputView userSearchBar,
                                          @NonNull WaitingRoomTabView waitingRoomTab,
                                          @NonNull WebinarBannerList webinarBannerList,
                                          @NonNull WebinarMembersListHandupTipsView webinarListHandupTips,
                                          @NonNull WebinarPermissionBanner webinarPermissionBanner) {
        this.rootView = rootView;
        this.buttonHandsUp = buttonHandsUp;
        this.inMeetingTab = inMeetingTab;
        this.inviteMemberTab = inviteMemberTab;
        this.lockStateDescription = lockStateDescription;
        this.searchResult = searchResult;
        this.tabContainer = tabContainer;
        this.titleDescription = titleDescription;
        this.titleLayout = titleLayout;
        this.userListClose = userListClose;
        this.userListContainer = userListContainer;
        this.userListMeetingSetting = userListMeetingSetting;
        this.userSearchBar = userSearchBar;
        this.waitingRoomTab = waitingRoomTab;
        this.webinarBannerList = webinarBannerList;
        this.webinarListHandupTips = webinarListHandupTips;
        this.webinarPermissionBanner = webinarPermissionBanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UserListMembersFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        // A null parent fails here with message parent, before anything is inflated. The layout's
        // content is added straight into parent and has no other root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent and returns parent, so the
        // return value is not needed.
        inflater.inflate(R.layout.wm_fragment_user_list_meeting_members, parent);
        // bind also scans parent's existing children, and findChildViewById returns the first
        // match in child order. Views already in parent with the same ids would be bound instead
        // of the new ones.
        return bind(parent);
    }

    @NonNull
    public static UserListMembersFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Each lookup searches the children of rootView and their descendants through
            // ViewBindings.findChildViewById. A view of the wrong class under a matching id throws
            // ClassCastException at its assignment instead of reaching the null check.
            id = R.id.buttonHandsUp;
            View buttonHandsUp = ViewBindings.findChildViewById(rootView, id);
            if (buttonHandsUp == null) {
                break missingId;
            }

            id = R.id.inMeetingTab;
            MemberInMeetingView inMeetingTab = ViewBindings.findChildViewById(rootView, id);
            if (inMeetingTab == null) {
                break missingId;
            }

            id = R.id.invite_memerb_tab;
            InviteMemberTabView inviteMemberTab = ViewBindings.findChildViewById(rootView, id);
            if (inviteMemberTab == null) {
                break missingId;
            }

            id = R.id.lockStateDes;
            TextView lockStateDescription = ViewBindings.findChildViewById(rootView, id);
            if (lockStateDescription == null) {
                break missingId;
            }

            id = R.id.searchResult;
            InMeetingSearchResultView searchResult = ViewBindings.findChildViewById(rootView, id);
            if (searchResult == null) {
                break missingId;
            }

            id = R.id.tabContainer;
            FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.titleDes;
            TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
            if (titleDescription == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.userListClose;
            ImageView userListClose = ViewBindings.findChildViewById(rootView, id);
            if (userListClose == null) {
                break missingId;
            }

            id = R.id.userListContainer;
            RelativeLayout userListContainer = ViewBindings.findChildViewById(rootView, id);
            if (userListContainer == null) {
                break missingId;
            }

            id = R.id.userListMeetingSetting;
            ImageView userListMeetingSetting = ViewBindings.findChildViewById(rootView, id);
            if (userListMeetingSetting == null) {
                break missingId;
            }

            id = R.id.userSearchBar;
            SearchInputView userSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (userSearchBar == null) {
                break missingId;
            }

            id = R.id.waitingRoomTab;
            WaitingRoomTabView waitingRoomTab = ViewBindings.findChildViewById(rootView, id);
            if (waitingRoomTab == null) {
                break missingId;
            }

            // The webinar views are checked last. A layout lacking all three reports
            // webinarBannerList, the first of them, and only after the thirteen earlier views were
            // found.
            id = R.id.webinarBannerList;
            WebinarBannerList webinarBannerList = ViewBindings.findChildViewById(rootView, id);
            if (webinarBannerList == null) {
                break missingId;
            }

            id = R.id.webinarListHandupTips;
            WebinarMembersListHandupTipsView webinarListHandupTips = ViewBindings.findChildViewById(rootView, id);
            if (webinarListHandupTips == null) {
                break missingId;
            }

            id = R.id.webinarPermissionBanner;
            WebinarPermissionBanner webinarPermissionBanner = ViewBindings.findChildViewById(rootView, id);
            if (webinarPermissionBanner == null) {
                break missingId;
            }

            // Arguments are passed by position in the constructor's parameter order. Several share
            // a type (two TextViews, two RelativeLayouts, two ImageViews), so swapping two of them
            // would still compile.
            return new UserListMembersFragmentBinding(rootView, buttonHandsUp, inMeetingTab, inviteMemberTab,
                    lockStateDescription, searchResult, tabContainer, titleDescription, titleLayout, userListClose, userListContainer,
                    userListMeetingSetting, userSearchBar, waitingRoomTab, webinarBannerList, webinarListHandupTips,
                    webinarPermissionBanner);
        }
        // Example: if every view through webinarBannerList is present but webinarListHandupTips is
        // not, the break leaves id as R.id.webinarListHandupTips. The message then ends with that
        // id's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
