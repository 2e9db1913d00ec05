/*
 * Holds typed references to the five views of the verification-code checking layout: the header, a
 * phone-number text, a retry text, a title and the code entry view. inflate attaches the layout to
 * a caller's parent and binds that parent. bind then looks up each id in order and either builds
 * the holder or throws a NullPointerException naming the first missing id. getRoot returns the
 * bound view.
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

public final class VerCodeCheckingBinding implements ViewBinding {
    @NonNull private final View rootView;

    @NonNull public final HeaderView headerView;

    @NonNull public final TextView phoneNumber;

    @NonNull public final TextView retry;

    @NonNull public final TextView title;

    @NonNull public final VerificationCodeView verificationCodeView;

    /**
     * Arguments arrive in bind's lookup order. The three TextViews are adjacent, so mixing up
     * phoneNumber, retry and title would still compile.
     */
    private VerCodeCheckingBinding(@NonNull View rootView, @NonNull HeaderView headerView,
                                   @NonNull TextView phoneNumber, @NonNull TextView retry,
                                   @NonNull TextView title,
                                   @NonNull VerificationCodeView verificationCodeView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.phoneNumber = phoneNumber;
        this.retry = retry;
        this.title = title;
        this.verificationCodeView = verificationCodeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VerCodeCheckingBinding inflate(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is a non-null root, the inflated views are attached to it, and bind runs
        // on parent rather than on a separate inflated view.
        inflater.inflate(R.layout.wm_ver_code_checking_view, parent);
        return VerCodeCheckingBinding.bind(parent);
    }

    @NonNull
    public static VerCodeCheckingBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup and a null result breaks out immediately. If tvRetry is
        // missing, for example, the header and phone number are found, then id stays at
        // R.id.tvRetry and the title and verification view are not searched.
        missingId:
        {
            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.tvPhoneNumber;
            TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumber == null) {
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
            VerificationCodeView verificationCodeView = ViewBindings.findChildViewById(rootView, id);
            if (verificationCodeView == null) {
                break missingId;
            }

            return new VerCodeCheckingBinding(rootView, headerView, phoneNumber, retry, title,
                    verificationCodeView);
        }
        // Turns the failed id into its resource name so that the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
