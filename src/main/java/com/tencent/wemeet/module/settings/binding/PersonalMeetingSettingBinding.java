/*
 * Binds the personal meeting settings screen by finding each required child view under a root once
 * and keeping it in a public final field, so callers reach the widgets without their own lookups.
 * inflate adds R.layout.wm_personal_meeting_setting_view straight into the given parent and then
 * calls bind on that parent, so the parent itself becomes the root. bind looks the ids up in a
 * fixed order and builds the object only if all of them are found. The first absent id stops the
 * walk and is reported by name in a NullPointerException. Nothing is cached or shared between
 * instances.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

import java.util.Objects;

/**
 * The constructor is private, so instances exist only through bind or inflate, and each one holds
 * references fixed at creation; this class reads no view state and sets no listeners.
 */
public final class PersonalMeetingSettingBinding implements ViewBinding {
    /**
     * Whatever bind received as its root; after inflate it is the caller's parent group rather
     * than a view made from the layout, and getRoot hands it back unchanged.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.TopBubbleView bubbleTip;
    /**
     * The CheckBox fields are plain references; this class never reads or changes their checked
     * state, so that is left to whoever holds the binding.
     */
    @NonNull
    public final CheckBox cbPersonalMeetingAllowEnteringBeforeHost;
    @NonNull
    public final CheckBox cbPersonalMeetingEnableWaitingRoom;
    @NonNull
    public final CheckBox cbPersonalMeetingUsePassword;
    @NonNull
    public final CheckBox cbPersonalMeetingWatermark;
    /**
     * Typed as TextView, so the view found for R.id.cbPersonalMeetingWatermarkText must be a
     * TextView or a subclass, otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView cbPersonalMeetingWatermarkText;
    /**
     * Custom widget types are named by full class path; as with the platform types, the assignment
     * in bind requires the found view to be an instance of that class.
     */
    @NonNull
    public final com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInviteOptionView clInternalHosts;
    /**
     * The ConstraintLayout fields are bound by id like the others; bind checks only that each id
     * exists under the root's children, not how these containers nest with the text and check
     * views.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingAllowEnteringBeforeHost;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingChangeMeetingCode;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingMembershipType;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingQrCode;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingSettingCode;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingSettingEnableWaitingRoom;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingSettingMute;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingSettingPassword;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingWatermark;
    /**
     * clWeWorkHosts and clInternalHosts have different types and are each resolved from their own
     * id, so both must exist in the layout; findViewById also finds views that are not visible, so
     * hidden ones still satisfy bind.
     */
    @NonNull
    public final com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInviteOptionViewWeWork clWeWorkHosts;
    /**
     * The EditText is stored as found; no input type, filter or text is applied here, so its setup
     * comes from the layout or from later callers.
     */
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final HeaderView hvPersonalMeetingSettingActivity;
    /**
     * Both ImageView fields need ImageView (or subclass) entries in the layout for their ids,
     * rlPersonalMeetingCopyCode included, or bind fails on the cast.
     */
    @NonNull
    public final ImageView qrCodeEnter;
    @NonNull
    public final ImageView rlPersonalMeetingCopyCode;
    /**
     * Held as an ExpandableTextContainer, not a TextView, so text for tvInternalHosts has to go
     * through that container's own API.
     */
    @NonNull
    public final com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ExpandableTextContainer tvInternalHosts;
    /**
     * The TextView fields run alphabetically, like their lookups in bind, which keeps field,
     * parameter and lookup order aligned for this group.
     */
    @NonNull
    public final TextView tvPersonalMeetingAllowEnteringBeforeHost;
    @NonNull
    public final TextView tvPersonalMeetingChangeCodeTitle;
    @NonNull
    public final TextView tvPersonalMeetingCode;
    @NonNull
    public final TextView tvPersonalMeetingCodeTitle;
    @NonNull
    public final TextView tvPersonalMeetingEnableWaitingRoom;
    @NonNull
    public final TextView tvPersonalMeetingMembershipLimit;
    @NonNull
    public final TextView tvPersonalMeetingMembershipType;
    @NonNull
    public final TextView tvPersonalMeetingMuteOnJoin;
    @NonNull
    public final TextView tvPersonalMeetingMuteOnJoinType;
    @NonNull
    public final TextView tvPersonalMeetingPassword;
    @NonNull
    public final TextView tvPersonalMeetingQrCodeText;
    @NonNull
    public final TextView tvPersonalMeetingWatermark;
    /**
     * Last field and last lookup in bind; a missing vGroupWeWorkHosts is reported only when every
     * other view was found.
     */
    @NonNull
    public final com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.HeadIconGroupView vGroupWeWorkHosts;

