/*
 * Binds the activity_register_pass layout: six views in final fields plus one bindable Boolean
 * variable, setPwd. The views include an EditText, two ImageViews, a SuperTextView, a
 * RelativeLayout and a QMUITopBar. The abstract setter leaves storing the variable and reflecting
 * it in the layout to a concrete subclass, while the getter simply returns the stored field.
 * Inflation and binding use the same default-component forwarding as the other bindings in this
 * package.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivityRegisterPassBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mContain;

  @NonNull
  public final ImageView mEye;

  @NonNull
  public final ImageView mPassClear;

  @NonNull
  public final EditText mPasswordInput;

  /**
   * This SuperTextView comes from com.coorchice.library, not from the com.allen.library class used
   * by the settings bindings, so the types are not interchangeable.
   */
  @NonNull
  public final SuperTextView mStart;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * No code here assigns this field, so it keeps Java's default of null until a subclass sets it.
   * Code that reads it must allow for null rather than assume false.
   */
  @Bindable
  protected Boolean mSetPwd;

  protected ActivityRegisterPassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout mContain, ImageView mEye, ImageView mPassClear,
      EditText mPasswordInput, SuperTextView mStart, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.mEye = mEye;
    this.mPassClear = mPassClear;
    this.mPasswordInput = mPasswordInput;
    this.mStart = mStart;
    this.topbar = topbar;
  }

  /**
   * The method is abstract, so the concrete binding decides how a new value is stored and pushed
   * to the views. The parameter is annotated Nullable, so null is an accepted value.
   */
  public abstract void setSetPwd(@Nullable Boolean setPwd);

  @Nullable
  public Boolean getSetPwd() {
    // Returns the field as it is, so unboxing the result straight into a boolean throws
    // NullPointerException while the value is still null.
    return mSetPwd;
  }

  @NonNull
  public static ActivityRegisterPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterPassBinding>inflateInternal(inflater, R.layout.activity_register_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterPassBinding>inflateInternal(inflater, R.layout.activity_register_pass, null, false, component);
  }

  public static ActivityRegisterPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterPassBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterPassBinding)bind(component, view, R.layout.activity_register_pass);
  }
}
