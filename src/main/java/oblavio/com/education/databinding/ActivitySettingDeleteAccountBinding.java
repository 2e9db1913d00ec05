/*
 * Declares typed view fields and three bindable values (an SMS flag, a submit flag and an account
 * string) for the activity_setting_delete_account layout, along with static ways to get an
 * instance. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to their component versions. Those call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and cast the result to this type. Getters read the
 * protected fields directly, while the setters are abstract so the subclass can record each
 * change, mark it dirty and request a rebind.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivitySettingDeleteAccountBinding extends ViewDataBinding {

    public final View gapLine;
    public final EditText input;
    public final ConstraintLayout mContain;
    public final RoundTextView mGetsms;
    public final ImageView mRepeatPasswordInputClear;
    public final RoundTextView mStart;
    public final TextView tips;
    public final TextView title;
    public final QMUITopBar topbar;
    /**
     * The subclass's setters store into these fields; the boxed types allow null, which the
     * subclass's bind pass treats as false.
     */
    @Bindable
    protected Boolean mEnableSms;
    @Bindable
    protected Boolean mEnableSubmit;
    @Bindable
    protected String mAccount;

    /**
     * The subclass passes 0 for _localFieldCount, since it observes no fields; each view argument
     * is kept exactly as passed.
     */
    protected ActivitySettingDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, View gapLine, EditText input, ConstraintLayout mContain, RoundTextView mGetsms, ImageView mRepeatPasswordInputClear, RoundTextView mStart, TextView tips, TextView title, QMUITopBar topbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gapLine = gapLine;
        this.input = input;
        this.mContain = mContain;
        this.mGetsms = mGetsms;
        this.mRepeatPasswordInputClear = mRepeatPasswordInputClear;
        this.mStart = mStart;
        this.tips = tips;
        this.title = title;
        this.topbar = topbar;
    }

    public abstract void setEnableSms(Boolean enableSms);

    public Boolean getEnableSms() {
        return mEnableSms;
    }

    public abstract void setEnableSubmit(Boolean enableSubmit);

    public Boolean getEnableSubmit() {
        return mEnableSubmit;
    }

    public abstract void setAccount(String account);

    public String getAccount() {
        return mAccount;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a hierarchy itself.
     */
    @NonNull
    public static ActivitySettingDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingDeleteAccountBinding>inflateInternal(inflater,
                R.layout.activity_setting_delete_account, null, false, component);
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivitySettingDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySettingDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySettingDeleteAccountBinding>inflateInternal(inflater,
                R.layout.activity_setting_delete_account, root, attachToRoot, component);
    }

    /**
     * The view must come from this same layout, because the overload below asks ViewDataBinding
     * for the binding of this layout id and casts it to this type.
     */
    @NonNull
    public static ActivitySettingDeleteAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingDeleteAccountBinding bind(@NonNull View view,
                                                           @Nullable Object component) {
        return (ActivitySettingDeleteAccountBinding)bind(component, view, R.layout.activity_setting_delete_account);
    }
}
