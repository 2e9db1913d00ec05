/*
 * Binds a dialog layout whose root is a RelativeLayout to typed fields for a content area, an edit
 * text and two text buttons. bind takes a view that already holds these children and looks up four
 * of them by id. It reuses the root itself as the dialog layout. The first absent id ends the
 * lookup with an exception naming that id.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

public final class ModifyUsernameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout contentModifyUsername;

    @NonNull
    public final EditText etModifyUsername;

    /**
     * This field and getRoot return the same object, because both are the root view passed to
     * bind.
     */
    @NonNull
    public final RelativeLayout dialogLayout;

    @NonNull
    public final TextView usernameEditNegative;

    @NonNull
    public final TextView usernameEditPositive;

    private ModifyUsernameBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentModifyUsername, @NonNull EditText etModifyUsername,
            @NonNull RelativeLayout dialogLayout, @NonNull TextView usernameEditNegative,
            @NonNull TextView usernameEditPositive) {
        this.rootView = rootView;
        this.contentModifyUsername = contentModifyUsername;
        this.etModifyUsername = etModifyUsername;
        this.dialogLayout = dialogLayout;
        this.usernameEditNegative = usernameEditNegative;
        this.usernameEditPositive = usernameEditPositive;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ModifyUsernameBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one breaks out and is reported by id.
        int id;
        // The block exits early with id set to the id that failed. For example, if the edit text
        // is absent, id is R.id.etModifyUsername at the break, and the negative and positive
        // buttons are never looked up.
        missingId: {
            id = R.id.contentModifyUsername;
            LinearLayout contentModifyUsername = ViewBindings.findChildViewById(rootView, id);
            if (contentModifyUsername == null) {
                break missingId;
            }

            id = R.id.etModifyUsername;
            EditText etModifyUsername = ViewBindings.findChildViewById(rootView, id);
            if (etModifyUsername == null) {
                break missingId;
            }

            // This is not a lookup: the root itself serves as the dialog layout, so it can never
            // be reported missing. A root that is not a RelativeLayout throws ClassCastException
            // here, after the first two ids were found and before the last two are checked.
            RelativeLayout dialogLayout = (RelativeLayout) rootView;

            id = R.id.usernameEditNegative;
            TextView usernameEditNegative = ViewBindings.findChildViewById(rootView, id);
            if (usernameEditNegative == null) {
                break missingId;
            }

            id = R.id.usernameEditPositive;
            TextView usernameEditPositive = ViewBindings.findChildViewById(rootView, id);
            if (usernameEditPositive == null) {
                break missingId;
            }

            // The constructor is private and only called here, so every field of a returned
            // binding is non-null.
            return new ModifyUsernameBinding((RelativeLayout) rootView, contentModifyUsername,
                    etModifyUsername, dialogLayout, usernameEditNegative, usernameEditPositive);
        }
        // getResourceName turns the failing numeric id into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
