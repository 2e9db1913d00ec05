/*
 * Holds typed references to the views of one account list item, so callers can reach them without
 * repeated lookups. bind is the only way to build one. It looks up each required child by ID in a
 * fixed order. It then either returns a binding whose fields all point into the given tree, or
 * throws an exception naming the first ID it could not find. The root must itself be a
 * ConstraintLayout, and it is stored twice: as the private root and as accountItemLayout.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.sdk.account.view.TwoLineText;
import com.tencent.wemeet.sdk.account.view.WebImageView;

public final class AccountItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout frame;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Not filled by a child lookup: bind stores the root view itself here, so this is the same
     * object that getRootLayout returns.
     */
    @NonNull
    public final ConstraintLayout accountItemLayout;

    @NonNull
    public final WebImageView logo;

    @NonNull
    public final ImageView payTagImage;

    @NonNull
    public final View redDot;

    @NonNull
    public final TextView accountStatus;

    @NonNull
    public final TwoLineText titleAndInfo;

    private AccountItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout frame,
            @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout accountItemLayout,
            @NonNull WebImageView logo, @NonNull ImageView payTagImage, @NonNull View redDot,
            @NonNull TextView accountStatus, @NonNull TwoLineText titleAndInfo) {
        this.rootView = rootView;
        this.frame = frame;
        this.frameContainer = frameContainer;
        this.accountItemLayout = accountItemLayout;
        this.logo = logo;
        this.payTagImage = payTagImage;
        this.redDot = redDot;
        this.accountStatus = accountStatus;
        this.titleAndInfo = titleAndInfo;
    }

    /**
     * Returns the root with its concrete layout type; getRoot hands out the same object typed only
     * as View.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static AccountItemBinding bind(@NonNull View rootView) {
        // Set before every lookup, so that when a lookup fails and the block is left, id still
        // holds the resource ID that was missing.
        int id;
        // Leaving this labelled block early skips the constructor and falls through to the error
        // path below; reaching the return means every view was found.
        missingId: {
            id = R.id.frame;
            // findChildViewById searches the root's child subtrees, not the root itself, and
            // returns null when nothing matches.
            ConstraintLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            // This cast runs only after frame and frameContainer have been found. A root of the
            // wrong type that also lacks those children therefore fails with the missing-ID error
            // rather than a ClassCastException.
            ConstraintLayout accountItemLayout = (ConstraintLayout) rootView;

            id = R.id.ivLogo;
            WebImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.payTagImg;
            ImageView payTagImage = ViewBindings.findChildViewById(rootView, id);
            if (payTagImage == null) {
                break missingId;
            }

            id = R.id.redDot;
            View redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.tvAccountStatus;
            TextView accountStatus = ViewBindings.findChildViewById(rootView, id);
            if (accountStatus == null) {
                break missingId;
            }

            id = R.id.tvTitleAndInfo;
            TwoLineText titleAndInfo = ViewBindings.findChildViewById(rootView, id);
            if (titleAndInfo == null) {
                break missingId;
            }

            return new AccountItemBinding((ConstraintLayout) rootView, frame, frameContainer, accountItemLayout, logo,
                    payTagImage, redDot, accountStatus, titleAndInfo);
        }
        // getResourceName turns the numeric ID into its full resource name, for example one ending
        // in id/ivLogo when the logo is absent. Only the first missing view is ever reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
