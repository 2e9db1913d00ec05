/*
 * Declares the typed view fields of the activity_my_cert_apply layout and the static factories
 * that create a subclass instance for it. The fields are SuperTextView rows, an EditText, the root
 * LinearLayout and a top bar. The constructor sets each final field once from views the subclass
 * has already resolved. The inflate and bind overloads without a component add DataBindingUtil's
 * default component and forward to the deprecated ones. Those pass the layout id to
 * ViewDataBinding's inflateInternal or bind.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityMyCertApplyBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.allen.library.SuperTextView mAddressDetailStv;
    @NonNull
    public final com.allen.library.SuperTextView mAddressStv;
    @NonNull
    public final com.allen.library.SuperTextView mApplyStv;
    @NonNull
    public final android.widget.LinearLayout mContain;
    @NonNull
    public final android.widget.EditText mContentInput;
    @NonNull
    public final com.allen.library.SuperTextView mIdCardStv;
    @NonNull
    public final com.allen.library.SuperTextView mPhoneStv;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

    /**
     * Parameters are in alphabetical field order. Five of them share the SuperTextView type, so a
     * subclass that swaps two of them still compiles but fills the wrong fields.
     */
    protected ActivityMyCertApplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.allen.library.SuperTextView mAddressDetailStv
        , com.allen.library.SuperTextView mAddressStv
        , com.allen.library.SuperTextView mApplyStv
        , android.widget.LinearLayout mContain
        , android.widget.EditText mContentInput
        , com.allen.library.SuperTextView mIdCardStv
        , com.allen.library.SuperTextView mPhoneStv
        , com.qmuiteam.qmui.widget.QMUITopBar topbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mAddressDetailStv = mAddressDetailStv;
        this.mAddressStv = mAddressStv;
        this.mApplyStv = mApplyStv;
        this.mContain = mContain;
        this.mContentInput = mContentInput;
        this.mIdCardStv = mIdCardStv;
        this.mPhoneStv = mPhoneStv;
        this.topbar = topbar;
    }

    @NonNull
    public static ActivityMyCertApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyCertApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityMyCertApplyBinding>inflateInternal(inflater, oblavio.com.education.R.layout.activity_my_cert_apply, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMyCertApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyCertApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityMyCertApplyBinding>inflateInternal(inflater, oblavio.com.education.R.layout.activity_my_cert_apply, null, false, component);
    }
    /**
     * Wraps a view already inflated from activity_my_cert_apply instead of inflating a new one.
     */
    public static ActivityMyCertApplyBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyCertApplyBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class is created, so the cast matches the declared
        // return type.
        return (ActivityMyCertApplyBinding)bind(component, view, oblavio.com.education.R.layout.activity_my_cert_apply);
    }
}
