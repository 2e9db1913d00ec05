/*
 * Gives typed references to the brightness, fast-forward and volume views of the gesture overlay
 * layout, so callers can show or update each box without repeated lookups. inflate builds the tree
 * and passes its root to bind. bind finds all eight child views under that root, in brightness,
 * fast-forward, volume order, then casts the root to RelativeLayout and builds the binding. The
 * first child not found stops the search and raises NullPointerException naming its ID, so a
 * binding returned by bind has every field set.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * A view binding class for the layout {@code bjy_pb_layout_guesture_component.xml}
 */
public final class BjyPbLayoutGuestureComponentBinding implements ViewBinding {
    /**
     * The root of the layout.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Brightness box.
     */
    @NonNull
    public final LinearLayout coverPlayerGestureOperationBrightnessBox;

    /**
     * Brightness text.
     */
    @NonNull
    public final TextView coverPlayerGestureOperationBrightnessText;

    /**
     * The box of fast forward.
     */
    @NonNull
    public final LinearLayout coverPlayerGestureOperationFastForwardBox;

    /**
     * The textview of progress time.
     */
    @NonNull
    public final TextView coverPlayerGestureOperationFastForwardTextViewProgressTime;

    /**
     * The image view of step time.
     */
    @NonNull
    public final ImageView coverPlayerGestureOperationFastForwardTextViewStepTime;

    /**
     * The box of volume.
     */
    @NonNull
    public final LinearLayout coverPlayerGestureOperationVolumeBox;

    /**
     * Volume icon.
     */
    @NonNull
    public final ImageView coverPlayerGestureOperationVolumeIcon;

    /**
     * Volume text.
     */
    @NonNull
    public final TextView coverPlayerGestureOperationVolumeText;

    /**
     * Only assigns fields; nothing here checks that the views belong to rootView, which holds only
     * when the binding comes from bind.
     */
    public BjyPbLayoutGuestureComponentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout coverPlayerGestureOperationBrightnessBox,
            @NonNull TextView coverPlayerGestureOperationBrightnessText,
            @NonNull LinearLayout coverPlayerGestureOperationFastForwardBox,
            @NonNull TextView coverPlayerGestureOperationFastForwardTextViewProgressTime,
            @NonNull ImageView coverPlayerGestureOperationFastForwardTextViewStepTime,
            @NonNull LinearLayout coverPlayerGestureOperationVolumeBox,
            @NonNull ImageView coverPlayerGestureOperationVolumeIcon,
            @NonNull TextView coverPlayerGestureOperationVolumeText) {
        this.rootView = rootView;
        this.coverPlayerGestureOperationBrightnessBox = coverPlayerGestureOperationBrightnessBox;
        this.coverPlayerGestureOperationBrightnessText = coverPlayerGestureOperationBrightnessText;
        this.coverPlayerGestureOperationFastForwardBox = coverPlayerGestureOperationFastForwardBox;
        this.coverPlayerGestureOperationFastForwardTextViewProgressTime = coverPlayerGestureOperationFastForwardTextViewProgressTime;
        this.coverPlayerGestureOperationFastForwardTextViewStepTime = coverPlayerGestureOperationFastForwardTextViewStepTime;
        this.coverPlayerGestureOperationVolumeBox = coverPlayerGestureOperationVolumeBox;
        this.coverPlayerGestureOperationVolumeIcon = coverPlayerGestureOperationVolumeIcon;
        this.coverPlayerGestureOperationVolumeText = coverPlayerGestureOperationVolumeText;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers need no
     * cast.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutGuestureComponentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent: the root is returned detached, with no layout
        // params taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutGuestureComponentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params; attaching
        // here would make inflate return the parent instead of the layout root, so adding is done
        // by hand below.
        View root = inflater.inflate(R.layout.bjy_pb_layout_guesture_component, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView, so
        // callers asking to attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutGuestureComponentBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; it is what the error after the labeled block
        // reports.
        int id;
        missingId: {
            id = R.id.cover_player_gesture_operation_brightness_box;
            // findChildViewById searches only the root's descendants, and its generic result is
            // checked against LinearLayout on assignment, so a view with this ID but another type
            // throws ClassCastException rather than breaking out.
            LinearLayout coverPlayerGestureOperationBrightnessBox = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerGestureOperationBrightnessBox == null) {
                break missingId;
            }

            id = R.id.cover_player_gesture_operation_brightness_text;
            TextView coverPlayerGestureOperationBrightnessText = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerGestureOperationBrightnessText == null) {
                break missingId;
            }

            id = R.id.cover_player_gesture_operation_fast_forward_box;
            LinearLayout coverPlayerGestureOperationFastForwardBox = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerGestureOperationFastForwardBox == null) {
                break missingId;
            }

            id = R.id.cover_player_gesture_operation_fast_forward_text_view_progress_time;
            TextView coverPlayerGestureOperationFastForwardTextViewProgressTime = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerGestureOperationFastForwardTextViewProgressTime == null) {
                break missingId;
            }

            id = R.id.cover_player_gesture_operation_fast_forward_text_view_step_time;
            ImageView coverPlayerGestureOperationFastForwardTextViewStepTime = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerGestureOperationFastForwardTextViewStepTime == null) {
                break missingId;
            }

            id = R.id.cover_player_gesture_operation_volume_box;
            LinearLayout coverPlayerGestureOperationVolumeBox = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerGestureOperationVolumeBox == null) {
                break missingId;
            }

            // Example: if the layout lacks only the volume icon, the first six lookups succeed,
            // the break here leaves id at cover_player_gesture_operation_volume_icon, and the
            // volume text view is never looked up.
            id = R.id.cover_player_gesture_operation_volume_icon;
            ImageView coverPlayerGestureOperationVolumeIcon = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerGestureOperationVolumeIcon == null) {
                break missingId;
            }

            id = R.id.cover_player_gesture_operation_volume_text;
            TextView coverPlayerGestureOperationVolumeText = ViewBindings.findChildViewById(rootView, id);
            if (coverPlayerGestureOperationVolumeText == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all eight views are found, so a root of
            // another type fails with ClassCastException, not the missing-ID error.
            return new BjyPbLayoutGuestureComponentBinding((RelativeLayout) rootView,
                    coverPlayerGestureOperationBrightnessBox, coverPlayerGestureOperationBrightnessText,
                    coverPlayerGestureOperationFastForwardBox,
                    coverPlayerGestureOperationFastForwardTextViewProgressTime,
                    coverPlayerGestureOperationFastForwardTextViewStepTime,
                    coverPlayerGestureOperationVolumeBox, coverPlayerGestureOperationVolumeIcon,
                    coverPlayerGestureOperationVolumeText);
        }
        // Reached only by a break; getResourceName turns the stored int into a readable name, and
        // an ID unknown to these resources would throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
