/*
 * Collects the views of the email and password login screen: the email field, password input,
 * login button, and the links and tips around them. inflate adds the layout's views straight into
 * the caller's parent and then binds that parent. The binding's root is therefore the parent
 * passed in, not a new view. bind looks up eleven children in a fixed order. It either returns a
 * binding with every field set or throws an exception naming the first missing ID.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.account.view.PasswordInputView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.base.widget.ResetableTextInputLayout;

public final class EmailLoginBinding implements ViewBinding {
    /**
     * Typed only as View because it is whatever view bind received; after inflate it is the parent
     * ViewGroup.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CommonProgressButton loginButton;

    @NonNull
    public final TextView otherLoginMethods;

    @NonNull
    public final TextView upgradePlan;

    @NonNull
    public final EditText accountEmail;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final TextView payOnlyTip;

    @NonNull
    public final ResetableTextInputLayout textInputLayout;

    @NonNull
    public final TextView guideToRegister;

    @NonNull
    public final TextView setEmailTip;

    @NonNull
    public final TextView title;

    @NonNull
    public final PasswordInputView passwordInput;

    private EmailLoginBinding(@NonNull View rootView, @NonNull CommonProgressButton loginButton,
            @NonNull TextView otherLoginMethods, @NonNull TextView upgradePlan, @NonNull EditText accountEmail,
            @NonNull HeaderView headerView, @NonNull TextView payOnlyTip,
            @NonNull ResetableTextInputLayout textInputLayout, @NonNull TextView guideToRegister,
            @NonNull TextView setEmailTip, @NonNull TextView title, @NonNull PasswordInputView passwordInput) {
        this.rootView = rootView;
        this.loginButton = loginButton;
        this.otherLoginMethods = otherLoginMethods;
        this.upgradePlan = upgradePlan;
        this.accountEmail = accountEmail;
        this.headerView = headerView;
        this.payOnlyTip = payOnlyTip;
        this.textInputLayout = textInputLayout;
        this.guideToRegister = guideToRegister;
        this.setEmailTip = setEmailTip;
        this.title = title;
        this.passwordInput = passwordInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailLoginBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation is not checked at run time, so a null parent is rejected here,
        // with the parameter name as the message, before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so they already sit in
        // parent's hierarchy when bind searches it.
        inflater.inflate(R.layout.wm_email_login_view, parent);
        // bind receives parent, so the lookups run over everything the layout added, together with
        // any other children parent already holds.
        return bind(parent);
    }

    @NonNull
    public static EmailLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID and exits this block on null, so after an exit id names
        // the missing view. For example, if the first three views exist but etAccountEmail does
        // not, the message names etAccountEmail and the remaining seven lookups never run.
        missingId: {
            id = R.id.btnLogin;
            // findChildViewById looks only below rootView, never at rootView itself, and returns
            // null when nothing matches.
            CommonProgressButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.btnOtherLoginMethods;
            TextView otherLoginMethods = ViewBindings.findChildViewById(rootView, id);
            if (otherLoginMethods == null) {
                break missingId;
            }

            id = R.id.btnUpgradePlan;
            TextView upgradePlan = ViewBindings.findChildViewById(rootView, id);
            if (upgradePlan == null) {
                break missingId;
            }

            id = R.id.etAccountEmail;
            EditText accountEmail = ViewBindings.findChildViewById(rootView, id);
            if (accountEmail == null) {
                break missingId;
            }

            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.payOnlyTip;
            TextView payOnlyTip = ViewBindings.findChildViewById(rootView, id);
            if (payOnlyTip == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            ResetableTextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.tvGuideToRegister;
            TextView guideToRegister = ViewBindings.findChildViewById(rootView, id);
            if (guideToRegister == null) {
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

            id = R.id.viewPasswordInput;
            // The password widget's ID is viewPasswordInput; the last lookup, so reaching the
            // return below means all eleven were found.
            PasswordInputView passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            // No cast is needed because the root is kept as a plain View.
            return new EmailLoginBinding(rootView, loginButton, otherLoginMethods, upgradePlan, accountEmail,
                    headerView, payOnlyTip, textInputLayout, guideToRegister, setEmailTip, title, passwordInput);
        }
        // Turns the recorded ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
