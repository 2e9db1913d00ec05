/*
 * Binds the main settings screen. Its root LinearLayout holds a header, a scroll container, and
 * custom views for network proxy, network detection, update checking and several settings lists.
 * The inflate overloads inflate this layout and hand its root to bind, which casts it and looks up
 * eight children in a fixed order. The first missing child stops the lookup and is reported by its
 * resource name in a NullPointerException; otherwise one instance with final fields holds every
 * view. Several fields are named differently from their IDs, and error messages use the IDs.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.module.settings.view.LabSettingRecyclerView;
import com.tencent.wemeet.module.settings.view.NetworkProxyView;
import com.tencent.wemeet.module.settings.view.SettingNetworkDetectorView;
import com.tencent.wemeet.module.settings.view.SettingRecyclerView;
import com.tencent.wemeet.module.settings.view.UserListSettingRecyclerView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.premeeting.home.view.CheckUpdateView;

/**
 * ViewBinding for wm_settings_activity_setting.xml
 */
final public class SettingBinding implements ViewBinding {

    /**
     * Holds the same object as container; it is reached through getRootLayout and getRoot.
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
     * A reference to the NetworkProxyView with the ID layoutNetworkProxy.
     */
    @NonNull
    final public NetworkProxyView networkProxyView;

    /**
     * A reference to the SettingNetworkDetectorView with the ID layoutSettingNetworkDetector.
     */
    @NonNull
    final public SettingNetworkDetectorView settingNetworkDetectorView;

    /**
     * A reference to the LabSettingRecyclerView with the ID lsBetaSetting.
     */
    @NonNull
    final public LabSettingRecyclerView betaSettingList;

    /**
     * A reference to the CheckUpdateView with the ID rvUpdateChecking.
     */
    @NonNull
    final public CheckUpdateView updateCheckView;

    /**
     * A reference to the SettingRecyclerView with the ID srSetting.
     */
    @NonNull
    final public SettingRecyclerView settingRecyclerView;

    /**
     * A reference to the NestedScrollView with the ID svContent.
     */
    @NonNull
    final public NestedScrollView scrollContent;

    /**
     * A reference to the UserListSettingRecyclerView with the ID ulsrNormalSetting.
     */
    @NonNull
    final public UserListSettingRecyclerView normalSettingList;

    /**
     * Private, so only bind creates instances, after every lookup has returned non-null.
     */
    private SettingBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull LinearLayout container,
        @NonNull HeaderView headerView,
        @NonNull NetworkProxyView networkProxyView,
        @NonNull SettingNetworkDetectorView settingNetworkDetectorView,
        @NonNull LabSettingRecyclerView betaSettingList,
        @NonNull CheckUpdateView updateCheckView,
        @NonNull SettingRecyclerView settingRecyclerView,
        @NonNull NestedScrollView scrollContent,
        @NonNull UserListSettingRecyclerView normalSettingList
    ) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.headerView = headerView;
        this.networkProxyView = networkProxyView;
        this.settingNetworkDetectorView = settingNetworkDetectorView;
        this.betaSettingList = betaSettingList;
        this.updateCheckView = updateCheckView;
        this.settingRecyclerView = settingRecyclerView;
        this.scrollContent = scrollContent;
        this.normalSettingList = normalSettingList;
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
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout attributes are ignored, and the caller must attach
        // the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; the root is added on the next lines only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.wm_settings_activity_setting, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error message.
        int id;
        // Lookups run in declaration order, and a break reports only the first failure. For
        // example, if both svContent and ulsrNormalSetting are absent, only svContent is named.
        missingId: {
            // A root that is not a LinearLayout throws ClassCastException here, before any child
            // is looked up.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.layoutNetworkProxy;
            // The view under ID layoutNetworkProxy must be a NetworkProxyView or a subclass, or
            // the assignment throws ClassCastException.
            NetworkProxyView networkProxyView = ViewBindings.findChildViewById(rootView, id);
            if (networkProxyView == null) {
                break missingId;
            }

            id = R.id.layoutSettingNetworkDetector;
            SettingNetworkDetectorView settingNetworkDetectorView = ViewBindings.findChildViewById(rootView, id);
            if (settingNetworkDetectorView == null) {
                break missingId;
            }

            id = R.id.lsBetaSetting;
            // Stored as betaSettingList although its ID is lsBetaSetting, which is the name an
            // error message would show.
            LabSettingRecyclerView betaSettingList = ViewBindings.findChildViewById(rootView, id);
            if (betaSettingList == null) {
                break missingId;
            }

            id = R.id.rvUpdateChecking;
            // CheckUpdateView comes from a different package from the other custom views, but is
            // looked up the same way by ID.
            CheckUpdateView updateCheckView = ViewBindings.findChildViewById(rootView, id);
            if (updateCheckView == null) {
                break missingId;
            }

            id = R.id.srSetting;
            SettingRecyclerView settingRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (settingRecyclerView == null) {
                break missingId;
            }

            id = R.id.svContent;
            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.ulsrNormalSetting;
            UserListSettingRecyclerView normalSettingList = ViewBindings.findChildViewById(rootView, id);
            if (normalSettingList == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; rootView fills both the private root
            // and container.
            return new SettingBinding((LinearLayout) rootView, container, headerView, networkProxyView, settingNetworkDetectorView, betaSettingList, updateCheckView, settingRecyclerView, scrollContent, normalSettingList);
        }
        // For example, a missing update check view yields a message ending in
        // package:id/rvUpdateChecking; an ID unknown to the resources would make this call throw
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
