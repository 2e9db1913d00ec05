/*
 * Looks up and holds the views of an alert dialog: a title, a message, a padding view, a top area
 * and three button groups holding one, two or three buttons. inflate attaches the dialog layout to
 * a parent the caller supplies and passes that parent to bind. bind fetches each view by id in a
 * fixed order and wraps each button group in its own binding. The first id that is not found ends
 * the search and is reported by resource name in a NullPointerException, so a binding that is
 * returned has every view set.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

public final class AlertDialogBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View bottomPadding;

    @NonNull
    public final TextView dialogMessage;

    @NonNull
    public final TextView dialogTitle;

    @NonNull
    public final DoubleButtonBinding doubleButtonLayout;

    /**
     * ButtonBinding wraps this view directly, so the view at singleButtonLayout must itself be a
     * TextView.
     */
    @NonNull
    public final ButtonBinding singleButtonLayout;

    @NonNull
    public final TripleButtonBinding thirdButtonLayout;

    @NonNull
    public final LinearLayout topArea;

    private AlertDialogBinding(@NonNull View rootView, @NonNull View bottomPadding,
            @NonNull TextView dialogMessage, @NonNull TextView dialogTitle,
            @NonNull DoubleButtonBinding doubleButtonLayout,
            @NonNull ButtonBinding singleButtonLayout,
            @NonNull TripleButtonBinding thirdButtonLayout, @NonNull LinearLayout topArea) {
        this.rootView = rootView;
        this.bottomPadding = bottomPadding;
        this.dialogMessage = dialogMessage;
        this.dialogTitle = dialogTitle;
        this.doubleButtonLayout = doubleButtonLayout;
        this.singleButtonLayout = singleButtonLayout;
        this.thirdButtonLayout = thirdButtonLayout;
        this.topArea = topArea;
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // NonNull is not checked at runtime, so this guard makes a null parent fail with the
        // message parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This overload attaches the inflated views to parent, so bind searches parent and getRoot
        // later returns parent, not the inflated layout.
        inflater.inflate(R.layout.wm_uikit_alert_dialog, parent);
        return bind(parent);
    }

    @NonNull
    public static AlertDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so on a break id holds the id that was
        // missing. For example, if dialogTitle is absent, the break after its lookup leaves id
        // equal to R.id.dialogTitle, and that name reaches the exception message.
        missingId: {
            id = R.id.bottomPadding;
            View bottomPadding = ViewBindings.findChildViewById(rootView, id);
            if (bottomPadding == null) {
                break missingId;
            }

            id = R.id.dialogMessage;
            TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
            if (dialogMessage == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.doubleButtonLayout;
            View doubleButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (doubleButtonLayout == null) {
                break missingId;
            }
            // The nested bind searches only under doubleButtonLayout and runs before the later
            // lookups. A missing child inside this group therefore throws its own exception naming
            // that child, even if topArea is also absent.
            DoubleButtonBinding binding_doubleButtonLayout =
                    DoubleButtonBinding.bind(doubleButtonLayout);

            id = R.id.singleButtonLayout;
            View singleButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (singleButtonLayout == null) {
                break missingId;
            }
            ButtonBinding binding_singleButtonLayout = ButtonBinding.bind(singleButtonLayout);

            id = R.id.thirdButtonLayout;
            View thirdButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdButtonLayout == null) {
                break missingId;
            }
            TripleButtonBinding binding_thirdButtonLayout =
                    TripleButtonBinding.bind(thirdButtonLayout);

            id = R.id.topArea;
            LinearLayout topArea = ViewBindings.findChildViewById(rootView, id);
            if (topArea == null) {
                break missingId;
            }

            return new AlertDialogBinding(rootView, bottomPadding, dialogMessage, dialogTitle,
                    binding_doubleButtonLayout, binding_singleButtonLayout,
                    binding_thirdButtonLayout, topArea);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
