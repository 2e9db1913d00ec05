/*
 * Holds a small layout whose root is a ConstraintLayout containing one required text view, and
 * exposes that root both through getRoot and through the public field layout.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;

public final class ConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView tvConfirm;

    private ConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
                           @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.layout = layout;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmBinding bind(@NonNull View rootView) {

        // The root is cast here, before the lookup, so a root of another type throws
        // ClassCastException even when tvConfirm exists; layout and rootView end up as the same
        // object.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        int id = R.id.tvConfirm;
        // A null result means the layout lacks this view; the throw below names its resource.
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tvConfirm == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ConfirmBinding((ConstraintLayout) rootView, layout, tvConfirm);
    }
}
