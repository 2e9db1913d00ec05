/*
 * Gives typed access to the views of the activity_setting_update_password layout. It covers three
 * password inputs (original, new, repeat), each paired with a clear icon and an eye icon, plus a
 * SuperTextView, a top bar and the enclosing RelativeLayout. Callers get an instance from the
 * static inflate or bind factories, which hand the layout id to ViewDataBinding.
 * ActivitySettingUpdatePasswordBindingImpl then finds the views and passes them to the protected
 * constructor. Every view field is final and set once there, so code reads views straight from the
 * binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivitySettingUpdatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mContain;

  @NonNull
  public final EditText mNewPasswordInput;

  @NonNull
  public final ImageView mNewPasswordInputClear;

  @NonNull
  public final ImageView mNewPasswordInputEye;

  @NonNull
  public final EditText mOriginPasswordInput;

  @NonNull
  public final ImageView mOriginPasswordInputClear;

  @NonNull
  public final ImageView mOriginPasswordInputEye;

  @NonNull
  public final EditText mRepeatPasswordInput;

  @NonNull
  public final ImageView mRepeatPasswordInputClear;

  @NonNull
  public final ImageView mRepeatPasswordInputEye;

  @NonNull
  public final SuperTextView mStart;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Only subclasses call this; _localFieldCount tells ViewDataBinding how many observed fields to
   * track, and ActivitySettingUpdatePasswordBindingImpl passes 0.
   */
  protected ActivitySettingUpdatePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout mContain, EditText mNewPasswordInput,
      ImageView mNewPasswordInputClear, ImageView mNewPasswordInputEye, EditText mOriginPasswordInput,
      ImageView mOriginPasswordInputClear, ImageView mOriginPasswordInputEye,
      EditText mRepeatPasswordInput, ImageView mRepeatPasswordInputClear,
      ImageView mRepeatPasswordInputEye, SuperTextView mStart, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.mNewPasswordInput = mNewPasswordInput;
    this.mNewPasswordInputClear = mNewPasswordInputClear;
    this.mNewPasswordInputEye = mNewPasswordInputEye;
    this.mOriginPasswordInput = mOriginPasswordInput;
    this.mOriginPasswordInputClear = mOriginPasswordInputClear;
    this.mOriginPasswordInputEye = mOriginPasswordInputEye;
    this.mRepeatPasswordInput = mRepeatPasswordInput;
    this.mRepeatPasswordInputClear = mRepeatPasswordInputClear;
    this.mRepeatPasswordInputEye = mRepeatPasswordInputEye;
    this.mStart = mStart;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivitySettingUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil; attachToRoot decides whether the
    // inflated tree is added to root or root only supplies its layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingUpdatePasswordBinding>inflateInternal(inflater, R.layout.activity_setting_update_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view is not added to any parent and
    // gets no parent layout params.
    return ViewDataBinding.<ActivitySettingUpdatePasswordBinding>inflateInternal(inflater, R.layout.activity_setting_update_password, null, false, component);
  }

  public static ActivitySettingUpdatePasswordBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingUpdatePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_setting_update_password, because bind
    // looks the binding up by that layout id.
    return (ActivitySettingUpdatePasswordBinding)bind(component, view, R.layout.activity_setting_update_password);
  }
}
