/*
 * Collects the views of the email registration screen. These are the email and verification-code
 * fields with their input layouts, the get-code, register and phone-register buttons, a clear-code
 * button, and the title and tip texts. inflate attaches the layout's views to the caller's parent
 * and then binds that parent, so the parent becomes the binding's root. bind looks up twelve
 * children in a fixed order. It returns a binding only when all of them are present, and otherwise
 * throws an exception naming the first missing ID.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.base.widget.ResetableTextInputLayout;

public final class EmailRegisterBinding implements ViewBinding {
    /**
     * Whatever view bind was given; after inflate this is the parent container itself, not a
     * freshly inflated view.
     */
    @NonNull
    private final View rootView;

    /**
     * Button that requests a verification code, found under btnGetVerCode.
     */
    @NonNull
    public final Button getVerCodeButton;

    @NonNull
    public final Button phoneRegisterButton;

    @NonNull
    public final CommonProgressButton registerButton;

    @NonNull
    public final EditText accountEmail;

    @NonNull
    public final EditText verifyCodeInput;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final ImageButton clearVerifyCodeButton;

    @NonNull
    public final ResetableTextInputLayout textInputLayout;

    @NonNull
    public final TextView inputVerifyCodeTip;

    @NonNull
    public final TextView setEmailTip;

    @NonNull
    public final TextView title;

    /**
     * Declared as the Material TextInputLayout, a different type from textInputLayout above.
     * Assigning the lookup result here throws ClassCastException if the view under
     * tvVerifyCodeInputLayout is not of this type.
     */
    @NonNull
    public final TextInputLayout verifyCodeInputLayout;

    private EmailRegisterBinding(@NonNull View rootView, @NonNull Button getVerCodeButton,
            @NonNull Button phoneRegisterButton, @NonNull CommonProgressButton registerButton,
            @NonNull EditText accountEmail, @NonNull EditText verifyCodeInput, @NonNull HeaderView headerView,
            @NonNull ImageButton clearVerifyCodeButton, @NonNull ResetableTextInputLayout textInputLayout,
            @NonNull TextView inputVerifyCodeTip, @NonNull TextView setEmailTip, @NonNull TextView title,
            @NonNull TextInputLayout verifyCodeInputLayout) {
        this.rootView = rootView;
        this.getVerCodeButton = getVerCodeButton;
        this.phoneRegisterButton = phoneRegisterButton;
        this.registerButton = registerButton;
        this.accountEmail = accountEmail;
        this.verifyCodeInput = verifyCodeInput;
        this.headerView = headerView;
        this.clearVerifyCodeButton = clearVerifyCodeButton;
        this.textInputLayout = textInputLayout;
        this.inputVerifyCodeTip = inputVerifyCodeTip;
        this.setEmailTip = setEmailTip;
        this.title = title;
        this.verifyCodeInputLayout = verifyCodeInputLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailRegisterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here even though the parameter is annotated @NonNull, because the
        // annotation alone does nothing at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches to parent as part of inflation, so the new views are in parent's tree before
        // bind looks for them.
        inflater.inflate(R.layout.wm_email_register_view, parent);
        // Binds parent, whose subtree now holds the inflated views.
        return bind(parent);
    }

    @NonNull
    public static EmailRegisterBinding bind(@NonNull View rootView) {
        int id;
        // The ID is stored before each lookup and the block is left on the first null. If, say,
        // only etVerifyCode is missing, the first four lookups succeed and the message names
        // etVerifyCode; the seven after it never run.
        missingId: {
            id = R.id.btnGetVerCode;
            // findChildViewById returns null instead of throwing, which is what lets each step
            // branch to the error path.
            Button getVerCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (getVerCodeButton == null) {
                break missingId;
            }

            id = R.id.btnPhoneRegister;
            Button phoneRegisterButton = ViewBindings.findChildViewById(rootView, id);
            if (phoneRegisterButton == null) {
                break missingId;
            }

            id = R.id.btnRegister;
            CommonProgressButton registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.etAccountEmail;
            EditText accountEmail = ViewBindings.findChildViewById(rootView, id);
            if (accountEmail == null) {
                break missingId;
            }

            id = R.id.etVerifyCode;
            EditText verifyCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeInput == null) {
                break missingId;
            }

            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.ibClearVerifyCode;
            ImageButton clearVerifyCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (clearVerifyCodeButton == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            ResetableTextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.tvInputVerifyCodeTip;
            TextView inputVerifyCodeTip = ViewBindings.findChildViewById(rootView, id);
            if (inputVerifyCodeTip == null) {
                break missingId;
            }

            id = R.id.tvSetEmailTip;
            TextView setEmailTip = ViewBindings.findChildViewById(rootView, id);
            if (setEmailTip == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvVerifyCodeInputLayout;
            // Last of the twelve lookups; passing it means every field below is non-null.
            TextInputLayout verifyCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeInputLayout == null) {
                break missingId;
            }

            // Constructor argument order must match the parameter list exactly, since several
            // arguments share a type. Swapping two Buttons or two EditTexts would compile but bind
            // the wrong views.
            return new EmailRegisterBinding(rootView, getVerCodeButton, phoneRegisterButton, registerButton,
                    accountEmail, verifyCodeInput, headerView, clearVerifyCodeButton, textInputLayout,
                    inputVerifyCodeTip, setEmailTip, title, verifyCodeInputLayout);
        }
        // Only the first missing ID reaches the message, even if several views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
