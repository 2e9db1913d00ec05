/*
 * Holds the views of a single chat entry: a ConstraintLayout root with an image, a name label and
 * a red tip label. Callers either inflate the layout or bind an existing view. bind resolves the
 * three children in order and builds the holder only when all three are present.
 */
package com.baijiayun.live.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.live.ui.R;

public final class LayoutChatSingleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivChatSingle;

    @NonNull
    public final AppCompatTextView tvChatName;

    @NonNull
    public final TextView tvRedTip;

    /**
     * Only stores the references and checks none of them, so bind is the path that ensures all
     * three exist.
     */
    public LayoutChatSingleBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivChatSingle,
            @NonNull AppCompatTextView tvChatName,
            @NonNull TextView tvRedTip) {
        this.rootView = rootView;
        this.ivChatSingle = ivChatSingle;
        this.tvChatName = tvChatName;
        this.tvRedTip = tvRedTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatSingleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root has no container-derived layout params until the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatSingleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes layout params; attaching happens below and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_chat_single, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatSingleBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declared order and id keeps the one that failed. If the image is found
        // but tv_chat_name is not, the break skips tv_red_tip and the message names tv_chat_name.
        missingId: {
            id = R.id.iv_chat_single;
            AppCompatImageView ivChatSingle = ViewBindings.findChildViewById(rootView, id);
            if (ivChatSingle == null) {
                break missingId;
            }

            id = R.id.tv_chat_name;
            AppCompatTextView tvChatName = ViewBindings.findChildViewById(rootView, id);
            if (tvChatName == null) {
                break missingId;
            }

            id = R.id.tv_red_tip;
            TextView tvRedTip = ViewBindings.findChildViewById(rootView, id);
            if (tvRedTip == null) {
                break missingId;
            }

            return new LayoutChatSingleBinding((ConstraintLayout) rootView, ivChatSingle, tvChatName,
                    tvRedTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
