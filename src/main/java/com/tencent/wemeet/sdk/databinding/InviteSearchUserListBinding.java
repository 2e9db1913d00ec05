/*
 * Binds the invite search screen: a header, a search bar with an input and a clear button, an
 * add-member button, a divider, three lists and three texts. inflate puts the layout's views
 * straight into a caller-supplied parent and then binds against that parent, so the parent becomes
 * the root. bind can also be called on an existing view. All twelve children are required, and the
 * first one missing ends binding with an exception naming its resource.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInviteUserListView;
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInviteUserSearchListView;

public final class InviteSearchUserListBinding implements ViewBinding {
    /**
     * A plain View, because inflate binds against the parent ViewGroup rather than an inflated
     * root of fixed type; no cast is made.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView addMemberButton;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ConstraintLayout searchBar;

    @NonNull
    public final ImageView divider;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final ScheduleInviteUserListView invitingMembersList;

    /**
     * latestContactList and memberSearchList share a type but come from different ids,
     * rvLatestContact and rvMemberListSearch.
     */
    @NonNull
    public final ScheduleInviteUserSearchListView latestContactList;

    @NonNull
    public final ScheduleInviteUserSearchListView memberSearchList;

    @NonNull
    public final TextView emptyLatestContactText;

    @NonNull
    public final TextView emptyMemberSearchText;

    @NonNull
    public final TextView latestContactText;

    private InviteSearchUserListBinding(@NonNull View rootView, @NonNull TextView addMemberButton,
            @NonNull ImageView clearButton, @NonNull ConstraintLayout searchBar,
            @NonNull ImageView divider, @NonNull EditText searchInput,
            @NonNull HeaderView headerView,
            @NonNull ScheduleInviteUserListView invitingMembersList,
            @NonNull ScheduleInviteUserSearchListView latestContactList,
            @NonNull ScheduleInviteUserSearchListView memberSearchList,
            @NonNull TextView emptyLatestContactText, @NonNull TextView emptyMemberSearchText,
            @NonNull TextView latestContactText) {
        this.rootView = rootView;
        this.addMemberButton = addMemberButton;
        this.clearButton = clearButton;
        this.searchBar = searchBar;
        this.divider = divider;
        this.searchInput = searchInput;
        this.headerView = headerView;
        this.invitingMembersList = invitingMembersList;
        this.latestContactList = latestContactList;
        this.memberSearchList = memberSearchList;
        this.emptyLatestContactText = emptyLatestContactText;
        this.emptyMemberSearchText = emptyMemberSearchText;
        this.latestContactText = latestContactText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteSearchUserListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is checked explicitly because the layout is inflated into it and it then
        // serves as the binding root. A null parent fails here with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, and its return value is
        // unused; bind then searches parent's subtree for every id.
        inflater.inflate(R.layout.wm_invite_search_user_list_view, parent);
        return bind(parent);
    }

    @NonNull
    public static InviteSearchUserListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order, and id is updated before each one. A break out of this block
        // therefore leaves the missing view's id for the message built below.
        missingId: {
            id = R.id.btAddMember;
            TextView addMemberButton = ViewBindings.findChildViewById(rootView, id);
            if (addMemberButton == null) {
                break missingId;
            }

            id = R.id.btnClear;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.clSearchBar;
            ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.div3;
            ImageView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.rvInvitingMembers;
            ScheduleInviteUserListView invitingMembersList = ViewBindings.findChildViewById(rootView, id);
            if (invitingMembersList == null) {
                break missingId;
            }

            id = R.id.rvLatestContact;
            ScheduleInviteUserSearchListView latestContactList = ViewBindings.findChildViewById(rootView, id);
            if (latestContactList == null) {
                break missingId;
            }

            id = R.id.rvMemberListSearch;
            ScheduleInviteUserSearchListView memberSearchList = ViewBindings.findChildViewById(rootView, id);
            if (memberSearchList == null) {
                break missingId;
            }

            id = R.id.tvEmptyLatestContact;
            TextView emptyLatestContactText = ViewBindings.findChildViewById(rootView, id);
            if (emptyLatestContactText == null) {
                break missingId;
            }

            id = R.id.tvEmptyMemberListSearch;
            TextView emptyMemberSearchText = ViewBindings.findChildViewById(rootView, id);
            if (emptyMemberSearchText == null) {
                break missingId;
            }

            id = R.id.tvLatestContact;
            TextView latestContactText = ViewBindings.findChildViewById(rootView, id);
            if (latestContactText == null) {
                break missingId;
            }

            // rootView is passed through without a cast, so any View holding all twelve children
            // can act as root.
            return new InviteSearchUserListBinding(rootView, addMemberButton, clearButton, searchBar,
                    divider, searchInput, headerView, invitingMembersList, latestContactList,
                    memberSearchList, emptyLatestContactText, emptyMemberSearchText,
                    latestContactText);
        }
        // getResourceName gives the package:type/entry form of the id, so the message identifies
        // the layout entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