    /**
     * Only assigns, with no checks of its own, relying on bind to pass found views. Many
     * neighbouring parameters share a type, such as the runs of ConstraintLayout and TextView, so
     * a swapped argument would still compile yet wire a field to the wrong widget.
     */
    private PersonalMeetingSettingBinding(@NonNull View rootView, @NonNull com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.TopBubbleView bubbleTip, @NonNull CheckBox cbPersonalMeetingAllowEnteringBeforeHost, @NonNull CheckBox cbPersonalMeetingEnableWaitingRoom, @NonNull CheckBox cbPersonalMeetingUsePassword, @NonNull CheckBox cbPersonalMeetingWatermark, @NonNull TextView cbPersonalMeetingWatermarkText, @NonNull com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInviteOptionView clInternalHosts, @NonNull androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingAllowEnteringBeforeHost, @NonNull androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingChangeMeetingCode, @NonNull androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingMembershipType, @NonNull androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingQrCode, @NonNull androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingSettingCode, @NonNull androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingSettingEnableWaitingRoom, @NonNull androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingSettingMute, @NonNull androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingSettingPassword, @NonNull androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingWatermark, @NonNull com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInviteOptionViewWeWork clWeWorkHosts, @NonNull EditText etPassword, @NonNull HeaderView hvPersonalMeetingSettingActivity, @NonNull ImageView qrCodeEnter, @NonNull ImageView rlPersonalMeetingCopyCode, @NonNull com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ExpandableTextContainer tvInternalHosts, @NonNull TextView tvPersonalMeetingAllowEnteringBeforeHost, @NonNull TextView tvPersonalMeetingChangeCodeTitle, @NonNull TextView tvPersonalMeetingCode, @NonNull TextView tvPersonalMeetingCodeTitle, @NonNull TextView tvPersonalMeetingEnableWaitingRoom, @NonNull TextView tvPersonalMeetingMembershipLimit, @NonNull TextView tvPersonalMeetingMembershipType, @NonNull TextView tvPersonalMeetingMuteOnJoin, @NonNull TextView tvPersonalMeetingMuteOnJoinType, @NonNull TextView tvPersonalMeetingPassword, @NonNull TextView tvPersonalMeetingQrCodeText, @NonNull TextView tvPersonalMeetingWatermark, @NonNull com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.HeadIconGroupView vGroupWeWorkHosts) {
        this.rootView = rootView;
        this.bubbleTip = bubbleTip;
        this.cbPersonalMeetingAllowEnteringBeforeHost = cbPersonalMeetingAllowEnteringBeforeHost;
        this.cbPersonalMeetingEnableWaitingRoom = cbPersonalMeetingEnableWaitingRoom;
        this.cbPersonalMeetingUsePassword = cbPersonalMeetingUsePassword;
        this.cbPersonalMeetingWatermark = cbPersonalMeetingWatermark;
        this.cbPersonalMeetingWatermarkText = cbPersonalMeetingWatermarkText;
        this.clInternalHosts = clInternalHosts;
        this.clPersonalMeetingAllowEnteringBeforeHost = clPersonalMeetingAllowEnteringBeforeHost;
        this.clPersonalMeetingChangeMeetingCode = clPersonalMeetingChangeMeetingCode;
        this.clPersonalMeetingMembershipType = clPersonalMeetingMembershipType;
        this.clPersonalMeetingQrCode = clPersonalMeetingQrCode;
        this.clPersonalMeetingSettingCode = clPersonalMeetingSettingCode;
        this.clPersonalMeetingSettingEnableWaitingRoom = clPersonalMeetingSettingEnableWaitingRoom;
        this.clPersonalMeetingSettingMute = clPersonalMeetingSettingMute;
        this.clPersonalMeetingSettingPassword = clPersonalMeetingSettingPassword;
        this.clPersonalMeetingWatermark = clPersonalMeetingWatermark;
        this.clWeWorkHosts = clWeWorkHosts;
        this.etPassword = etPassword;
        this.hvPersonalMeetingSettingActivity = hvPersonalMeetingSettingActivity;
        this.qrCodeEnter = qrCodeEnter;
        this.rlPersonalMeetingCopyCode = rlPersonalMeetingCopyCode;
        this.tvInternalHosts = tvInternalHosts;
        this.tvPersonalMeetingAllowEnteringBeforeHost = tvPersonalMeetingAllowEnteringBeforeHost;
        this.tvPersonalMeetingChangeCodeTitle = tvPersonalMeetingChangeCodeTitle;
        this.tvPersonalMeetingCode = tvPersonalMeetingCode;
        this.tvPersonalMeetingCodeTitle = tvPersonalMeetingCodeTitle;
        this.tvPersonalMeetingEnableWaitingRoom = tvPersonalMeetingEnableWaitingRoom;
        this.tvPersonalMeetingMembershipLimit = tvPersonalMeetingMembershipLimit;
        this.tvPersonalMeetingMembershipType = tvPersonalMeetingMembershipType;
        this.tvPersonalMeetingMuteOnJoin = tvPersonalMeetingMuteOnJoin;
        this.tvPersonalMeetingMuteOnJoinType = tvPersonalMeetingMuteOnJoinType;
        this.tvPersonalMeetingPassword = tvPersonalMeetingPassword;
        this.tvPersonalMeetingQrCodeText = tvPersonalMeetingQrCodeText;
        this.tvPersonalMeetingWatermark = tvPersonalMeetingWatermark;
        this.vGroupWeWorkHosts = vGroupWeWorkHosts;
    }

