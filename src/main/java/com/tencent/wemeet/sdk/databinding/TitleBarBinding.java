/*
 * Binds the title bar layout: a RelativeLayout root with a left icon, left layout and left
 * container, plus a middle container with main and sub texts. It offers only bind, with no
 * inflate, and InvitedListBinding uses it as a nested binding for its included header. bind
 * resolves all six children by id and throws an exception naming the first one missing.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final RelativeLayout leftLayout;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final RelativeLayout middleContainer;

    @NonNull
    public final TextView middleText;

    @NonNull
    public final TextView middleSubText;

    /**
     * Only bind calls this constructor, and only after every view has been found non-null.
     */
    private TitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIcon,
            @NonNull RelativeLayout leftLayout, @NonNull FrameLayout leftContainer,
            @NonNull RelativeLayout middleContainer, @NonNull TextView middleText,
            @NonNull TextView middleSubText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.leftLayout = leftLayout;
        this.leftContainer = leftContainer;
        this.middleContainer = middleContainer;
        this.middleText = middleText;
        this.middleSubText = middleSubText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in field order, and id is set before each one. A break leaves the missing
        // view's id for the message below, and later views are not searched.
        missingId: {
            id = R.id.ivLeft;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.layoutLeft;
            RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.leftContainer;
            FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = R.id.middleContainer;
            RelativeLayout middleContainer = ViewBindings.findChildViewById(rootView, id);
            if (middleContainer == null) {
                break missingId;
            }

            id = R.id.tvMiddle;
            TextView middleText = ViewBindings.findChildViewById(rootView, id);
            if (middleText == null) {
                break missingId;
            }

            id = R.id.tvMiddleSub;
            TextView middleSubText = ViewBindings.findChildViewById(rootView, id);
            if (middleSubText == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a root of any other type throws
            // ClassCastException even when all six children exist.
            return new TitleBarBinding((RelativeLayout) rootView, leftIcon, leftLayout, leftContainer,
                    middleContainer, middleText, middleSubText);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the
        // NullPointerException's message names the view missing from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
