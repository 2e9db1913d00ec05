/*
 * Binds the email entry step of a login flow: the email field, next button, header, title texts
 * and a link to the phone-based path. inflate uses the wm_email_checking_view layout, attaches its
 * views to the caller's parent, and binds that parent as the root. bind checks six children in a
 * fixed order. It either returns a fully set binding or throws an exception naming the first
 * missing ID.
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
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class LoginEmailAuthBinding implements ViewBinding {
    /**
     * Whatever view bind received; after inflate this is the parent ViewGroup, so getRoot returns
     * the caller's own container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CommonProgressButton nextButton;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final TextView emailTitle;

    @NonNull
    public final TextView guideToPhoneFind;

    @NonNull
    public final TextView title;

    /**
     * Found under viewEmailInput and must be an EditText; a view of another type there throws
     * ClassCastException during bind.
     */
    @NonNull
    public final EditText emailInput;

    private LoginEmailAuthBinding(@NonNull View rootView, @NonNull CommonProgressButton nextButton,
            @NonNull HeaderView headerView, @NonNull TextView emailTitle, @NonNull TextView guideToPhoneFind,
            @NonNull TextView title, @NonNull EditText emailInput) {
        this.rootView = rootView;
        this.nextButton = nextButton;
        this.headerView = headerView;
        this.emailTitle = emailTitle;
        this.guideToPhoneFind = guideToPhoneFind;
        this.title = title;
        this.emailInput = emailInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginEmailAuthBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Rejects a null parent up front, since the annotation is not enforced at run time and
        // inflation below requires a container.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Views are attached to parent during inflation, so binding parent next finds them in its
        // subtree.
        inflater.inflate(R.layout.wm_email_checking_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LoginEmailAuthBinding bind(@NonNull View rootView) {
        int id;
        // IDs are stored before each lookup and the block exits on the first null. For example, a
        // layout lacking tvGuideToPhoneFind finds btnNext, headerView and tvEmailTitle, then stops
        // with that ID, and tvTitle and viewEmailInput are never looked up.
        missingId: {
            id = R.id.btnNext;
            // Searches only below rootView and yields null on no match, which drives the break.
            CommonProgressButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.tvEmailTitle;
            TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
            if (emailTitle == null) {
                break missingId;
            }

            id = R.id.tvGuideToPhoneFind;
            TextView guideToPhoneFind = ViewBindings.findChildViewById(rootView, id);
            if (guideToPhoneFind == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewEmailInput;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view; no cast is needed since the root
            // stays a plain View.
            return new LoginEmailAuthBinding(rootView, nextButton, headerView, emailTitle, guideToPhoneFind, title,
                    emailInput);
        }
        // Converts the stored ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
