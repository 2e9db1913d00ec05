/*
 * Declares the typed view handles for the activity_register_detail layout and the static methods
 * that create them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_register_detail. Each bind overload does the same for a view that is already
 * inflated. Both supply the default DataBindingComponent when the caller gives none. The protected
 * constructor receives the eleven views in a fixed order and stores them in final fields, so a
 * subclass must pass them in exactly that order.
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
 * Base binding type for activity_register_detail: the views ActivityRegisterDetailBindingImpl binds, in the order its constructor
 * passes them. Written from what the screens read through it (the layout was missing).
 */
public abstract class ActivityRegisterDetailBinding extends ViewDataBinding {
  /**
   * The view fields are public and final, assigned once in the constructor, so screens read them
   * directly instead of calling findViewById.
   */
  @NonNull
  public final android.widget.TextView mBirthDay;

  @NonNull
  public final android.widget.LinearLayout mBirthSelectLayout;

  @NonNull
  public final android.widget.LinearLayout mContain;

  @NonNull
  public final android.widget.ImageView mHead;

  @NonNull
  public final com.flyco.roundview.RoundTextView mManTv;

  @NonNull
  public final android.widget.ImageView mNickClear;

  @NonNull
  public final android.widget.EditText mNickInput;

  @NonNull
  public final android.widget.TextView mSkip;

  @NonNull
  public final com.coorchice.library.SuperTextView mStart;

  @NonNull
  public final com.flyco.roundview.RoundTextView mWomanTv;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The view arguments after it must follow
   * the field order: mManTv and mWomanTv are both RoundTextView, so swapping them would still
   * compile but would wire the wrong view to each field.
   */
  protected ActivityRegisterDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mBirthDay, android.widget.LinearLayout mBirthSelectLayout, android.widget.LinearLayout mContain, android.widget.ImageView mHead, com.flyco.roundview.RoundTextView mManTv, android.widget.ImageView mNickClear, android.widget.EditText mNickInput, android.widget.TextView mSkip, com.coorchice.library.SuperTextView mStart, com.flyco.roundview.RoundTextView mWomanTv, com.qmuiteam.qmui.widget.QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBirthDay = mBirthDay;
    this.mBirthSelectLayout = mBirthSelectLayout;
    this.mContain = mContain;
    this.mHead = mHead;
    this.mManTv = mManTv;
    this.mNickClear = mNickClear;
    this.mNickInput = mNickInput;
    this.mSkip = mSkip;
    this.mStart = mStart;
    this.mWomanTv = mWomanTv;
    this.topbar = topbar;
  }

  /**
   * Inflates under root with the default component. As with LayoutInflater, attachToRoot false
   * means root only supplies layout parameters.
   */
  @NonNull
  public static ActivityRegisterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_detail, root, attachToRoot, component);
  }

  /**
   * Passes a null root and attachToRoot false, so the returned root view is detached and gets no
   * parent layout parameters.
   */
  @NonNull
  public static ActivityRegisterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegisterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_register_detail, using the default component.
   */
  public static ActivityRegisterDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the data binding library which binding to build for this view, and the
   * generic result is cast to this type.
   */
  public static ActivityRegisterDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterDetailBinding)bind(component, view, R.layout.activity_register_detail);
  }
}
