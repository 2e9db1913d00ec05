/*
 * Binds an already-built view tree whose root is an AfterScheduledMeetingView. There is no inflate
 * method; callers pass the root to bind. bind casts the root first and then finds eleven required
 * children in a fixed order: three close ImageViews, a LinearLayout, a PageIndicatorDotView, a
 * list view, two TextViews and three Guidelines. The cast root is stored twice, so getRoot() and
 * meetingView return the same object. A missing child ends the labeled block, and the method
 * throws a NullPointerException naming that child's resource.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.activity.AfterScheduledMeetingRecycleView;
import com.tencent.wemeet.module.schedulemeeting.activity.AfterScheduledMeetingView;
import com.tencent.wemeet.sdk.base.widget.PageIndicatorDotView;

public final class AfterScheduledMeetingBinding implements ViewBinding {
    @NonNull
    private final AfterScheduledMeetingView rootView;

    /**
     * This is the same instance as rootView, exposed as a public field.
     */
    @NonNull
    public final AfterScheduledMeetingView meetingView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnCloseType2;

    @NonNull
    public final ImageView btnCloseType3;

    @NonNull
    public final LinearLayout llAdvertisement;

    @NonNull
    public final PageIndicatorDotView pageDotView;

    @NonNull
    public final AfterScheduledMeetingRecycleView rvAdvertisementList;

    @NonNull
    public final TextView tvCountDownTime;

    @NonNull
    public final TextView tvCountDownTimeType2;

    @NonNull
    public final Guideline verLineLeft;

    @NonNull
    public final Guideline verLineRight;

    @NonNull
    public final Guideline verLineTop;

    /**
     * The constructor is private, so bind is the only caller. The root argument and meetingView
     * receive the same object.
     */
    private AfterScheduledMeetingBinding(
        @NonNull AfterScheduledMeetingView rootView,
        @NonNull AfterScheduledMeetingView meetingView,
        @NonNull ImageView btnClose,
        @NonNull ImageView btnCloseType2,
        @NonNull ImageView btnCloseType3,
        @NonNull LinearLayout llAdvertisement,
        @NonNull PageIndicatorDotView pageDotView,
        @NonNull AfterScheduledMeetingRecycleView rvAdvertisementList,
        @NonNull TextView tvCountDownTime,
        @NonNull TextView tvCountDownTimeType2,
        @NonNull Guideline verLineLeft,
        @NonNull Guideline verLineRight,
        @NonNull Guideline verLineTop
    ) {
        this.rootView = rootView;
        this.meetingView = meetingView;
        this.btnClose = btnClose;
        this.btnCloseType2 = btnCloseType2;
        this.btnCloseType3 = btnCloseType3;
        this.llAdvertisement = llAdvertisement;
        this.pageDotView = pageDotView;
        this.rvAdvertisementList = rvAdvertisementList;
        this.tvCountDownTime = tvCountDownTime;
        this.tvCountDownTimeType2 = tvCountDownTimeType2;
        this.verLineLeft = verLineLeft;
        this.verLineRight = verLineRight;
        this.verLineTop = verLineTop;
    }

    @Override
    @NonNull
    public AfterScheduledMeetingView getRoot() {
        return rootView;
    }

    @NonNull
    public static AfterScheduledMeetingBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup. A root of the wrong class therefore fails with
        // ClassCastException even when every child exists.
        AfterScheduledMeetingView meetingView = (AfterScheduledMeetingView) rootView;
        int id;
        // Each step writes id before searching. A break then leaves the failing id in place for
        // the error message after the block.
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnCloseType2;
            ImageView btnCloseType2 = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseType2 == null) {
                break missingId;
            }

            id = R.id.btnCloseType3;
            ImageView btnCloseType3 = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseType3 == null) {
                break missingId;
            }

            id = R.id.llAdvertisement;
            LinearLayout llAdvertisement = ViewBindings.findChildViewById(rootView, id);
            if (llAdvertisement == null) {
                break missingId;
            }

            id = R.id.pageDotView;
            PageIndicatorDotView pageDotView = ViewBindings.findChildViewById(rootView, id);
            if (pageDotView == null) {
                break missingId;
            }

            id = R.id.rvAdvertisementList;
            // The generic return is cast to AfterScheduledMeetingRecycleView here. A view with
            // this id but a different class throws ClassCastException rather than breaking out.
            AfterScheduledMeetingRecycleView rvAdvertisementList = ViewBindings.findChildViewById(rootView, id);
            if (rvAdvertisementList == null) {
                break missingId;
            }

            id = R.id.tvCountDownTime;
            TextView tvCountDownTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownTime == null) {
                break missingId;
            }

            id = R.id.tvCountDownTimeType2;
            TextView tvCountDownTimeType2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDownTimeType2 == null) {
                break missingId;
            }

            id = R.id.verLineLeft;
            // Guidelines are looked up by id like any other child. A missing guideline aborts
            // binding just as a missing button would.
            Guideline verLineLeft = ViewBindings.findChildViewById(rootView, id);
            if (verLineLeft == null) {
                break missingId;
            }

            id = R.id.verLineRight;
            Guideline verLineRight = ViewBindings.findChildViewById(rootView, id);
            if (verLineRight == null) {
                break missingId;
            }

            id = R.id.verLineTop;
            Guideline verLineTop = ViewBindings.findChildViewById(rootView, id);
            if (verLineTop == null) {
                break missingId;
            }

            // meetingView is passed twice: once as the private root and once as the public field.
            return new AfterScheduledMeetingBinding(meetingView,
                meetingView, btnClose, btnCloseType2, btnCloseType3, llAdvertisement,
                pageDotView, rvAdvertisementList, tvCountDownTime, tvCountDownTimeType2, verLineLeft, verLineRight,
                verLineTop);
        }
        // This line is only reached after a break. For example, if every view through
        // tvCountDownTime is present but tvCountDownTimeType2 is not, id is
        // R.id.tvCountDownTimeType2 and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