    /**
     * For a binding built by inflate this is the parent that was passed in, so detaching or hiding
     * it affects the caller's whole container, not just this layout's views.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Takes no attach flag: the two-argument LayoutInflater.inflate with a non-null root attaches
     * the new views to parent. Calling this twice on one parent adds a second set of views, and
     * bind then takes the first match per id in child order, which is the earlier set.
     */
    @NonNull
    public static PersonalMeetingSettingBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with a NullPointerException that names parent, before any inflation; with a
        // null root the views would not be attached and bind would have nothing to search.
        Objects.requireNonNull(parent, "parent");
        // The returned view is not used; everything inflated now sits among parent's children,
        // which is exactly where bind searches.
        inflater.inflate(R.layout.wm_personal_meeting_setting_view, parent);
        return PersonalMeetingSettingBinding.bind(parent);
    }

    /**
     * Usable on any hierarchy that already contains the layout's views.
     * ViewBindings.findChildViewById searches each child of rootView and that child's descendants,
     * but not rootView itself, and yields null when rootView is not a ViewGroup, so such a root
     * fails at the first id.
     */
    @NonNull
    public static PersonalMeetingSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Because the block ends in a return, the code after it runs only on failure; every local
        // is scoped inside the block, so nothing half-built escapes.
        missingId: {
            id = R.id.bubbleTip;
            // findChildViewById is generic, so this assignment casts the result to the declared
            // type: a view with this id but of another class throws ClassCastException here
            // instead of producing the missing-view error.
            com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.TopBubbleView bubbleTip = ViewBindings.findChildViewById(rootView, id);
            if (bubbleTip == null) {
                break missingId;
            }

            // The lookup order decides which id gets reported. If both
            // cbPersonalMeetingUsePassword and etPassword are absent, the walk stops at
            // cbPersonalMeetingUsePassword, which is checked earlier, and etPassword is never
            // looked up.
            id = R.id.cbPersonalMeetingAllowEnteringBeforeHost;
            CheckBox cbPersonalMeetingAllowEnteringBeforeHost = ViewBindings.findChildViewById(rootView, id);
            if (cbPersonalMeetingAllowEnteringBeforeHost == null) {
                break missingId;
            }

            id = R.id.cbPersonalMeetingEnableWaitingRoom;
            CheckBox cbPersonalMeetingEnableWaitingRoom = ViewBindings.findChildViewById(rootView, id);
            if (cbPersonalMeetingEnableWaitingRoom == null) {
                break missingId;
            }

            id = R.id.cbPersonalMeetingUsePassword;
            CheckBox cbPersonalMeetingUsePassword = ViewBindings.findChildViewById(rootView, id);
            if (cbPersonalMeetingUsePassword == null) {
                break missingId;
            }

            id = R.id.cbPersonalMeetingWatermark;
            CheckBox cbPersonalMeetingWatermark = ViewBindings.findChildViewById(rootView, id);
            if (cbPersonalMeetingWatermark == null) {
                break missingId;
            }

            // Bound into a TextView local even though it sits among the CheckBox lookups; a
            // CheckBox with this id would still pass, since CheckBox extends TextView.
            id = R.id.cbPersonalMeetingWatermarkText;
            TextView cbPersonalMeetingWatermarkText = ViewBindings.findChildViewById(rootView, id);
            if (cbPersonalMeetingWatermarkText == null) {
                break missingId;
            }

            // The lookups follow alphabetical id order throughout, not grouping by widget type;
            // adding a view means inserting a lookup, a constructor parameter and a field in
            // matching places.
            id = R.id.clInternalHosts;
            com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInviteOptionView clInternalHosts = ViewBindings.findChildViewById(rootView, id);
            if (clInternalHosts == null) {
                break missingId;
            }

            id = R.id.clPersonalMeetingAllowEnteringBeforeHost;
            androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingAllowEnteringBeforeHost = ViewBindings.findChildViewById(rootView, id);
            if (clPersonalMeetingAllowEnteringBeforeHost == null) {
                break missingId;
            }

            id = R.id.clPersonalMeetingChangeMeetingCode;
            androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingChangeMeetingCode = ViewBindings.findChildViewById(rootView, id);
            if (clPersonalMeetingChangeMeetingCode == null) {
                break missingId;
            }

            id = R.id.clPersonalMeetingMembershipType;
            androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingMembershipType = ViewBindings.findChildViewById(rootView, id);
            if (clPersonalMeetingMembershipType == null) {
                break missingId;
            }

            id = R.id.clPersonalMeetingQrCode;
            androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingQrCode = ViewBindings.findChildViewById(rootView, id);
            if (clPersonalMeetingQrCode == null) {
                break missingId;
            }

            id = R.id.clPersonalMeetingSettingCode;
            androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingSettingCode = ViewBindings.findChildViewById(rootView, id);
            if (clPersonalMeetingSettingCode == null) {
                break missingId;
            }

            id = R.id.clPersonalMeetingSettingEnableWaitingRoom;
            androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingSettingEnableWaitingRoom = ViewBindings.findChildViewById(rootView, id);
            if (clPersonalMeetingSettingEnableWaitingRoom == null) {
                break missingId;
            }

            id = R.id.clPersonalMeetingSettingMute;
            androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingSettingMute = ViewBindings.findChildViewById(rootView, id);
            if (clPersonalMeetingSettingMute == null) {
                break missingId;
            }

            id = R.id.clPersonalMeetingSettingPassword;
            androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingSettingPassword = ViewBindings.findChildViewById(rootView, id);
            if (clPersonalMeetingSettingPassword == null) {
                break missingId;
            }

            id = R.id.clPersonalMeetingWatermark;
            androidx.constraintlayout.widget.ConstraintLayout clPersonalMeetingWatermark = ViewBindings.findChildViewById(rootView, id);
            if (clPersonalMeetingWatermark == null) {
                break missingId;
            }

            id = R.id.clWeWorkHosts;
            com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleInviteOptionViewWeWork clWeWorkHosts = ViewBindings.findChildViewById(rootView, id);
            if (clWeWorkHosts == null) {
                break missingId;
            }

            // etPassword is found by id alone; bind does not require it to sit inside
            // clPersonalMeetingSettingPassword.
            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.hvPersonalMeetingSettingActivity;
            HeaderView hvPersonalMeetingSettingActivity = ViewBindings.findChildViewById(rootView, id);
            if (hvPersonalMeetingSettingActivity == null) {
                break missingId;
            }

            id = R.id.qrCodeEnter;
            ImageView qrCodeEnter = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeEnter == null) {
                break missingId;
            }

            id = R.id.rlPersonalMeetingCopyCode;
            ImageView rlPersonalMeetingCopyCode = ViewBindings.findChildViewById(rootView, id);
            if (rlPersonalMeetingCopyCode == null) {
                break missingId;
            }

            id = R.id.tvInternalHosts;
            com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ExpandableTextContainer tvInternalHosts = ViewBindings.findChildViewById(rootView, id);
            if (tvInternalHosts == null) {
                break missingId;
            }

            id = R.id.tvPersonalMeetingAllowEnteringBeforeHost;
            TextView tvPersonalMeetingAllowEnteringBeforeHost = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMeetingAllowEnteringBeforeHost == null) {
                break missingId;
            }

            id = R.id.tvPersonalMeetingChangeCodeTitle;
            TextView tvPersonalMeetingChangeCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMeetingChangeCodeTitle == null) {
                break missingId;
            }

            // tvPersonalMeetingCode is looked up before tvPersonalMeetingCodeTitle because the
            // shorter name sorts first; the order affects nothing but which missing id is
            // reported.
            id = R.id.tvPersonalMeetingCode;
            TextView tvPersonalMeetingCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMeetingCode == null) {
                break missingId;
            }

            id = R.id.tvPersonalMeetingCodeTitle;
            TextView tvPersonalMeetingCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMeetingCodeTitle == null) {
                break missingId;
            }

            id = R.id.tvPersonalMeetingEnableWaitingRoom;
            TextView tvPersonalMeetingEnableWaitingRoom = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMeetingEnableWaitingRoom == null) {
                break missingId;
            }

            id = R.id.tvPersonalMeetingMembershipLimit;
            TextView tvPersonalMeetingMembershipLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMeetingMembershipLimit == null) {
                break missingId;
            }

            id = R.id.tvPersonalMeetingMembershipType;
            TextView tvPersonalMeetingMembershipType = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMeetingMembershipType == null) {
                break missingId;
            }

            id = R.id.tvPersonalMeetingMuteOnJoin;
            TextView tvPersonalMeetingMuteOnJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMeetingMuteOnJoin == null) {
                break missingId;
            }

            id = R.id.tvPersonalMeetingMuteOnJoinType;
            TextView tvPersonalMeetingMuteOnJoinType = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMeetingMuteOnJoinType == null) {
                break missingId;
            }

            id = R.id.tvPersonalMeetingPassword;
            TextView tvPersonalMeetingPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMeetingPassword == null) {
                break missingId;
            }

            id = R.id.tvPersonalMeetingQrCodeText;
            TextView tvPersonalMeetingQrCodeText = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMeetingQrCodeText == null) {
                break missingId;
            }

            id = R.id.tvPersonalMeetingWatermark;
            TextView tvPersonalMeetingWatermark = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonalMeetingWatermark == null) {
                break missingId;
            }

            id = R.id.vGroupWeWorkHosts;
            com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.HeadIconGroupView vGroupWeWorkHosts = ViewBindings.findChildViewById(rootView, id);
            if (vGroupWeWorkHosts == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The arguments must follow the
            // constructor's parameter order: reordering the lookups above is harmless, but
            // reordering this list would swap same-typed fields.
            return new PersonalMeetingSettingBinding(rootView, bubbleTip,
                    cbPersonalMeetingAllowEnteringBeforeHost, cbPersonalMeetingEnableWaitingRoom,
                    cbPersonalMeetingUsePassword, cbPersonalMeetingWatermark, cbPersonalMeetingWatermarkText,
                    clInternalHosts, clPersonalMeetingAllowEnteringBeforeHost, clPersonalMeetingChangeMeetingCode,
                    clPersonalMeetingMembershipType, clPersonalMeetingQrCode, clPersonalMeetingSettingCode,
                    clPersonalMeetingSettingEnableWaitingRoom, clPersonalMeetingSettingMute,
                    clPersonalMeetingSettingPassword, clPersonalMeetingWatermark, clWeWorkHosts, etPassword,
                    hvPersonalMeetingSettingActivity, qrCodeEnter, rlPersonalMeetingCopyCode, tvInternalHosts,
                    tvPersonalMeetingAllowEnteringBeforeHost, tvPersonalMeetingChangeCodeTitle, tvPersonalMeetingCode,
                    tvPersonalMeetingCodeTitle, tvPersonalMeetingEnableWaitingRoom, tvPersonalMeetingMembershipLimit,
                    tvPersonalMeetingMembershipType, tvPersonalMeetingMuteOnJoin, tvPersonalMeetingMuteOnJoinType,
                    tvPersonalMeetingPassword, tvPersonalMeetingQrCodeText, tvPersonalMeetingWatermark,
                    vGroupWeWorkHosts);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, so the message ends in something like id/etPassword instead of
        // a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned; the caller gets a NullPointerException for a layout that
        // lacks any required id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
