/*
 * Binds the phone number input widgets (a clear icon, the number field, the area code, the error
 * text and the title) for a layout merged straight into a caller's container. inflate adds the
 * layout's children to the given parent and then binds the parent itself, so getRoot returns that
 * parent rather than a separate view. bind can also be used on any view that already contains
 * these children; it fails on the first missing one.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * wm_view_phone_number_input.xml
 */
public final class PhoneNumberInputBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container the children were merged into, so
     * no cast is needed in bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView btnClearPhoneNumber;

    @NonNull
    public final EditText etPhoneNumber;

    @NonNull
    public final TextView tvAreaCode;

    @NonNull
    public final TextView tvErrorInfo;

    @NonNull
    public final TextView tvPhoneNumberTitle;

    private PhoneNumberInputBinding(@NonNull View rootView, @NonNull ImageView btnClearPhoneNumber, @NonNull EditText etPhoneNumber, @NonNull TextView tvAreaCode, @NonNull TextView tvErrorInfo, @NonNull TextView tvPhoneNumberTitle) {
        this.rootView = rootView;
        this.btnClearPhoneNumber = btnClearPhoneNumber;
        this.etPhoneNumber = etPhoneNumber;
        this.tvAreaCode = tvAreaCode;
        this.tvErrorInfo = tvErrorInfo;
        this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Backs up the @NonNull annotation at run time, failing with the message parent before any
        // inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's children to parent; its return value is
        // ignored because bind works on parent directly.
        inflater.inflate(R.layout.wm_view_phone_number_input, parent);
        // Binding the parent means lookups search every child of that container, including ones
        // added earlier, and the first child subtree holding a matching id wins.
        return bind(parent);
    }

    @NonNull
    public static PhoneNumberInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnClearPhoneNumber;
            ImageView btnClearPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (btnClearPhoneNumber == null) {
                break missingId;
            }
            id = R.id.etPhoneNumber;
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }
            id = R.id.tvAreaCode;
            TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
            if (tvAreaCode == null) {
                break missingId;
            }
            id = R.id.tvErrorInfo;
            TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorInfo == null) {
                break missingId;
            }
            id = R.id.tvPhoneNumberTitle;
            TextView tvPhoneNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumberTitle == null) {
                break missingId;
            }
            return new PhoneNumberInputBinding(rootView, btnClearPhoneNumber, etPhoneNumber, tvAreaCode, tvErrorInfo, tvPhoneNumberTitle);
        }
        // Reached only via break, with id left at the lookup that failed, e.g. R.id.tvErrorInfo
        // when the error text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
