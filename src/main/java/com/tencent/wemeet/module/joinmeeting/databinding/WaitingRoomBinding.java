/*
 * Binds the twenty-six required child views of the waiting room content to typed fields. inflate
 * adds the layout's children straight into the given parent and then binds that parent. bind looks
 * up every id in IDS in turn, collects the views into an array and fails on the first one absent.
 * The constructor reads that array by position, so IDS and the constructor's indices form one
 * ordering that must be changed together.
 */
package com.tencent.wemeet.module.joinmeeting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.joinmeeting.R;

/**
 * Binding for the waiting room's content (wm_joinmeeting_waiting_room_content), a merge layout
 * inflated into the waiting room view.
 */
public final class WaitingRoomBinding implements ViewBinding {
    /**
     * When built through inflate, this is the parent the content was merged into, not a view
     * defined by the layout itself.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final CheckBox checkboxOpenMic;

    @NonNull
    public final CheckBox checkboxSpeakerOn;

    @NonNull
    public final CheckBox checkboxOpenCamera;

    @NonNull
    public final FrameLayout chatButton;

    @NonNull
    public final ImageView chatIcon;

    @NonNull
    public final TextView messageCount;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView hostKeyIcon;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView meetingCodeText;

    @NonNull
    public final TextView hiddenMeetingCodeText;

    @NonNull
    public final LinearLayout startTimeLayout;

    @NonNull
    public final TextView startTimeTitle;

    @NonNull
    public final TextView startTimeContent;

    @NonNull
    public final LinearLayout themeLayout;

    @NonNull
    public final TextView themeTitle;

    @NonNull
    public final TextView themeContent;

    @NonNull
    public final TextView waitingWording;

    @NonNull
    public final TextView settingTitle;

    @NonNull
    public final LinearLayout openMicLayout;

    @NonNull
    public final TextView openMicTitle;

    @NonNull
    public final LinearLayout speakerOnLayout;

    @NonNull
    public final TextView speakerOnTitle;

    @NonNull
    public final LinearLayout openCameraLayout;

    @NonNull
    public final TextView openCameraTitle;

    /**
     * views[i] is the view found for IDS[i], and each slot is cast by that index. Reordering one
     * list without the other throws ClassCastException where the types differ. Where they match,
     * the fields are silently swapped: moving only loadingText and meetingCodeText in IDS would
     * leave each TextView field pointing at the other view.
     */
    private WaitingRoomBinding(@NonNull ViewGroup rootView, @NonNull View[] views) {
        this.rootView = rootView;
        this.checkboxOpenMic = (CheckBox) views[0];
        this.checkboxSpeakerOn = (CheckBox) views[1];
        this.checkboxOpenCamera = (CheckBox) views[2];
        this.chatButton = (FrameLayout) views[3];
        this.chatIcon = (ImageView) views[4];
        this.messageCount = (TextView) views[5];
        this.backButton = (ImageView) views[6];
        this.hostKeyIcon = (ImageView) views[7];
        this.loadingLayout = (LinearLayout) views[8];
        this.loadingText = (TextView) views[9];
        this.meetingCodeText = (TextView) views[10];
        this.hiddenMeetingCodeText = (TextView) views[11];
        this.startTimeLayout = (LinearLayout) views[12];
        this.startTimeTitle = (TextView) views[13];
        this.startTimeContent = (TextView) views[14];
        this.themeLayout = (LinearLayout) views[15];
        this.themeTitle = (TextView) views[16];
        this.themeContent = (TextView) views[17];
        this.waitingWording = (TextView) views[18];
        this.settingTitle = (TextView) views[19];
        this.openMicLayout = (LinearLayout) views[20];
        this.openMicTitle = (TextView) views[21];
        this.speakerOnLayout = (LinearLayout) views[22];
        this.speakerOnTitle = (TextView) views[23];
        this.openCameraLayout = (LinearLayout) views[24];
        this.openCameraTitle = (TextView) views[25];
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout's root is a merge tag, so a parent is required and the views are always added to
     * it.
     */
    @NonNull
    public static WaitingRoomBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
            boolean attachToParent) {
        // With a non-null parent this overload attaches the merged children to parent directly,
        // which a merge root needs; no separate root is created, so parent is what gets bound.
        inflater.inflate(R.layout.wm_joinmeeting_waiting_room_content, parent);
        return bind(parent);
    }

    /**
     * The position here is the array index the constructor reads: 26 ids, from index 0
     * (checkboxOpenMic) to 25 (openCameraTitle).
     */
    private static final int[] IDS = {
            R.id.checkboxOpenMic,
            R.id.checkboxSpeakerOn,
            R.id.checkboxOpenCamera,
            R.id.chatButton,
            R.id.chatIcon,
            R.id.messageCount,
            R.id.backButton,
            R.id.hostKeyIcon,
            R.id.loadingLayout,
            R.id.loadingText,
            R.id.meetingCodeText,
            R.id.hiddenMeetingCodeText,
            R.id.startTimeLayout,
            R.id.startTimeTitle,
            R.id.startTimeContent,
            R.id.themeLayout,
            R.id.themeTitle,
            R.id.themeContent,
            R.id.waitingWording,
            R.id.settingTitle,
            R.id.openMicLayout,
            R.id.openMicTitle,
            R.id.speakerOnLayout,
            R.id.speakerOnTitle,
            R.id.openCameraLayout,
            R.id.openCameraTitle
    };

    @NonNull
    public static WaitingRoomBinding bind(@NonNull View rootView) {
        View[] views = new View[IDS.length];
        for (int i = 0; i < IDS.length; i++) {
            // findChildViewById searches below rootView and returns null when rootView is not a
            // ViewGroup or has no descendant with this id.
            views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
            if (views[i] == null) {
                // Only the first missing id is reported; getResourceName turns the int into its
                // package:type/entry name for the message.
                String missingId = rootView.getResources().getResourceName(IDS[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // Getting here means every lookup found a child, which findChildViewById allows only under
        // a ViewGroup, so this cast holds.
        return new WaitingRoomBinding((ViewGroup) rootView, views);
    }
}
