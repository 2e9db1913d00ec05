/*
 * Finds 24 child views by id under a root and holds them in public final fields for callers.
 * inflate adds the layout into the given parent and then binds that same parent, so getRoot
 * returns the caller's container rather than a separately inflated view. bind checks the children
 * one at a time in a fixed order and throws with the resource name of the first one that is
 * absent. Otherwise it passes all of them to the private constructor in a single positional call.
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.screenshare.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.TopBubbleView;
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch;

public final class ScreenShareWaterMarkBinding implements ViewBinding {
    /**
     * This is the view that bind was called on. After inflate it is the parent container, not a
     * view created by the layout.
     */
    @NonNull
    private final View rootView;

    /**
     * This field is looked up under R.id.cbNotesSettingCheckbox but typed as WMSwitch, so the view
     * at that id must be of that class or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final WMSwitch notesSettingCheckbox;

    /**
     * This field is found under R.id.ivNotesMarkSettingMultiHelp. Field names here do not always
     * match their ids, so search by id when tracing a field back to the layout.
     */
    @NonNull
    public final ImageView notesMarkHelpIcon;

    @NonNull
    public final CommonRedDotView multiRedDot;

    @NonNull
    public final TextView notesSettingTitle;

    /**
     * screenNoteLayout, businessLayout, multiLayout and singleLayout are all ConstraintLayout, so
     * the compiler cannot catch two of them being swapped in the constructor call.
     */
    @NonNull
    public final ConstraintLayout screenNoteLayout;

    @NonNull
    public final ConstraintLayout businessLayout;

    @NonNull
    public final TextView businessText;

    @NonNull
    public final CheckBox settingCheckbox;

    @NonNull
    public final ScrollView settingContent;

    @NonNull
    public final TextView settingDesText;

    /**
     * Like every field here, this is non-null once the binding exists, because bind throws before
     * construction if its id is absent.
     */
    @NonNull
    public final HeaderView settingHeader;

    @NonNull
    public final TextView settingImageText;

    @NonNull
    public final TopBubbleView multiBubbleTip;

    @NonNull
    public final TextView multiButton;

    @NonNull
    public final ConstraintLayout multiLayout;

    @NonNull
    public final TextView multiTitle;

    /**
     * This field is typed FrameLayout and found under R.id.waterMarkSettingRightIcon.
     */
    @NonNull
    public final FrameLayout rightIcon;

    @NonNull
    public final TextView selectText;

    @NonNull
    public final TextView singleButton;

    @NonNull
    public final ConstraintLayout singleLayout;

    @NonNull
    public final TextView singleTitle;

    @NonNull
    public final ImageView styleImage;

    @NonNull
    public final TextView styleText;

    @NonNull
    public final TextView settingTitle;

    /**
     * The parameter order must match the argument order in bind exactly. Most parameters are
     * TextView or ConstraintLayout, so a swap still compiles but wires the wrong view to a field.
     */
    private ScreenShareWaterMarkBinding(@NonNull View rootView,
            @NonNull WMSwitch notesSettingCheckbox,
            @NonNull ImageView notesMarkHelpIcon,
            @NonNull CommonRedDotView multiRedDot,
            @NonNull TextView notesSettingTitle,
            @NonNull ConstraintLayout screenNoteLayout,
            @NonNull ConstraintLayout businessLayout,
            @NonNull TextView businessText,
            @NonNull CheckBox settingCheckbox,
            @NonNull ScrollView settingContent,
            @NonNull TextView settingDesText,
            @NonNull HeaderView settingHeader,
            @NonNull TextView settingImageText,
            @NonNull TopBubbleView multiBubbleTip,
            @NonNull TextView multiButton,
            @NonNull ConstraintLayout multiLayout,
            @NonNull TextView multiTitle,
            @NonNull FrameLayout rightIcon,
            @NonNull TextView selectText,
            @NonNull TextView singleButton,
            @NonNull ConstraintLayout singleLayout,
            @NonNull TextView singleTitle,
            @NonNull ImageView styleImage,
            @NonNull TextView styleText,
            @NonNull TextView settingTitle) {
        this.rootView = rootView;
        this.notesSettingCheckbox = notesSettingCheckbox;
        this.notesMarkHelpIcon = notesMarkHelpIcon;
        this.multiRedDot = multiRedDot;
        this.notesSettingTitle = notesSettingTitle;
        this.screenNoteLayout = screenNoteLayout;
        this.businessLayout = businessLayout;
        this.businessText = businessText;
        this.settingCheckbox = settingCheckbox;
        this.settingContent = settingContent;
        this.settingDesText = settingDesText;
        this.settingHeader = settingHeader;
        this.settingImageText = settingImageText;
        this.multiBubbleTip = multiBubbleTip;
        this.multiButton = multiButton;
        this.multiLayout = multiLayout;
        this.multiTitle = multiTitle;
        this.rightIcon = rightIcon;
        this.selectText = selectText;
        this.singleButton = singleButton;
        this.singleLayout = singleLayout;
        this.singleTitle = singleTitle;
        this.styleImage = styleImage;
        this.styleText = styleText;
        this.settingTitle = settingTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        // This returns whatever view bind received, which after inflate is the caller's parent.
        return rootView;
    }

    @NonNull
    public static ScreenShareWaterMarkBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // This check backs the @NonNull contract at run time. parent is both the container the
        // layout attaches into and the view that bind searches, so a null cannot go further.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, the two-argument inflate attaches the inflated views to parent.
        // Its return value is not kept because bind works on parent directly.
        inflater.inflate(R.layout.wm_screen_share_water_mark_view, parent);
        // Lookups run over everything under parent, so if parent already holds views with these
        // ids, a lookup may return one of those.
        return bind(parent);
    }

    @NonNull
    public static ScreenShareWaterMarkBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Every lookup sets id first and breaks out on null, so after the block id names the
        // failing view. For example, if only waterMarkSettingMultiTitle is absent, the fifteen
        // earlier lookups succeed, id stays R.id.waterMarkSettingMultiTitle, and the constructor
        // is never reached.
        missingId: {
            id = R.id.cbNotesSettingCheckbox;
            // findChildViewById returns a generically typed view, so a view of another class under
            // this id throws ClassCastException here instead of being reported as missing.
            WMSwitch notesSettingCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (notesSettingCheckbox == null) {
                break missingId;
            }

            id = R.id.ivNotesMarkSettingMultiHelp;
            ImageView notesMarkHelpIcon = ViewBindings.findChildViewById(rootView, id);
            if (notesMarkHelpIcon == null) {
                break missingId;
            }

            id = R.id.multiRedDotView;
            CommonRedDotView multiRedDot = ViewBindings.findChildViewById(rootView, id);
            if (multiRedDot == null) {
                break missingId;
            }

            id = R.id.tvNotesSettingTitle;
            TextView notesSettingTitle = ViewBindings.findChildViewById(rootView, id);
            if (notesSettingTitle == null) {
                break missingId;
            }

            id = R.id.waterMarkScreenNoteLayout;
            ConstraintLayout screenNoteLayout = ViewBindings.findChildViewById(rootView, id);
            if (screenNoteLayout == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingBusinessLayout;
            ConstraintLayout businessLayout = ViewBindings.findChildViewById(rootView, id);
            if (businessLayout == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingBusinessText;
            TextView businessText = ViewBindings.findChildViewById(rootView, id);
            if (businessText == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingCheckbox;
            CheckBox settingCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (settingCheckbox == null) {
                break missingId;
            }

            // settingContent is a ScrollView, but the lookups that follow still search from
            // rootView, so views inside it are matched like any other descendant.
            id = R.id.waterMarkSettingContent;
            ScrollView settingContent = ViewBindings.findChildViewById(rootView, id);
            if (settingContent == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingDesText;
            TextView settingDesText = ViewBindings.findChildViewById(rootView, id);
            if (settingDesText == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingHeader;
            HeaderView settingHeader = ViewBindings.findChildViewById(rootView, id);
            if (settingHeader == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingImageText;
            TextView settingImageText = ViewBindings.findChildViewById(rootView, id);
            if (settingImageText == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingMultiBubbleTip;
            TopBubbleView multiBubbleTip = ViewBindings.findChildViewById(rootView, id);
            if (multiBubbleTip == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingMultiButton;
            TextView multiButton = ViewBindings.findChildViewById(rootView, id);
            if (multiButton == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingMultiLayout;
            ConstraintLayout multiLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiLayout == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingMultiTitle;
            TextView multiTitle = ViewBindings.findChildViewById(rootView, id);
            if (multiTitle == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingRightIcon;
            FrameLayout rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingSelectText;
            TextView selectText = ViewBindings.findChildViewById(rootView, id);
            if (selectText == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingSingleButton;
            TextView singleButton = ViewBindings.findChildViewById(rootView, id);
            if (singleButton == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingSingleLayout;
            ConstraintLayout singleLayout = ViewBindings.findChildViewById(rootView, id);
            if (singleLayout == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingSingleTitle;
            TextView singleTitle = ViewBindings.findChildViewById(rootView, id);
            if (singleTitle == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingStyleImage;
            ImageView styleImage = ViewBindings.findChildViewById(rootView, id);
            if (styleImage == null) {
                break missingId;
            }

            id = R.id.waterMarkSettingStyleText;
            TextView styleText = ViewBindings.findChildViewById(rootView, id);
            if (styleText == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all 24 views were found.
            id = R.id.waterMarkSettingTitle;
            TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingTitle == null) {
                break missingId;
            }

            // The argument order matches both the lookup order above and the constructor. Adding a
            // view means adding a field, a parameter, an assignment, a lookup and an argument, all
            // in step.
            return new ScreenShareWaterMarkBinding(rootView, notesSettingCheckbox, notesMarkHelpIcon,
                    multiRedDot, notesSettingTitle, screenNoteLayout, businessLayout, businessText,
                    settingCheckbox, settingContent, settingDesText, settingHeader, settingImageText,
                    multiBubbleTip, multiButton, multiLayout, multiTitle, rightIcon, selectText,
                    singleButton, singleLayout, singleTitle, styleImage, styleText, settingTitle);
        }
        // getResourceName yields package:id/entry, so the message carries the readable id name
        // rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException even though nothing was dereferenced,
        // so callers that catch by type must catch this one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
