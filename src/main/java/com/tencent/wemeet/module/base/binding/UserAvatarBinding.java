/*
 * Wraps the user avatar layout, giving typed access to the round avatar image, the round corp icon
 * and the fallback avatar text. inflate creates the layout and passes its root to bind, which
 * finds the three children and requires the root to be a FrameLayout.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.base.widget.CircularImageView;

/**
 * wm_view_user_avatar.xml
 */
public final class UserAvatarBinding implements ViewBinding {
    /**
     * Must be a FrameLayout; bind casts the root to it once all children are found.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircularImageView avatarCircle;

    @NonNull
    public final CircularImageView corpIconCircle;

    @NonNull
    public final TextView defaultAvatar;

    private UserAvatarBinding(@NonNull FrameLayout rootView, @NonNull CircularImageView avatarCircle, @NonNull CircularImageView corpIconCircle, @NonNull TextView defaultAvatar) {
        this.rootView = rootView;
        this.avatarCircle = avatarCircle;
        this.corpIconCircle = corpIconCircle;
        this.defaultAvatar = defaultAvatar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is passed as false so the returned view is the layout's own root, which
        // bind needs; attaching, when asked for, is done separately. parent may be null only when
        // attachToRoot is false, otherwise addView is called on null.
        View root = inflater.inflate(R.layout.wm_view_user_avatar, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserAvatarBinding bind(@NonNull View rootView) {
        // Records the id being looked up so the message after the labelled block names the missing
        // view, e.g. R.id.corpIconCircle when only that one is absent.
        int id;
        missingId: {
            id = R.id.avatarCircle;
            CircularImageView avatarCircle = ViewBindings.findChildViewById(rootView, id);
            if (avatarCircle == null) {
                break missingId;
            }
            id = R.id.corpIconCircle;
            CircularImageView corpIconCircle = ViewBindings.findChildViewById(rootView, id);
            if (corpIconCircle == null) {
                break missingId;
            }
            id = R.id.defaultAvatar;
            TextView defaultAvatar = ViewBindings.findChildViewById(rootView, id);
            if (defaultAvatar == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded.
            return new UserAvatarBinding((FrameLayout) rootView, avatarCircle, corpIconCircle, defaultAvatar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
