/*
 * Holds the icon and text views of the toolbar image button layout. inflate adds the layout's
 * children to the parent and binds that parent as the root; bind finds ivIcon first, then tvText,
 * and throws naming whichever is absent first.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

/**
 * Binding for wm_uikit_toolbar_image_button.xml (a merge layout: icon above its text), which
 * WMToolbarImageButton inflates into itself.
 */
public final class ToolbarImageButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvText;

    private ToolbarImageButtonBinding(@NonNull View rootView, @NonNull ImageView ivIcon, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarImageButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is required, since the layout's children are attached to it and then found
        // beneath it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.wm_uikit_toolbar_image_button, parent);
        return bind(parent);
    }

    @NonNull
    public static ToolbarImageButtonBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the code after the nested ifs reports the view that
        // failed: ivIcon if it is absent, otherwise tvText.
        int id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText != null) {
                return new ToolbarImageButtonBinding(rootView, ivIcon, tvText);
            }
        }
        // Reached only when one of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
