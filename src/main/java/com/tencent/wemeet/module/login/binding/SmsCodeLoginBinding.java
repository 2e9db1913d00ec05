/*
 * Gives callers typed, final references to the nine views of the SMS-code login layout, so the
 * views are looked up by id once rather than wherever they are used. inflate adds the layout's
 * views into a caller-supplied parent and passes that parent to bind. bind searches for each
 * required child in a fixed order and builds the holder only when every one is present. Otherwise
 * it throws a NullPointerException naming the first id it could not find. An instance holds
 * nothing but these references, and getRoot returns whichever view bind received.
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
import com.tencent.wemeet.module.login.view.PhoneNumberInputView;
import com.tencent.wemeet.module.login.view.SmsCodeInputView;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class SmsCodeLoginBinding implements ViewBinding {
    /**
     * The view bind was called with. When the binding comes from inflate, this is the caller's
     * parent rather than a new view, so getRoot hands that parent back.
     */
    @NonNull private final View rootView;

    @NonNull public final TextView guideToRegister;

    @NonNull public final CommonProgressButton loginButton;

    @NonNull public final TextView otherLoginMethods;

    @NonNull public final TextView smsCodeNotReceive;

    @NonNull public final HeaderView headerView;

    @NonNull public final PhoneNumberInputView phoneNumberInput;

    @NonNull public final SmsCodeInputView smsCodeInput;

    @NonNull public final TextView title;

    @NonNull public final TextView guideToPasswordLogin;

    /**
     * Parameters follow bind's lookup order, not the field declaration order. Several adjacent
     * parameters are TextViews, so swapping two arguments still compiles but binds the wrong view
     * to a field.
     */
    private SmsCodeLoginBinding(@NonNull View rootView, @NonNull TextView guideToRegister,
                                @NonNull CommonProgressButton loginButton,
                                @NonNull TextView otherLoginMethods,
                                @NonNull TextView smsCodeNotReceive, @NonNull HeaderView headerView,
                                @NonNull TextView guideToPasswordLogin, @NonNull TextView title,
                                @NonNull PhoneNumberInputView phoneNumberInput,
                                @NonNull SmsCodeInputView smsCodeInput) {
        this.rootView = rootView;
        this.guideToRegister = guideToRegister;
        this.loginButton = loginButton;
        this.otherLoginMethods = otherLoginMethods;
        this.smsCodeNotReceive = smsCodeNotReceive;
        this.headerView = headerView;
        this.guideToPasswordLogin = guideToPasswordLogin;
        this.title = title;
        this.phoneNumberInput = phoneNumberInput;
        this.smsCodeInput = smsCodeInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        // The non-null annotation is not enforced at run time, so this check makes a null parent
        // fail with a short message before any inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because root is non-null, LayoutInflater attaches the inflated views to parent. bind
        // then runs on parent itself, and the required ids are found among its descendants.
        inflater.inflate(R.layout.wm_sms_code_login_view, parent);
        return SmsCodeLoginBinding.bind(parent);
    }

    @NonNull
    public static SmsCodeLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup and breaks out on null, so when the block exits
        // early, id is the first missing view. For example, if btnOtherLoginMethods is absent, the
        // two earlier lookups succeed and the break leaves id at R.id.btnOtherLoginMethods.
        // headerView and every later view are never searched.
        missingId:
        {
            id = R.id.btnGuideToRegister;
            TextView guideToRegister = ViewBindings.findChildViewById(rootView, id);
            if (guideToRegister == null) {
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

            id = R.id.btnSmsCodeNotReceive;
            TextView smsCodeNotReceive = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeNotReceive == null) {
                break missingId;
            }

            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.tvGuideToPasswordLogin;
            TextView guideToPasswordLogin = ViewBindings.findChildViewById(rootView, id);
            if (guideToPasswordLogin == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewPhoneNumberInput;
            PhoneNumberInputView phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberInput == null) {
                break missingId;
            }

            id = R.id.viewSmsCodeInput;
            SmsCodeInputView smsCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (smsCodeInput == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned non-null, so every public field of the
            // new instance is non-null.
            return new SmsCodeLoginBinding(rootView, guideToRegister, loginButton,
                    otherLoginMethods, smsCodeNotReceive, headerView, guideToPasswordLogin, title,
                    phoneNumberInput, smsCodeInput);
        }
        // getResourceName turns the failed id into its package:type/name form, which goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
