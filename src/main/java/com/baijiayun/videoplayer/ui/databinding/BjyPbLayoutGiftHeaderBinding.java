/*
 * Gives typed references to the views of the gift header layout so callers need no repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * giftBgContainer, ivGift and tvName under that root, in that order. It then stores them with the
 * root in final fields, or throws naming the first ID it could not find.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * A view binding class for the layout {@code bjy_pb_layout_gift_header.xml}
 */
public final class BjyPbLayoutGiftHeaderBinding implements ViewBinding {
    /**
     * The root of the layout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The container of gift background.
     */
    @NonNull
    public final ConstraintLayout giftBgContainer;

    /**
     * The image of gift.
     */
    @NonNull
    public final ImageView ivGift;

    /**
     * The text of the name.
     */
    @NonNull
    public final TextView tvName;

    /**
     * Stores the views as given with no checks; bind is the path that guarantees all of them came
     * from one tree.
     */
    public BjyPbLayoutGiftHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout giftBgContainer, @NonNull ImageView ivGift,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.giftBgContainer = giftBgContainer;
        this.ivGift = ivGift;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyPbLayoutGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root is returned detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbLayoutGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root layout params that fit parent but still
        // returns the root itself, which bind needs; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.bjy_pb_layout_gift_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyPbLayoutGiftHeaderBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id just before its lookup, so a break leaves id naming the first missing
        // view, and later views are not searched.
        missingId: {
            id = R.id.giftBgContainer;
            ConstraintLayout giftBgContainer = ViewBindings.findChildViewById(rootView, id);
            if (giftBgContainer == null) {
                break missingId;
            }

            id = R.id.ivGift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new BjyPbLayoutGiftHeaderBinding((ConstraintLayout) rootView, giftBgContainer,
                    ivGift, tvName);
        }
        // Turns the int ID into a readable resource name, such as one ending in id/tvName, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
