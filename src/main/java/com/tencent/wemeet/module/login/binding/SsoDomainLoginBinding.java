/*
 * Holds typed references to the thirteen views of the SSO domain login layout, which mixes an
 * editable subdomain field, a clear button, text labels, two layout containers, the login button
 * and the header. inflate attaches the layout to a caller's parent and delegates to bind, which
 * looks up each required id in a fixed order beneath that parent. bind constructs the holder only
 * if all thirteen are found, and otherwise throws a NullPointerException carrying the first
 * missing resource name. The instance is immutable, and getRoot returns the view that was bound.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class SsoDomainLoginBinding implements ViewBinding {
    /**
     * The view that bind searched. After inflate it is the caller's parent, so getRoot gives back
     * that same parent rather than a detached view.
     */
    @NonNull private final View rootView;

    @NonNull public final ImageView clearDomainButton;

    @NonNull public final CommonProgressButton loginButton;

    @NonNull public final TextView otherLoginMethods;

    @NonNull public final EditText ssoSubDomain;

    @NonNull public final HeaderView headerView;

    @NonNull public final RelativeLayout guideEnterpriseDomainLayout;

    @NonNull public final ConstraintLayout textInputLayout;

    @NonNull public final TextView guideEnterpriseDomainText;

    @NonNull public final TextView ssoBuyingGuideLink;

    @NonNull public final TextView ssoDomain;

    @NonNull public final TextView ssoLoginHint;

    @NonNull public final TextView ssoLoginLabel;

    @NonNull public final TextView title;

    /**
     * The argument order must match the parameter order exactly. The trailing six parameters are
     * all TextViews, so a transposed pair would compile silently and mislabel fields such as
     * ssoDomain and ssoLoginHint.
     */
    private SsoDomainLoginBinding(@NonNull View rootView, @NonNull ImageView clearDomainButton,
                                  @NonNull CommonProgressButton loginButton,
                                  @NonNull TextView otherLoginMethods, @NonNull EditText ssoSubDomain,
                                  @NonNull HeaderView headerView,
                                  @NonNull RelativeLayout guideEnterpriseDomainLayout,
                                  @NonNull ConstraintLayout textInputLayout,
                                  @NonNull TextView guideEnterpriseDomainText,
                                  @NonNull TextView ssoBuyingGuideLink, @NonNull TextView ssoDomain,
                                  @NonNull TextView ssoLoginHint, @NonNull TextView ssoLoginLabel,
                                  @NonNull TextView title) {
        this.rootView = rootView;
        this.clearDomainButton = clearDomainButton;
        this.loginButton = loginButton;
        this.otherLoginMethods = otherLoginMethods;
        this.ssoSubDomain = ssoSubDomain;
        this.headerView = headerView;
        this.guideEnterpriseDomainLayout = guideEnterpriseDomainLayout;
        this.textInputLayout = textInputLayout;
        this.guideEnterpriseDomainText = guideEnterpriseDomainText;
        this.ssoBuyingGuideLink = ssoBuyingGuideLink;
        this.ssoDomain = ssoDomain;
        this.ssoLoginHint = ssoLoginHint;
        this.ssoLoginLabel = ssoLoginLabel;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SsoDomainLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                @NonNull ViewGroup parent) {
        // The @NonNull annotation does not stop a null at run time, so this explicit check fails
        // fast with the message "parent" before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A non-null root makes LayoutInflater attach the new views to parent, which is why bind
        // is handed parent and the lookups succeed among its children.
        inflater.inflate(R.layout.wm_sso_domain_login_view, parent);
        return SsoDomainLoginBinding.bind(parent);
    }

    @NonNull
    public static SsoDomainLoginBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, and a null result breaks out of the labeled block
        // at once. On exit, id therefore names the view that failed. For example, if
        // etSSOSubDomain is missing, the first three views are found, the fourth lookup returns
        // null, and the remaining nine are never searched.
        missingId:
        {
            id = R.id.btnClearDomain;
            ImageView clearDomainButton = ViewBindings.findChildViewById(rootView, id);
            if (clearDomainButton == null) {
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

            id = R.id.etSSOSubDomain;
            EditText ssoSubDomain = ViewBindings.findChildViewById(rootView, id);
            if (ssoSubDomain == null) {
                break missingId;
            }

            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.rlGuideEnterpriseDomainLogin;
            // The lookup result is cast to the declared local type. A view with this id that is
            // not a RelativeLayout would raise a ClassCastException here rather than the
            // missing-view exception below.
            RelativeLayout guideEnterpriseDomainLayout = ViewBindings.findChildViewById(rootView, id);
            if (guideEnterpriseDomainLayout == null) {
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

            id = R.id.tvSSODomain;
            TextView ssoDomain = ViewBindings.findChildViewById(rootView, id);
            if (ssoDomain == null) {
                break missingId;
            }

            id = R.id.tvSSOLoginHint;
            TextView ssoLoginHint = ViewBindings.findChildViewById(rootView, id);
            if (ssoLoginHint == null) {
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

            // Only reachable when all thirteen lookups returned non-null, so the constructed
            // binding has no null fields.
            return new SsoDomainLoginBinding(rootView, clearDomainButton, loginButton,
                    otherLoginMethods, ssoSubDomain, headerView, guideEnterpriseDomainLayout,
                    textInputLayout, guideEnterpriseDomainText, ssoBuyingGuideLink, ssoDomain,
                    ssoLoginHint, ssoLoginLabel, title);
        }
        // Converts the failed id into its package:type/name resource string so that the exception
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
