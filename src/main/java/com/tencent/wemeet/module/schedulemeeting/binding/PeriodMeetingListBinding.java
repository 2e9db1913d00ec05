/*
 * Adds the list layout's views directly into a caller-given parent and then binds against that
 * parent. The binding's root is therefore the parent, not a view created by the inflater. bind
 * finds ten required children in a fixed order: two RelativeLayouts, a Button, two ImageViews, a
 * RecyclerView and four TextViews. It stops at the first one absent and throws a
 * NullPointerException naming that resource. Field names differ from the ids they are read from;
 * for example, ivBack comes from R.id.ivPeriodListBack.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;

public final class PeriodMeetingListBinding implements ViewBinding {
    /**
     * When built through inflate, this is the caller's container rather than a view created from
     * this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final Button btnJoinMeeting;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final RecyclerView listInfoList;

    @NonNull
    public final RelativeLayout periodListHeader;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvRecurse;

    @NonNull
    public final TextView tvTimeZone;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private, so instances come only from bind after all ten lookups have
     * succeeded.
     */
    private PeriodMeetingListBinding(
        @NonNull View rootView,
        @NonNull RelativeLayout bottomLayout,
        @NonNull Button btnJoinMeeting,
        @NonNull ImageView ivBack,
        @NonNull ImageView ivMore,
        @NonNull RecyclerView listInfoList,
        @NonNull RelativeLayout periodListHeader,
        @NonNull TextView tvEndTime,
        @NonNull TextView tvRecurse,
        @NonNull TextView tvTimeZone,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnJoinMeeting = btnJoinMeeting;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.listInfoList = listInfoList;
        this.periodListHeader = periodListHeader;
        this.tvEndTime = tvEndTime;
        this.tvRecurse = tvRecurse;
        this.tvTimeZone = tvTimeZone;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PeriodMeetingListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The NonNull annotation is not enforced at run time. The explicit check makes a null
        // parent fail here with a clear message instead of inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the inflated views to parent.
        // The return value is dropped because bind searches parent directly.
        inflater.inflate(R.layout.wm_period_meeting_list_view, parent);
        return bind(parent);
    }

    @NonNull
    public static PeriodMeetingListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The error message reports the resource id, not the field name. For example, a
            // failure here names bottomlayout, not bottomLayout.
            id = R.id.bottomlayout;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btnPeriodListJoinMeeting;
            Button btnJoinMeeting = ViewBindings.findChildViewById(rootView, id);
            if (btnJoinMeeting == null) {
                break missingId;
            }

            id = R.id.ivPeriodListBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivPeriodListMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.listPeriodListInfoList;
            // This assignment casts the result to RecyclerView. A view with this id but another
            // class throws ClassCastException here.
            RecyclerView listInfoList = ViewBindings.findChildViewById(rootView, id);
            if (listInfoList == null) {
                break missingId;
            }

            id = R.id.periodListHeader;
            RelativeLayout periodListHeader = ViewBindings.findChildViewById(rootView, id);
            if (periodListHeader == null) {
                break missingId;
            }

            id = R.id.tvPeriodListEndTime;
            TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTime == null) {
                break missingId;
            }

            id = R.id.tvPeriodListRecurse;
            TextView tvRecurse = ViewBindings.findChildViewById(rootView, id);
            if (tvRecurse == null) {
                break missingId;
            }

            id = R.id.tvPeriodListTimeZone;
            TextView tvTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeZone == null) {
                break missingId;
            }

            id = R.id.tvPeriodListTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PeriodMeetingListBinding(rootView, bottomLayout, btnJoinMeeting, ivBack, ivMore, listInfoList,
                    periodListHeader, tvEndTime, tvRecurse, tvTimeZone, tvTitle);
        }
        // The failing id is still held in id. For example, if bottomlayout is found but
        // btnPeriodListJoinMeeting is not, the message names btnPeriodListJoinMeeting, and none of
        // the views found so far are kept.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
