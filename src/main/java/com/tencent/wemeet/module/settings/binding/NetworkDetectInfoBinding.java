/*
 * Binds the five child views of one network detection result row and keeps the row root. bind
 * looks the views up by id in a fixed order. The first view not found under the root ends the
 * labeled block early, and that view's resource name goes into the thrown NullPointerException.
 * Instances come only from bind, because the constructor is private.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;

/**
 * Binding for one row of the network detection result list
 * (wm_settings_item_setting_network_detect_info).
 */
public final class NetworkDetectInfoBinding implements ViewBinding {
    /**
     * The view handed to bind, which is searched but not checked itself. getRoot returns it.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView itemTextView;
    @NonNull
    public final TextView resultTextView;
    @NonNull
    public final FrameLayout foldLayout;
    @NonNull
    public final ImageView foldIcon;
    @NonNull
    public final TextView expandContentView;

    /**
     * Private, so every instance has all five views found under the same root.
     */
    private NetworkDetectInfoBinding(@NonNull View rootView, @NonNull TextView itemTextView,
            @NonNull TextView resultTextView, @NonNull FrameLayout foldLayout,
            @NonNull ImageView foldIcon, @NonNull TextView expandContentView) {
        this.rootView = rootView;
        this.itemTextView = itemTextView;
        this.resultTextView = resultTextView;
        this.foldLayout = foldLayout;
        this.foldIcon = foldIcon;
        this.expandContentView = expandContentView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NetworkDetectInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // The lookup order decides which id is reported. If the result text and the expand
            // view were both missing, tvNetworkDetectResult would be named, because it is looked
            // up first.
            id = R.id.tvNetworkDetectItem;
            TextView itemTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemTextView == null) {
                break missingId;
            }

            id = R.id.tvNetworkDetectResult;
            TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
            if (resultTextView == null) {
                break missingId;
            }

            id = R.id.llNetworkDetectFold;
            FrameLayout foldLayout = ViewBindings.findChildViewById(rootView, id);
            if (foldLayout == null) {
                break missingId;
            }

            id = R.id.ivNetworkDetectFold;
            ImageView foldIcon = ViewBindings.findChildViewById(rootView, id);
            if (foldIcon == null) {
                break missingId;
            }

            id = R.id.tvNetworkDetectExpand;
            TextView expandContentView = ViewBindings.findChildViewById(rootView, id);
            if (expandContentView == null) {
                break missingId;
            }

            // Reached only when all five lookups returned a view.
            return new NetworkDetectInfoBinding(rootView, itemTextView, resultTextView, foldLayout,
                    foldIcon, expandContentView);
        }
        // id still holds the last id assigned before the break, which is the missing view's.
        // getResourceName throws Resources.NotFoundException instead if the id is unknown to the
        // root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
