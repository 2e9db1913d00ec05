/*
 * Binds a view fragment whose contents are inflated straight into a caller-supplied parent, and
 * exposes its two text views. Unlike the screen bindings it has no parentless inflate. inflate
 * adds the content to parent and then binds parent itself, so the binding's root is the caller's
 * view group. bind throws with the resource name of the first missing text view.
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

/**
 * ViewBinding for wm_setting_network_proxy_view.xml
 */
final public class NetworkProxyBinding implements ViewBinding {

    /**
     * Typed as plain View because the root is whatever view was passed to bind, such as the parent
     * from inflate.
     */
    @NonNull
    final private View rootView;

    /**
     * A reference to the TextView with the ID tvSettingNetworkProxyItem.
     */
    @NonNull
    final public TextView tvSettingNetworkProxyItem;

    /**
     * A reference to the TextView with the ID tvSettingNetworkProxyText.
     */
    @NonNull
    final public TextView tvSettingNetworkProxyText;

    /**
     * Private, so only bind creates instances, after both lookups have succeeded.
     */
    private NetworkProxyBinding(
        @NonNull View rootView,
        @NonNull TextView tvSettingNetworkProxyItem,
        @NonNull TextView tvSettingNetworkProxyText
    ) {
        this.rootView = rootView;
        this.tvSettingNetworkProxyItem = tvSettingNetworkProxyItem;
        this.tvSettingNetworkProxyText = tvSettingNetworkProxyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkProxyBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit check despite @NonNull; it fails with the message "parent" before anything is
        // inflated.
        if (parent == null) {
          throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to parent and returns parent, not the new
        // content, so its result is not needed.
        inflater.inflate(R.layout.wm_setting_network_proxy_view, parent);
        // The lookups then search everything under parent, including any views it held before this
        // inflation.
        return bind(parent);
    }

    @NonNull
    public static NetworkProxyBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error message.
        int id;
        // The first failing lookup breaks out with its ID in id; tvSettingNetworkProxyItem is
        // checked before tvSettingNetworkProxyText.
        missingId: {
            id = R.id.tvSettingNetworkProxyItem;
            TextView tvSettingNetworkProxyItem = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingNetworkProxyItem == null) {
                break missingId;
            }

            id = R.id.tvSettingNetworkProxyText;
            TextView tvSettingNetworkProxyText = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingNetworkProxyText == null) {
                break missingId;
            }

            return new NetworkProxyBinding(rootView, tvSettingNetworkProxyItem, tvSettingNetworkProxyText);
        }
        // For example, a missing text view gives a message ending in
        // package:id/tvSettingNetworkProxyText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
