/*
 * Binds a schedule settings view whose root is itself a MeetingSettingScheduleSettingView, keeping
 * that root and its one required WMSettingItem child. Only bind creates instances and there is no
 * inflate helper, so the caller supplies an already built hierarchy.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.uikit.widget.table.WMSettingItem;

public final class ScheduleSettingBinding implements ViewBinding {
    @NonNull
    private final com.tencent.wemeet.module.settings.view.MeetingSettingScheduleSettingView rootView;
    @NonNull
    public final WMSettingItem allowEnteringBeforeHostItem;

    private ScheduleSettingBinding(@NonNull com.tencent.wemeet.module.settings.view.MeetingSettingScheduleSettingView rootView, @NonNull WMSettingItem allowEnteringBeforeHostItem) {
        this.rootView = rootView;
        this.allowEnteringBeforeHostItem = allowEnteringBeforeHostItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot and getScheduleSettingView return the same object; getRoot only widens it to
        // View for the ViewBinding contract.
        return getScheduleSettingView();
    }

    @NonNull
    public com.tencent.wemeet.module.settings.view.MeetingSettingScheduleSettingView getScheduleSettingView() {
        return rootView;
    }

    @NonNull
    public static ScheduleSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.wmAllowEnteringBeforeHost;
            WMSettingItem allowEnteringBeforeHostItem = ViewBindings.findChildViewById(rootView, id);
            if (allowEnteringBeforeHostItem == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a wrong root type with the child
            // present fails with ClassCastException, while a missing child fails first with the
            // NullPointerException below.
            return new ScheduleSettingBinding((com.tencent.wemeet.module.settings.view.MeetingSettingScheduleSettingView) rootView, allowEnteringBeforeHostItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
