/*
 * Gives typed access to the SMS code input widgets: a clear icon, the get-code button, the code
 * field, the no-code-received text and the title. inflate merges the layout into a caller-supplied
 * container and then binds that container, so the binding's root is the parent passed in. bind
 * checks the five children in a fixed order and throws, naming the first one it cannot find.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * wm_view_sms_code_input.xml
 */
public final class SmsCodeInputBinding implements ViewBinding {
    /**
     * Holds the container given to inflate, or whatever view was passed to bind; it is never cast
     * to a narrower type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView btnClearSmsCode;

    @NonNull
    public final Button btnGetSmsCode;

    @NonNull
    public final EditText etSmsCode;

    @NonNull
    public final TextView tvNoReceiveCode;

    @NonNull
    public final TextView tvSmsCodeTitle;

    private SmsCodeInputBinding(@NonNull View rootView, @NonNull ImageView btnClearSmsCode, @NonNull Button btnGetSmsCode, @NonNull EditText etSmsCode, @NonNull TextView tvNoReceiveCode, @NonNull TextView tvSmsCodeTitle) {
        this.rootView = rootView;
        this.btnClearSmsCode = btnClearSmsCode;
        this.btnGetSmsCode = btnGetSmsCode;
        this.etSmsCode = etSmsCode;
        this.tvNoReceiveCode = tvNoReceiveCode;
        this.tvSmsCodeTitle = tvSmsCodeTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsCodeInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Guards against a null parent despite the annotation; without a parent the merged
        // children would have nowhere to go.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root this inflate call attaches the layout, so no addView is needed.
        inflater.inflate(R.layout.wm_view_sms_code_input, parent);
        // Binds parent rather than the inflated layout, since parent is what now holds the views.
        return bind(parent);
    }

    @NonNull
    public static SmsCodeInputBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that when one returns null, the labelled break leaves id
        // pointing at the missing view.
        int id;
        missingId: {
            id = R.id.btnClearSmsCode;
            ImageView btnClearSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (btnClearSmsCode == null) {
                break missingId;
            }
            id = R.id.btnGetSmsCode;
            Button btnGetSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (btnGetSmsCode == null) {
                break missingId;
            }
            id = R.id.etSmsCode;
            EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
            if (etSmsCode == null) {
                break missingId;
            }
            id = R.id.tvNoReceiveCode;
            TextView tvNoReceiveCode = ViewBindings.findChildViewById(rootView, id);
            if (tvNoReceiveCode == null) {
                break missingId;
            }
            id = R.id.tvSmsCodeTitle;
            TextView tvSmsCodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSmsCodeTitle == null) {
                break missingId;
            }
            return new SmsCodeInputBinding(rootView, btnClearSmsCode, btnGetSmsCode, etSmsCode, tvNoReceiveCode, tvSmsCodeTitle);
        }
        // e.g. if etSmsCode is missing, the lookups for btnClearSmsCode and btnGetSmsCode succeed,
        // id equals R.id.etSmsCode and its resource name goes in the message; the last two views
        // are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
