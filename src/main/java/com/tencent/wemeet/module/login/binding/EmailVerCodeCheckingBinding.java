/*
 * Binds the views of the screen where an emailed verification code is entered: header, title,
 * email text, retry text and the code-entry widget. inflate attaches the layout's views to the
 * caller's parent and binds that parent, so the parent serves as root. bind checks five children
 * in order. It either returns a complete binding or throws an exception naming the first ID it
 * could not find.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.module.login.view.VerificationCodeView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class EmailVerCodeCheckingBinding implements ViewBinding {
    /**
     * Set to the view given to bind; after inflate this is the parent container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final TextView email;

    @NonNull
    public final TextView retry;

    @NonNull
    public final TextView title;

    /**
     * Code-entry widget found under viewVerificationView; the last required view.
     */
    @NonNull
    public final VerificationCodeView verificationView;

    private EmailVerCodeCheckingBinding(@NonNull View rootView, @NonNull HeaderView headerView,
            @NonNull TextView email, @NonNull TextView retry, @NonNull TextView title,
            @NonNull VerificationCodeView verificationView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.email = email;
        this.retry = retry;
        this.title = title;
        this.verificationView = verificationView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailVerCodeCheckingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Explicit check because @NonNull does not stop a null argument at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, so the following bind finds
        // them there.
        inflater.inflate(R.layout.wm_email_ver_code_checking_view, parent);
        return bind(parent);
    }

    @NonNull
    public static EmailVerCodeCheckingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID first and exits on null. If headerView and tvEmail are found
        // but tvRetry is missing, id holds tvRetry and the last two lookups are skipped.
        missingId: {
            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.tvEmail;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewVerificationView;
            VerificationCodeView verificationView = ViewBindings.findChildViewById(rootView, id);
            if (verificationView == null) {
                break missingId;
            }

            // Reached only once all five lookups returned non-null views.
            return new EmailVerCodeCheckingBinding(rootView, headerView, email, retry, title, verificationView);
        }
        // The exception message uses the resource name of the stored ID, identifying which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
