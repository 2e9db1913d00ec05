/*
 * Declares the typed view handles for activity_register_forget and the static methods that create
 * or wrap its binding. The inflate overloads without a component fill in DataBindingUtil's
 * default. All inflate calls end in ViewDataBinding.inflateInternal with this layout's id, and
 * both bind overloads end in the library's bind with the same id. The protected constructor takes
 * the ten views positionally and stores each in a final field, so the subclass must keep the
 * parameter order.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Base binding type for activity_register_forget: the views ActivityRegisterForgetBindingImpl binds, in the order its constructor
 * passes them. Written from what the screens read through it (the layout was missing).
 */
public abstract class ActivityRegisterForgetBinding extends ViewDataBinding {
  /**
   * Every view field is final and set exactly once in the constructor; callers use these
   * references instead of looking views up by id.
   */
  @NonNull
  public final android.widget.ImageView ivPic;

  @NonNull
  public final android.widget.ImageView mAccountClear;

  @NonNull
  public final android.widget.EditText mAccountInput;

  @NonNull
  public final android.widget.TextView mCheckMode;

  @NonNull
  public final android.widget.LinearLayout mContain;

  @NonNull
  public final android.widget.TextView mInputLabel;

  @NonNull
  public final com.flyco.roundview.RoundTextView mSendCode;

  @NonNull
  public final com.coorchice.library.SuperTextView mStart;

  @NonNull
  public final android.widget.EditText mValidCode;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  /**
   * The order here is the contract with the implementation. mAccountInput and mValidCode are both
   * EditText, and mCheckMode and mInputLabel are both TextView, so swapping a pair would compile
   * and silently exchange the views.
   */
  protected ActivityRegisterForgetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPic, android.widget.ImageView mAccountClear, android.widget.EditText mAccountInput, android.widget.TextView mCheckMode, android.widget.LinearLayout mContain, android.widget.TextView mInputLabel, com.flyco.roundview.RoundTextView mSendCode, com.coorchice.library.SuperTextView mStart, android.widget.EditText mValidCode, com.qmuiteam.qmui.widget.QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.mAccountClear = mAccountClear;
    this.mAccountInput = mAccountInput;
    this.mCheckMode = mCheckMode;
    this.mContain = mContain;
    this.mInputLabel = mInputLabel;
    this.mSendCode = mSendCode;
    this.mStart = mStart;
    this.mValidCode = mValidCode;
    this.topbar = topbar;
  }

  /**
   * Inflation under a parent with the default component; with attachToRoot false the parent only
   * supplies layout parameters, per LayoutInflater.
   */
  @NonNull
  public static ActivityRegisterForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_forget, root, attachToRoot, component);
  }

  /**
   * No parent: this overload passes a null root and attachToRoot false, so the returned view
   * stands alone.
   */
  @NonNull
  public static ActivityRegisterForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_forget, null, false, component);
  }

  /**
   * For a view already inflated from activity_register_forget; uses the default component.
   */
  public static ActivityRegisterForgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id selects the binding class, and the generic result is cast to this type.
   */
  public static ActivityRegisterForgetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterForgetBinding)bind(component, view, R.layout.activity_register_forget);
  }
}
