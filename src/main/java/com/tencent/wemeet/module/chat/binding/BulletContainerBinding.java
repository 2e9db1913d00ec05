/*
 * Wraps a container that holds two bullet views, one InMeetingBulletView and one
 * BulletRecyclerView. inflate adds the layout's views straight into the given parent and then
 * binds that parent, so the parent itself becomes the root. bind can also be called on any view
 * that already holds both children.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.bullet.BulletRecyclerView;
import com.tencent.wemeet.module.chat.view.bullet.InMeetingBulletView;

public final class BulletContainerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final InMeetingBulletView normalBulletView;

    @NonNull
    public final BulletRecyclerView webinarBulletView;

    private BulletContainerBinding(@NonNull View rootView, @NonNull InMeetingBulletView normalBulletView,
                                   @NonNull BulletRecyclerView webinarBulletView) {
        this.rootView = rootView;
        this.normalBulletView = normalBulletView;
        this.webinarBulletView = webinarBulletView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is required because the layout is added to it rather than to a new root.
     */
    @NonNull
    public static BulletContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, which is why the
        // following lookup searches parent rather than a separately returned view.
        inflater.inflate(R.layout.wm_chat_layout_bullet_container, parent);
        return bind(parent);
    }

    @NonNull
    public static BulletContainerBinding bind(@NonNull View rootView) {
        // Break out on the first missing child so its ID can be reported.
        int id;
        // normalBulletView is looked up before webinarBulletView, so when both are absent the
        // exception names normalBulletView.
        missingId: {
            id = R.id.normalBulletView;
            InMeetingBulletView normalBulletView = ViewBindings.findChildViewById(rootView, id);
            if (normalBulletView == null) {
                break missingId;
            }

            id = R.id.webinarBulletView;
            BulletRecyclerView webinarBulletView = ViewBindings.findChildViewById(rootView, id);
            if (webinarBulletView == null) {
                break missingId;
            }

            return new BulletContainerBinding(rootView, normalBulletView, webinarBulletView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
