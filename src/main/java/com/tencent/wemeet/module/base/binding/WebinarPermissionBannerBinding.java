/*
 * Binds the webinar permission banner widgets: a button-like text, content, description and object
 * texts, an icon and a red marker image. inflate merges the layout's children into a required
 * parent and binds that parent, so getRoot returns the caller's container. bind looks up the six
 * children in a fixed order and throws, naming the first one absent, before any binding is
 * created. WebinarPermissionTipsBinding looks up the same ids except the red marker.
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
 * wm_webinar_permission_banner.xml
 */
public final class WebinarPermissionBannerBinding implements ViewBinding {
    /**
     * The container the children were merged into, or whatever view was passed to bind; kept as
     * View with no cast.
     */
    @NonNull
    private final View rootView;

    /**
     * Declared as TextView despite its name, so the element with this id must be a TextView or a
     * subclass for the lookup's assignment to hold.
     */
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

    @NonNull
    public final ImageView webinarPermissionRed;

    private WebinarPermissionBannerBinding(@NonNull View rootView, @NonNull TextView webinarPermissionBtn, @NonNull TextView webinarPermissionContent, @NonNull TextView webinarPermissionDesc, @NonNull ImageView webinarPermissionIcon, @NonNull TextView webinarPermissionObject, @NonNull ImageView webinarPermissionRed) {
        this.rootView = rootView;
        this.webinarPermissionBtn = webinarPermissionBtn;
        this.webinarPermissionContent = webinarPermissionContent;
        this.webinarPermissionDesc = webinarPermissionDesc;
        this.webinarPermissionIcon = webinarPermissionIcon;
        this.webinarPermissionObject = webinarPermissionObject;
        this.webinarPermissionRed = webinarPermissionRed;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebinarPermissionBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent up front with the message parent, since the layout is merged into
        // it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This inflate overload attaches the inflated children to parent; its return value is not
        // needed because bind receives parent directly.
        inflater.inflate(R.layout.wm_webinar_permission_banner, parent);
        return bind(parent);
    }

    @NonNull
    public static WebinarPermissionBannerBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the failure path can name it.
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
            // Looked up last, so a layout lacking both the icon and the red marker reports only
            // the icon.
            id = R.id.webinarPermissionRed;
            ImageView webinarPermissionRed = ViewBindings.findChildViewById(rootView, id);
            if (webinarPermissionRed == null) {
                break missingId;
            }
            return new WebinarPermissionBannerBinding(rootView, webinarPermissionBtn, webinarPermissionContent, webinarPermissionDesc, webinarPermissionIcon, webinarPermissionObject, webinarPermissionRed);
        }
        // Reached only through a break; converts the id to its package:id/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
