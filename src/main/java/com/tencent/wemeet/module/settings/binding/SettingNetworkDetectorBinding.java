/*
 * Binds the network detector settings layout, which holds two TextViews, to a parent view. inflate
 * adds R.layout.wm_setting_network_detector_view directly to the parent and then binds that
 * parent, so getRoot returns the caller's group. bind alone works on any hierarchy that already
 * contains both ids.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;

import java.util.Objects;

public final class SettingNetworkDetectorBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView networkDetectorItemText;
    @NonNull
    public final TextView networkDetectorTextView;

    private SettingNetworkDetectorBinding(@NonNull View rootView, @NonNull TextView networkDetectorItemText,
            @NonNull TextView networkDetectorTextView) {
        this.rootView = rootView;
        this.networkDetectorItemText = networkDetectorItemText;
        this.networkDetectorTextView = networkDetectorTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingNetworkDetectorBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.wm_setting_network_detector_view, parent);
        return SettingNetworkDetectorBinding.bind(parent);
    }

    @NonNull
    public static SettingNetworkDetectorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Field names differ from the ids: networkDetectorItemText is read from
            // tvSettingNetworkDetectorItem and networkDetectorTextView from
            // tvSettingNetworkDetectorText, so renaming an id means changing it here and not in
            // the field.
            id = R.id.tvSettingNetworkDetectorItem;
            TextView networkDetectorItemText = ViewBindings.findChildViewById(rootView, id);
            if (networkDetectorItemText == null) {
                break missingId;
            }

            id = R.id.tvSettingNetworkDetectorText;
            TextView networkDetectorTextView = ViewBindings.findChildViewById(rootView, id);
            if (networkDetectorTextView == null) {
                break missingId;
            }

            return new SettingNetworkDetectorBinding(rootView, networkDetectorItemText,
                    networkDetectorTextView);
        }
        // If the item text is missing, the second id is never looked up, so only the first absent
        // id appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
