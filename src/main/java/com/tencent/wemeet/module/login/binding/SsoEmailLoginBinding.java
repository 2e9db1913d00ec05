/*
 * Holds typed references to the ten views of the SSO email login layout: an email input with its
 * clear button, the login button, the header, a container and several text labels. inflate
 * attaches the layout to a caller-given parent and then runs bind on that parent. bind looks up
 * every required id in a fixed order and builds the holder only once all are present. A missing
 * view produces a NullPointerException naming the first absent id. Instances keep only these final
 * references, and getRoot returns the bound view.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class SsoEmailLoginBinding implements ViewBinding {
    /**
     * The view passed to bind. When created through inflate, this is the caller's parent, so
     * getRoot returns that parent.
     */
    @NonNull private final View rootView;

    @NonNull public final ImageView clearSsoEmailButton;

    @NonNull public final CommonProgressButton loginButton;

    @NonNull public final TextView otherLoginMethods;

    @NonNull public final EditText ssoEmailInput;

    @NonNull public final HeaderView headerView;

    @NonNull public final ConstraintLayout textInputLayout;

    @NonNull public final TextView guideEnterpriseDomainText;

    @NonNull public final TextView ssoBuyingGuideLink;

    @NonNull public final TextView ssoLoginLabel;

    @NonNull public final TextView title;

    /**
     * The parameter order mirrors bind's lookup sequence. Because several trailing parameters
     * share the TextView type, a swapped argument would compile and quietly assign the wrong label
     * to a field.
     */
    private SsoEmailLoginBinding(@NonNull View rootView, @NonNull ImageView clearSsoEmailButton,
                                 @NonNull CommonProgressButton loginButton,
                                 @NonNull TextView otherLoginMethods,
                                 @NonNull EditText ssoEmailInput, @NonNull HeaderView headerView,
                                 @NonNull ConstraintLayout textInputLayout,
                                 @NonNull TextView guideEnterpriseDomainText,
                                 @NonNull TextView ssoBuyingGuideLink,
                                 @NonNull TextView ssoLoginLabel, @NonNull TextView title) {
        this.rootView = rootView;
        this.clearSsoEmailButton = clearSsoEmailButton;
        this.loginButton = loginButton;
        this.otherLoginMethods = otherLoginMethods;
        this.ssoEmailInput = ssoEmailInput;
        this.headerView = headerView;
        this.textInputLayout = textInputLayout;
        this.guideEnterpriseDomainText = guideEnterpriseDomainText;
        this.ssoBuyingGuideLink = ssoBuyingGuideLink;
        this.ssoLoginLabel = ssoLoginLabel;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SsoEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @NonNull ViewGroup parent) {
        // An explicit check, because the non-null annotation gives no run-time guarantee. A null
        // parent is rejected before inflation with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, LayoutInflater attaches the inflated views to parent. Binding
        // parent then finds them as its descendants, and getRoot later returns parent.
        inflater.inflate(R.layout.wm_sso_email_login_view, parent);
        return SsoEmailLoginBinding.bind(parent);
    }

    @NonNull
    public static SsoEmailLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves id holding the first missing
        // view. For example, if etSSOEmail is absent, the clear button, login button and
        // other-methods text are found first. The break then happens with id equal to
        // R.id.etSSOEmail, and the remaining six views are skipped.
        missingId:
        {
            id = R.id.btnClearSSOEmail;
            ImageView clearSsoEmailButton = ViewBindings.findChildViewById(rootView, id);
            if (clearSsoEmailButton == null) {
                break missingId;
            }

            id = R.id.btnLogin;
            CommonProgressButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.btnOtherLoginMethods;
            TextView otherLoginMethods = ViewBindings.findChildViewById(rootView, id);
            if (otherLoginMethods == null) {
                break missingId;
            }

            id = R.id.etSSOEmail;
            EditText ssoEmailInput = ViewBindings.findChildViewById(rootView, id);
            if (ssoEmailInput == null) {
                break missingId;
            }

            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            ConstraintLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.tvGuideEnterpriseDomainLogin;
            TextView guideEnterpriseDomainText = ViewBindings.findChildViewById(rootView, id);
            if (guideEnterpriseDomainText == null) {
                break missingId;
            }

            id = R.id.tvSSOBuyingGuideLink;
            TextView ssoBuyingGuideLink = ViewBindings.findChildViewById(rootView, id);
            if (ssoBuyingGuideLink == null) {
                break missingId;
            }

            id = R.id.tvSSOLoginLabel;
            TextView ssoLoginLabel = ViewBindings.findChildViewById(rootView, id);
            if (ssoLoginLabel == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Runs only when every one of the ten lookups produced a view, so no field of the
            // result is null.
            return new SsoEmailLoginBinding(rootView, clearSsoEmailButton, loginButton,
                    otherLoginMethods, ssoEmailInput, headerView, textInputLayout,
                    guideEnterpriseDomainText, ssoBuyingGuideLink, ssoLoginLabel, title);
        }
        // getResourceName maps the failed id to its package:type/name string, so the exception
        // names the view the layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
