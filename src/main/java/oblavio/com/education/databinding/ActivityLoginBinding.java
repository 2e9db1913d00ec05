/*
 * Gives typed access to the seventeen id-bearing views of activity_login plus one bindable
 * Boolean, usePassword. The setter for usePassword is abstract, so storing and propagating a new
 * value is left to the subclass. The static inflate and bind methods route to ViewDataBinding with
 * R.layout.activity_login, so the object they return is built by the data binding mapper for that
 * layout. Screens read the view fields directly, and the getter only reports the last value placed
 * in mUsePassword.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Base binding type for activity_login: the views ActivityLoginBindingImpl binds, in the order its constructor passes them.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @Bindable
  protected java.lang.Boolean mUsePassword;

  @NonNull
  public final android.widget.CheckBox isAgree;

  @NonNull
  public final android.widget.ImageView mAccountClear;

  @NonNull
  public final android.widget.EditText mAccountInput;

  @NonNull
  public final android.widget.LinearLayout mContain;

  @NonNull
  public final android.widget.ScrollView mContainContainer;

  @NonNull
  public final com.flyco.roundview.RoundTextView mForget;

  @NonNull
  public final android.widget.TextView mProtocol;

  @NonNull
  public final android.widget.ImageView mPswClear;

  @NonNull
  public final android.widget.EditText mPswInput;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUIRadiusImageView mQQLogin;

  @NonNull
  public final com.flyco.roundview.RoundTextView mRegister;

  @NonNull
  public final com.flyco.roundview.RoundTextView mSendCode;

  @NonNull
  public final com.coorchice.library.SuperTextView mStart;

  @NonNull
  public final com.flyco.roundview.RoundTextView mTelType;

  @NonNull
  public final com.flyco.roundview.RoundTextView mVerType;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUIRadiusImageView mWeChatLogin;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  /**
   * The seventeen views are stored in the order the subclass passes them, so the parameter list
   * and that order must stay in step. Several views share a type (five RoundTextViews, two
   * EditTexts, two ImageViews and two QMUIRadiusImageViews), so swapping two of the same type
   * would compile but bind the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox isAgree, android.widget.ImageView mAccountClear, android.widget.EditText mAccountInput, android.widget.LinearLayout mContain, android.widget.ScrollView mContainContainer, com.flyco.roundview.RoundTextView mForget, android.widget.TextView mProtocol, android.widget.ImageView mPswClear, android.widget.EditText mPswInput, com.qmuiteam.qmui.widget.QMUIRadiusImageView mQQLogin, com.flyco.roundview.RoundTextView mRegister, com.flyco.roundview.RoundTextView mSendCode, com.coorchice.library.SuperTextView mStart, com.flyco.roundview.RoundTextView mTelType, com.flyco.roundview.RoundTextView mVerType, com.qmuiteam.qmui.widget.QMUIRadiusImageView mWeChatLogin, com.qmuiteam.qmui.widget.QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isAgree = isAgree;
    this.mAccountClear = mAccountClear;
    this.mAccountInput = mAccountInput;
    this.mContain = mContain;
    this.mContainContainer = mContainContainer;
    this.mForget = mForget;
    this.mProtocol = mProtocol;
    this.mPswClear = mPswClear;
    this.mPswInput = mPswInput;
    this.mQQLogin = mQQLogin;
    this.mRegister = mRegister;
    this.mSendCode = mSendCode;
    this.mStart = mStart;
    this.mTelType = mTelType;
    this.mVerType = mVerType;
    this.mWeChatLogin = mWeChatLogin;
    this.topbar = topbar;
  }

  /**
   * The subclass decides how the value is stored and which expressions are refreshed when it
   * changes.
   */
  public abstract void setUsePassword(@Nullable java.lang.Boolean usePassword);

  /**
   * This returns null when nothing has been set, so a caller that unboxes the result into a
   * boolean would throw NullPointerException.
   */
  @Nullable
  public java.lang.Boolean getUsePassword() {
    return mUsePassword;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This fills in the default component from DataBindingUtil and defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, which must then be non-null.
    // When it is false, root only supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // This adds the default component and then continues through the parentless inflation below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated without a parent, so the returned root carries no parent layout
    // parameters until the caller attaches it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // The default component is supplied so that callers can bind with only a view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the mapper creates, and the cast only succeeds when the
    // view was inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
