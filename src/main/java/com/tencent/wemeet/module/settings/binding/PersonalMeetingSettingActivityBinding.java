/*
 * Wraps a layout whose root is itself the custom personal meeting settings view, so binding needs
 * no child lookups. bind only null-checks and casts the root, and both inflate overloads lead into
 * it.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.module.settings.view.PersonalMeetingSettingView;

/**
 * ViewBinding for wm_settings_activity_personal_meeting_setting.xml
 */
final public class PersonalMeetingSettingActivityBinding implements ViewBinding {

    /**
     * Holds the same object as personalMeetingSettingView.
     */
    @NonNull
    final private PersonalMeetingSettingView rootView;

    /**
     * The root PersonalMeetingSettingView.
     */
    @NonNull
    final public PersonalMeetingSettingView personalMeetingSettingView;

    private PersonalMeetingSettingActivityBinding(
        @NonNull PersonalMeetingSettingView rootView,
        @NonNull PersonalMeetingSettingView personalMeetingSettingView
    ) {
        this.rootView = rootView;
        this.personalMeetingSettingView = personalMeetingSettingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getRootSettingView, so both methods return the same view.
        return getRootSettingView();
    }

    @NonNull
    public PersonalMeetingSettingView getRootSettingView() {
        return rootView;
    }

    @NonNull
    public static PersonalMeetingSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalMeetingSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attachment, if requested, needs a non-null parent.
        View root = inflater.inflate(R.layout.wm_settings_activity_personal_meeting_setting, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalMeetingSettingActivityBinding bind(@NonNull View rootView) {
        // Explicit null check, so a null root throws NullPointerException with the message
        // "rootView" instead of yielding a binding that holds null.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here; the same cast is repeated in
        // the return.
        PersonalMeetingSettingView personalMeetingSettingView = (PersonalMeetingSettingView) rootView;

        return new PersonalMeetingSettingActivityBinding((PersonalMeetingSettingView) rootView, personalMeetingSettingView);
    }
}
