/*
 * Holds typed references to the eight views of the activity_setting_update_account layout and
 * offers static ways to inflate that layout or attach to a view already inflated from it. It
 * declares no bindable values, so callers only read the view fields. The overloads without a
 * component delegate to their component versions with DataBindingUtil's default. Those versions
 * call ViewDataBinding's inflateInternal or bind with this layout's id and cast the result.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivitySettingUpdateAccountBinding extends ViewDataBinding {

    public final ImageView mAccountClear;
    public final EditText mAccountInput;
    public final RelativeLayout mContain;
    public final TextView mInputLabel;
    public final RoundTextView mSendCode;
    /**
     * This SuperTextView comes from com.coorchice.library, not the com.allen.library type used by
     * the other settings bindings above, so the two types are not interchangeable.
     */
    public final SuperTextView mStart;
    public final EditText mValidCode;
    public final QMUITopBar topbar;

    /**
     * The subclass passes 0 for _localFieldCount, as no fields are observed; the views are stored
     * exactly as passed.
     */
    protected ActivitySettingUpdateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView mAccountClear, EditText mAccountInput, RelativeLayout mContain, TextView mInputLabel, RoundTextView mSendCode, SuperTextView mStart, EditText mValidCode, QMUITopBar topbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mAccountClear = mAccountClear;
        this.mAccountInput = mAccountInput;
        this.mContain = mContain;
        this.mInputLabel = mInputLabel;
        this.mSendCode = mSendCode;
        this.mStart = mStart;
        this.mValidCode = mValidCode;
        this.topbar = topbar;
    }

    /**
     * Inflates without a parent and without attaching, leaving the caller to place the root view.
     */
    @NonNull
    public static ActivitySettingUpdateAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingUpdateAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingUpdateAccountBinding>inflateInternal(inflater, R.layout.activity_setting_update_account, null, false, component);
    }

    /**
     * With attachToRoot false, root still supplies layout parameters but does not receive the
     * view.
     */
    @NonNull
    public static ActivitySettingUpdateAccountBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingUpdateAccountBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingUpdateAccountBinding>inflateInternal(inflater, R.layout.activity_setting_update_account, root, attachToRoot, component);
    }

    /**
     * The view must come from this layout; bind looks up the binding for this layout id and casts
     * the result to this type.
     */
    @NonNull
    public static ActivitySettingUpdateAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingUpdateAccountBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivitySettingUpdateAccountBinding)bind(component, view, R.layout.activity_setting_update_account);
    }
}
