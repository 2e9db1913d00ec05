/*
 * Gives typed access to the webinar permission tips widgets: a button text, content, description
 * and object texts, and an icon. It uses the same five ids as WebinarPermissionBannerBinding but
 * has no red marker, so a layout bound here needs only these five. inflate merges the layout into
 * the given parent and binds that parent; bind walks the ids in a fixed order and throws on the
 * first missing one.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * wm_webinar_permission_tips.xml
 */
public final class WebinarPermissionTipsBinding implements ViewBinding {
    /**
     * Holds the parent from inflate or the view passed to bind, typed as View so bind needs no
     * cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView webinarPermissionBtn;

    @NonNull
    public final TextView webinarPermissionContent;

    @NonNull
    public final TextView webinarPermissionDesc;

    @NonNull
    public final ImageView webinarPermissionIcon;

    @NonNull
    public final TextView webinarPermissionObject;

    private WebinarPermissionTipsBinding(@NonNull View rootView, @NonNull TextView webinarPermissionBtn, @NonNull TextView webinarPermissionContent, @NonNull TextView webinarPermissionDesc, @NonNull ImageView webinarPermissionIcon, @NonNull TextView webinarPermissionObject) {
        this.rootView = rootView;
        this.webinarPermissionBtn = webinarPermissionBtn;
        this.webinarPermissionContent = webinarPermissionContent;
        this.webinarPermissionDesc = webinarPermissionDesc;
        this.webinarPermissionIcon = webinarPermissionIcon;
        this.webinarPermissionObject = webinarPermissionObject;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebinarPermissionTipsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Enforces the @NonNull contract at run time, before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Merges the layout's children into parent; bind then runs on parent and searches all of
        // its children, so a view with a matching id added to parent earlier can be found first.
        inflater.inflate(R.layout.wm_webinar_permission_tips, parent);
        return bind(parent);
    }

    @NonNull
    public static WebinarPermissionTipsBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves it on the failing id.
        int id;
        missingId: {
            id = R.id.webinarPermissionBtn;
            TextView webinarPermissionBtn = ViewBindings.findChildViewById(rootView, id);
            if (webinarPermissionBtn == null) {
                break missingId;
            }
            id = R.id.webinarPermissionContent;
            TextView webinarPermissionContent = ViewBindings.findChildViewById(rootView, id);
            if (webinarPermissionContent == null) {
                break missingId;
            }
            id = R.id.webinarPermissionDesc;
            TextView webinarPermissionDesc = ViewBindings.findChildViewById(rootView, id);
            if (webinarPermissionDesc == null) {
                break missingId;
            }
            id = R.id.webinarPermissionIcon;
            ImageView webinarPermissionIcon = ViewBindings.findChildViewById(rootView, id);
            if (webinarPermissionIcon == null) {
                break missingId;
            }
            id = R.id.webinarPermissionObject;
            TextView webinarPermissionObject = ViewBindings.findChildViewById(rootView, id);
            if (webinarPermissionObject == null) {
                break missingId;
            }
            // Every lookup succeeded; the fields are set once here and never change.
            return new WebinarPermissionTipsBinding(rootView, webinarPermissionBtn, webinarPermissionContent, webinarPermissionDesc, webinarPermissionIcon, webinarPermissionObject);
        }
        // e.g. with every view but webinarPermissionObject present, id is
        // R.id.webinarPermissionObject and the exception reports its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
