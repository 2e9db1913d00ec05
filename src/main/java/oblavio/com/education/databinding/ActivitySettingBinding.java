/*
 * Wraps the activity_setting layout, exposing its LinearLayout container, its QMUITopBar and six
 * SuperTextView rows from com.allen.library as final fields. Callers inflate the layout through
 * one of four static inflate overloads, or bind an existing view through one of two bind
 * overloads. In each pair, the overload without a component parameter supplies
 * DataBindingUtil.getDefaultComponent() and defers to the deprecated overload. Only the deprecated
 * overloads name the activity_setting layout id.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * This SuperTextView is com.allen.library's class, not the com.coorchice.library one used in
   * ActivityRegisterPassBinding. Code written against one does not compile against the other.
   */
  @NonNull
  public final SuperTextView mAboutStv;

  @NonNull
  public final SuperTextView mAccountStv;

  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final SuperTextView mExitLoginStv;

  @NonNull
  public final SuperTextView mPushStv;

  @NonNull
  public final SuperTextView stvClean;

  @NonNull
  public final SuperTextView stvStudyNetwork;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Six of the eight parameters are SuperTextView, so swapping two of them still compiles. It
   * would only store rows in the wrong fields, which shows up at runtime rather than at build
   * time.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperTextView mAboutStv, SuperTextView mAccountStv, LinearLayout mContain,
      SuperTextView mExitLoginStv, SuperTextView mPushStv, SuperTextView stvClean,
      SuperTextView stvStudyNetwork, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAboutStv = mAboutStv;
    this.mAccountStv = mAccountStv;
    this.mContain = mContain;
    this.mExitLoginStv = mExitLoginStv;
    this.mPushStv = mPushStv;
    this.stvClean = stvClean;
    this.stvStudyNetwork = stvStudyNetwork;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if the view's binding belongs to a different layout
    // class.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
