/*
 * Binds the views of the activity_live_room_pad layout to typed final fields, so callers can reach
 * each container, overlay and widget without repeated lookups. Either inflate method builds the
 * view tree from that layout and hands its root to bind. Bind finds each child by ID, checks that
 * all but one are present, and passes them to the constructor. The root itself must be a
 * ConstraintLayout and is exposed both through getRoot() and through a separate field. An instance
 * only holds references and does no work after construction.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;
import com.baijiayun.liveuibase.base.BaseLayer;
import com.baijiayun.liveuibase.widgets.AwardView;
import com.baijiayun.liveuibase.widgets.DragFrameLayout;
import com.baijiayun.liveuibase.widgets.LiveCountdownView;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;

/**
 * Implements ViewBinding, so generic code can ask any binding for its root through getRoot without
 * knowing the layout. Every field is final and set once in the constructor, so a binding always
 * reflects the tree it was created from. Inflating the layout again needs a new binding.
 */
public final class ActivityLiveRoomPadBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot. Bind casts the view it receives to
     * ConstraintLayout, so this is never another view type.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so bind accepts any view class under this ID without a type
     * mismatch.
     */
    @NonNull
    public final View activityClassEyeCareLayer;

    @NonNull
    public final DragFrameLayout activityDialogTimerPad;

    @NonNull
    public final LinearLayout activityLiveActiveContainer;

    @NonNull
    public final LiveCountdownView activityLiveCountdownView;

    @NonNull
    public final FrameLayout activityLiveRoomLotteryPad;

    @NonNull
    public final RelativeLayout activityLiveRoomPadBackground;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomErrorContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomFullScreenContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomInteractionContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomMainVideoContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomPptContainer;

    @NonNull
    public final LinearLayout activityLiveRoomPadRoomRightContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomTopContainer;

    /**
     * The only field that may be null. Bind looks it up but never checks the result, so callers
     * must test it before use.
     */
    @Nullable
    public final LinearLayout activityLiveRoomPadRoomTopParent;

    @NonNull
    public final FrameLayout activityLiveRoomPadRoomVideosContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadShopContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPadShopExplainContainer;

    @NonNull
    public final FrameLayout activityLiveRoomPptManage;

    @NonNull
    public final FrameLayout activityLiveRoomRedPacketPad;

    /**
     * Filled by casting the root in bind rather than by an ID lookup, so it is the same object as
     * rootView and as getRoot().
     */
    @NonNull
    public final ConstraintLayout activityLiveRoomRootContainer;

    @NonNull
    public final FrameLayout activityLiveRoomVideoPreview;

    @NonNull
    public final BaseLayer activityLiveToolbox;

    @NonNull
    public final AwardView awardView;

    @NonNull
    public final ControllerWebView bjyLiveActivityWebview;

    @NonNull
    public final TextView msgWallTv;

    /**
     * Only stores the given references and checks nothing. The non-null guarantees on the fields
     * therefore hold only when it is reached through bind, which verifies each required view
     * first. The parameter order must match the call at the end of bind.
     */
    public ActivityLiveRoomPadBinding(@NonNull ConstraintLayout rootView,
            @NonNull View activityClassEyeCareLayer, @NonNull DragFrameLayout activityDialogTimerPad,
            @NonNull LinearLayout activityLiveActiveContainer,
            @NonNull LiveCountdownView activityLiveCountdownView,
            @NonNull FrameLayout activityLiveRoomLotteryPad,
            @NonNull RelativeLayout activityLiveRoomPadBackground,
            @NonNull FrameLayout activityLiveRoomPadRoomErrorContainer,
            @NonNull FrameLayout activityLiveRoomPadRoomFullScreenContainer,
            @NonNull FrameLayout activityLiveRoomPadRoomInteractionContainer,
            @NonNull FrameLayout activityLiveRoomPadRoomMainVideoContainer,
            @NonNull FrameLayout activityLiveRoomPadRoomPptContainer,
            @NonNull LinearLayout activityLiveRoomPadRoomRightContainer,
            @NonNull FrameLayout activityLiveRoomPadRoomTopContainer,
            @Nullable LinearLayout activityLiveRoomPadRoomTopParent,
            @NonNull FrameLayout activityLiveRoomPadRoomVideosContainer,
            @NonNull FrameLayout activityLiveRoomPadShopContainer,
            @NonNull FrameLayout activityLiveRoomPadShopExplainContainer,
            @NonNull FrameLayout activityLiveRoomPptManage,
            @NonNull FrameLayout activityLiveRoomRedPacketPad,
            @NonNull ConstraintLayout activityLiveRoomRootContainer,
            @NonNull FrameLayout activityLiveRoomVideoPreview, @NonNull BaseLayer activityLiveToolbox,
            @NonNull AwardView awardView, @NonNull ControllerWebView bjyLiveActivityWebview,
            @NonNull TextView msgWallTv) {
        this.rootView = rootView;
        this.activityClassEyeCareLayer = activityClassEyeCareLayer;
        this.activityDialogTimerPad = activityDialogTimerPad;
        this.activityLiveActiveContainer = activityLiveActiveContainer;
        this.activityLiveCountdownView = activityLiveCountdownView;
        this.activityLiveRoomLotteryPad = activityLiveRoomLotteryPad;
        this.activityLiveRoomPadBackground = activityLiveRoomPadBackground;
        this.activityLiveRoomPadRoomErrorContainer = activityLiveRoomPadRoomErrorContainer;
        this.activityLiveRoomPadRoomFullScreenContainer = activityLiveRoomPadRoomFullScreenContainer;
        this.activityLiveRoomPadRoomInteractionContainer = activityLiveRoomPadRoomInteractionContainer;
        this.activityLiveRoomPadRoomMainVideoContainer = activityLiveRoomPadRoomMainVideoContainer;
        this.activityLiveRoomPadRoomPptContainer = activityLiveRoomPadRoomPptContainer;
        this.activityLiveRoomPadRoomRightContainer = activityLiveRoomPadRoomRightContainer;
        this.activityLiveRoomPadRoomTopContainer = activityLiveRoomPadRoomTopContainer;
        this.activityLiveRoomPadRoomTopParent = activityLiveRoomPadRoomTopParent;
        this.activityLiveRoomPadRoomVideosContainer = activityLiveRoomPadRoomVideosContainer;
        this.activityLiveRoomPadShopContainer = activityLiveRoomPadShopContainer;
        this.activityLiveRoomPadShopExplainContainer = activityLiveRoomPadShopExplainContainer;
        this.activityLiveRoomPptManage = activityLiveRoomPptManage;
        this.activityLiveRoomRedPacketPad = activityLiveRoomRedPacketPad;
        this.activityLiveRoomRootContainer = activityLiveRoomRootContainer;
        this.activityLiveRoomVideoPreview = activityLiveRoomVideoPreview;
        this.activityLiveToolbox = activityLiveToolbox;
        this.awardView = awardView;
        this.bjyLiveActivityWebview = bjyLiveActivityWebview;
        this.msgWallTv = msgWallTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object as the activityLiveRoomRootContainer field.
        return rootView;
    }

    @NonNull
    public static ActivityLiveRoomPadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a parent and is not
        // attached. The caller must add getRoot() to a window or view group itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveRoomPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters for the root, but
        // attaching is always false here. When attachToParent is true the root is added just
        // below, and a null parent then fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_live_room_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup and validation are the same as for a view inflated elsewhere, so a layout missing
        // a required child fails here rather than on first use of the field.
        return bind(root);
    }

    /**
     * Accepts a view inflated from this layout by any means. It returns a binding only when every
     * required child is found. A missing one throws NullPointerException, and a root that is not a
     * ConstraintLayout throws ClassCastException at the cast further down.
     */
    @NonNull
    public static ActivityLiveRoomPadBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Every failed check breaks out of this labeled block to the code after it, where id still
        // holds the ID of the view that was not found. Reaching the return inside the block means
        // every check passed.
        missingId: {
            id = R.id.activity_class_eye_care_layer;
            View activityClassEyeCareLayer = ViewBindings.findChildViewById(rootView, id);
            if (activityClassEyeCareLayer == null) {
                break missingId;
            }

            id = R.id.activity_dialog_timer_pad;
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment. A view of another class under this ID would throw ClassCastException
            // here rather than be reported as missing.
            DragFrameLayout activityDialogTimerPad = ViewBindings.findChildViewById(rootView, id);
            if (activityDialogTimerPad == null) {
                break missingId;
            }

            id = R.id.activity_live_active_container;
            LinearLayout activityLiveActiveContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveActiveContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_countdown_view;
            LiveCountdownView activityLiveCountdownView = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveCountdownView == null) {
                break missingId;
            }

            id = R.id.activity_live_room_lottery_pad;
            FrameLayout activityLiveRoomLotteryPad = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomLotteryPad == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_background;
            RelativeLayout activityLiveRoomPadBackground = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadBackground == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_error_container;
            FrameLayout activityLiveRoomPadRoomErrorContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomErrorContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_full_screen_container;
            FrameLayout activityLiveRoomPadRoomFullScreenContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomFullScreenContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_interaction_container;
            FrameLayout activityLiveRoomPadRoomInteractionContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomInteractionContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_main_video_container;
            FrameLayout activityLiveRoomPadRoomMainVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomMainVideoContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_ppt_container;
            FrameLayout activityLiveRoomPadRoomPptContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomPptContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_right_container;
            LinearLayout activityLiveRoomPadRoomRightContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomRightContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_top_container;
            FrameLayout activityLiveRoomPadRoomTopContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomTopContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_room_top_parent;
            // No null check follows, so a layout without this view still binds, with the field
            // left null. The next line overwrites id before any break, so this ID is never the one
            // reported.
            LinearLayout activityLiveRoomPadRoomTopParent = ViewBindings.findChildViewById(rootView, id);

            id = R.id.activity_live_room_pad_room_videos_container;
            FrameLayout activityLiveRoomPadRoomVideosContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadRoomVideosContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_shop_container;
            FrameLayout activityLiveRoomPadShopContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadShopContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_pad_shop_explain_container;
            FrameLayout activityLiveRoomPadShopExplainContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPadShopExplainContainer == null) {
                break missingId;
            }

            id = R.id.activity_live_room_ppt_manage;
            FrameLayout activityLiveRoomPptManage = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomPptManage == null) {
                break missingId;
            }

            id = R.id.activity_live_room_red_packet_pad;
            FrameLayout activityLiveRoomRedPacketPad = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomRedPacketPad == null) {
                break missingId;
            }

            // The root is cast rather than looked up, placing the same object in this field and in
            // rootView. This line throws ClassCastException if the root is another type, even
            // though all earlier children were found.
            ConstraintLayout activityLiveRoomRootContainer = (ConstraintLayout) rootView;

            id = R.id.activity_live_room_video_preview;
            FrameLayout activityLiveRoomVideoPreview = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveRoomVideoPreview == null) {
                break missingId;
            }

            id = R.id.activity_live_toolbox;
            BaseLayer activityLiveToolbox = ViewBindings.findChildViewById(rootView, id);
            if (activityLiveToolbox == null) {
                break missingId;
            }

            id = R.id.award_view;
            AwardView awardView = ViewBindings.findChildViewById(rootView, id);
            if (awardView == null) {
                break missingId;
            }

            id = R.id.bjy_live_activity_webview;
            ControllerWebView bjyLiveActivityWebview = ViewBindings.findChildViewById(rootView, id);
            if (bjyLiveActivityWebview == null) {
                break missingId;
            }

            id = R.id.msg_wall_tv;
            TextView msgWallTv = ViewBindings.findChildViewById(rootView, id);
            if (msgWallTv == null) {
                break missingId;
            }

            // Argument order follows the constructor's parameters. Since many of them are
            // FrameLayouts, swapping two would still compile but attach the wrong views to the
            // fields.
            return new ActivityLiveRoomPadBinding((ConstraintLayout) rootView, activityClassEyeCareLayer,
                    activityDialogTimerPad, activityLiveActiveContainer, activityLiveCountdownView,
                    activityLiveRoomLotteryPad, activityLiveRoomPadBackground,
                    activityLiveRoomPadRoomErrorContainer, activityLiveRoomPadRoomFullScreenContainer,
                    activityLiveRoomPadRoomInteractionContainer, activityLiveRoomPadRoomMainVideoContainer,
                    activityLiveRoomPadRoomPptContainer, activityLiveRoomPadRoomRightContainer,
                    activityLiveRoomPadRoomTopContainer, activityLiveRoomPadRoomTopParent,
                    activityLiveRoomPadRoomVideosContainer, activityLiveRoomPadShopContainer,
                    activityLiveRoomPadShopExplainContainer, activityLiveRoomPptManage,
                    activityLiveRoomRedPacketPad, activityLiveRoomRootContainer,
                    activityLiveRoomVideoPreview, activityLiveToolbox, awardView, bjyLiveActivityWebview,
                    msgWallTv);
        }
        // Example: if award_view is absent, every earlier check has passed and id equals
        // R.id.award_view. getResourceName returns its full name in package:type/entry form, so
        // the message ends with the package name followed by :id/award_view.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown rather than returned as null, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
