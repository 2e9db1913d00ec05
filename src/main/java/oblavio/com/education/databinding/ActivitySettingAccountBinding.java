/*
 * Declares the typed view handles for activity_setting_account, mostly
 * com.allen.library.SuperTextView rows. That is a different class from the com.coorchice
 * SuperTextView used by the register screens. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout's id, using DataBindingUtil's default component
 * when none is given. The bind overloads wrap an existing view the same way. The protected
 * constructor assigns the nine views, in its parameter order, to final fields.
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
 * Base binding type for activity_setting_account: the views ActivitySettingAccountBindingImpl binds, in the order its constructor passes them.
 */
public abstract class ActivitySettingAccountBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor; callers reach the rows through these
   * fields rather than by id lookup.
   */
  @NonNull
  public final com.allen.library.SuperTextView mChangePswStv;

  @NonNull
  public final android.widget.LinearLayout mContain;

  @NonNull
  public final com.allen.library.SuperTextView mDeleteAccountStv;

  @NonNull
  public final com.allen.library.SuperTextView mMailStv;

  @NonNull
  public final com.allen.library.SuperTextView mPhoneStv;

  @NonNull
  public final com.allen.library.SuperTextView mQQStv;

  @NonNull
  public final com.allen.library.SuperTextView mWeChatStv;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  @NonNull
  public final android.widget.TextView unBindTv;

  /**
   * Five parameters share the type com.allen.library.SuperTextView. Passing them out of order
   * would compile but connect, say, the phone row to mMailStv, so the implementation must keep
   * this sequence.
   */
  protected ActivitySettingAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, com.allen.library.SuperTextView mChangePswStv, android.widget.LinearLayout mContain, com.allen.library.SuperTextView mDeleteAccountStv, com.allen.library.SuperTextView mMailStv, com.allen.library.SuperTextView mPhoneStv, com.allen.library.SuperTextView mQQStv, com.allen.library.SuperTextView mWeChatStv, com.qmuiteam.qmui.widget.QMUITopBar topbar, android.widget.TextView unBindTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mChangePswStv = mChangePswStv;
    this.mContain = mContain;
    this.mDeleteAccountStv = mDeleteAccountStv;
    this.mMailStv = mMailStv;
    this.mPhoneStv = mPhoneStv;
    this.mQQStv = mQQStv;
    this.mWeChatStv = mWeChatStv;
    this.topbar = topbar;
    this.unBindTv = unBindTv;
  }

  /**
   * Inflation under a parent with the default component; attachToRoot false means the parent only
   * provides layout parameters, per LayoutInflater.
   */
  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_account, root, attachToRoot, component);
  }

  /**
   * Detached inflation: null root and attachToRoot false, with the default component.
   */
  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_account, null, false, component);
  }

  /**
   * For a view already inflated from activity_setting_account; uses the default component.
   */
  public static ActivitySettingAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id determines which binding the library creates, and the result is cast to this
   * type.
   */
  public static ActivitySettingAccountBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingAccountBinding)bind(component, view, R.layout.activity_setting_account);
  }
}
