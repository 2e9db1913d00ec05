/*
 * Binds the five views of the settings alert: top image, title, content, and the sure and cancel
 * buttons. inflate puts the layout's children straight into the given parent and binds against
 * that parent, which then becomes the root. bind checks each view in turn. The first one not found
 * is named in a NullPointerException.
 */
package com.tencent.wemeet.module.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;

/**
 * Binding for the settings alert (wm_settings_alert_view), inflated into its SettingAlertView.
 */
public final class SettingAlertBinding implements ViewBinding {
    /**
     * When created through inflate this is the parent passed in, not a view from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView sureButton;

    @NonNull
    public final TextView cancelButton;

    /**
     * Private; instances come only from bind, after all five views are found.
     */
    private SettingAlertBinding(@NonNull View rootView, @NonNull ImageView topImage,
            @NonNull TextView titleText, @NonNull TextView contentText,
            @NonNull TextView sureButton, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.topImage = topImage;
        this.titleText = titleText;
        this.contentText = contentText;
        this.sureButton = sureButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is a merge, so it is always attached to parent.
     */
    @NonNull
    public static SettingAlertBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent the two-argument inflate attaches the inflated children to it.
        // Calling this twice on one parent adds a second set of children.
        inflater.inflate(R.layout.wm_settings_alert_view, parent);
        // The children now sit inside parent, so parent is searched and getRoot later returns it.
        return bind(parent);
    }

    @NonNull
    public static SettingAlertBinding bind(@NonNull View rootView) {
        // Each nested check sets id before its lookup. The first null skips the remaining lookups,
        // so id is left at the missing view. For example, a missing title leaves id at
        // settingAlertTitleText.
        int id = R.id.settingAlertTopImage;
        ImageView topImage = ViewBindings.findChildViewById(rootView, id);
        if (topImage != null) {
            id = R.id.settingAlertTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.settingAlertContentText;
                TextView contentText = ViewBindings.findChildViewById(rootView, id);
                if (contentText != null) {
                    id = R.id.settingAlertSureButton;
                    TextView sureButton = ViewBindings.findChildViewById(rootView, id);
                    if (sureButton != null) {
                        id = R.id.settingAlertCancelButton;
                        TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
                        if (cancelButton != null) {
                            return new SettingAlertBinding(rootView, topImage, titleText, contentText,
                                    sureButton, cancelButton);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed. The id's resource name makes the message identify
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
