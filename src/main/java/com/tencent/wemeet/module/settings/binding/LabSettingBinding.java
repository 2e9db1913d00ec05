/*
 * Binds the lab settings screen layout to typed references for its root LinearLayout, its header,
 * a settings list and a divider view. Either inflate overload inflates the layout and passes the
 * root to bind. bind casts the root and looks up three children in order. It throws with the
 * resource name of the first missing ID, or returns an instance whose final fields never change.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.module.settings.view.LabSettingRecyclerView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

/**
 * ViewBinding for wm_settings_activity_lab_setting.xml
 */
final public class LabSettingBinding implements ViewBinding {

    /**
     * Holds the same object as container; it is exposed through getRootLayout and getRoot.
     */
    @NonNull
    final private LinearLayout rootLayout;

    /**
     * The root LinearLayout.
     */
    @NonNull
    final public LinearLayout container;

    /**
     * A reference to the HeaderView with the ID headerView.
     */
    @NonNull
    final public HeaderView headerView;

    /**
     * A reference to the LabSettingRecyclerView with the ID rvSetting.
     */
    @NonNull
    final public LabSettingRecyclerView settingRecyclerView;

    /**
     * A reference to the View with the ID vUserListTopTagDivLine.
     */
    @NonNull
    final public View vUserListTopTagDivLine;

    private LabSettingBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull LinearLayout container,
        @NonNull HeaderView headerView,
        @NonNull LabSettingRecyclerView settingRecyclerView,
        @NonNull View vUserListTopTagDivLine
    ) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.headerView = headerView;
        this.settingRecyclerView = settingRecyclerView;
        this.vUserListTopTagDivLine = vUserListTopTagDivLine;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static LabSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout attributes are ignored, and the caller must attach
        // the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LabSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attachment, if requested, happens on the next
        // lines and then requires a non-null parent.
        View root = inflater.inflate(R.layout.wm_settings_activity_lab_setting, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LabSettingBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error message.
        int id;
        // Lookups run in the order headerView, rvSetting, vUserListTopTagDivLine, and a break
        // leaves the failing ID in id, so only the first missing one is reported.
        missingId: {
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.rvSetting;
            // The field is named differently from its ID: rvSetting is stored as
            // settingRecyclerView, so an error message names rvSetting.
            LabSettingRecyclerView settingRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (settingRecyclerView == null) {
                break missingId;
            }

            id = R.id.vUserListTopTagDivLine;
            // Declared as plain View, so any view class carrying this ID is accepted.
            View vUserListTopTagDivLine = ViewBindings.findChildViewById(rootView, id);
            if (vUserListTopTagDivLine == null) {
                break missingId;
            }

            return new LabSettingBinding((LinearLayout) rootView, container, headerView, settingRecyclerView, vUserListTopTagDivLine);
        }
        // For example, if rvSetting is absent, the message ends in package:id/rvSetting.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
